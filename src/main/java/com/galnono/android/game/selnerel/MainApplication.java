/*
 * Sets up process-wide state when the app starts and reacts to memory and configuration changes.
 * onCreate passes itself to the static initApp, which stores the Application in AppContext.
 * initApp then initializes App with a theme builder, followed by the audio player, ads and crash
 * handling. getResources returns a UiResources wrapper around the platform resources, and
 * onConfigurationChanged clears that class's cache. onTrimMemory sets the shared
 * AppContext.lowMemory flag.
 */
package com.galnono.android.game.selnerel;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import ads.ProductBaseAd;

import app.App;

import app.resources.AppContext;
import app.resources.ColorIds;
import app.res.DrawableIds;

import app.theme.UiResources;

import app.util.CrashHandler;
import app.util.LogUtil;

import audio.AudioPlayer;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initApp(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.error("MainApplication", "########onTrimMemory " + level);
        // Only the UI-hidden and complete trim levels raise the flag; other levels are only
        // logged, and nothing here clears it again.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_COMPLETE) {
            AppContext.lowMemory = true;
        }
    }

    @Override
    public Resources getResources() {
        return UiResources.getInstance(super.getResources());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UiResources.clearCache();
    }

    public static void initApp(Application application) {
        // Stored before any of the initializers below run; the method is static so any caller
        // holding an Application can run the same setup.
        AppContext.application = application;
        App.init(application, createThemeBuilder());
        AudioPlayer.getInstance().init();
        ProductBaseAd.init(application);
        if (CrashHandler.isEnabled()) {
            CrashHandler.setEnabled(true);
        }
    }

    /**
     * Returns a new builder on every call; the setters chain, so every theme drawable and color is
     * set in one expression.
     */
    public static App.Builder createThemeBuilder() {
        App.Builder builder = new App.Builder();
        builder.setDialogBackground(DrawableIds.number_dialog_bg)
                .setExpertButtonSelector(DrawableIds.number_btn_click_expert_selector)
                .setAdvancedButtonSelector(DrawableIds.number_btn_click_advanced_selector)
                .setEasyButtonSelector(DrawableIds.number_btn_click_easy_selector)
                .setThemeContentBackground(DrawableIds.number_theme_content_bg_select)
                .setTitleColor(ColorIds.number_text_dialog_title)
                .setButtonColor(ColorIds.number_text_dialog_button)
                .setDiamondAndPlayIcons(DrawableIds.number_icon_diamond, DrawableIds.number_toolbar_play);
        return builder;
    }
}
