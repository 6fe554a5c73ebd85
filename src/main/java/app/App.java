/*
 * Holds the app-wide context and turns the theme the game supplies into the shared dialog values.
 * init must run before anything else: it stores the application for App and AppContext, sets the
 * two background file paths, copies the caller's builder into a fresh one and maps that onto the
 * defaults object. Both static theme fields point at that one object, so the mapping changes what
 * every dialog reads through either field.
 */
package app;

import android.app.Application;
import android.content.Context;

import app.resources.AppContext;
import app.resources.ConfigHelper;
import app.theme.ThemeManager;
import app.util.ResourceUtils;
import res.DimenRes;

import java.io.File;

/**
 * The application holder: the context every part reads, and the theme the game hands in through
 * a {@link Builder}.
 */
public class App {
    /** Set by init, before anything reads it. */
    public static Context context;
    /**
     * The builder copied at init; later calls on the caller's own builder do not reach it.
     */
    public static Builder themeBuilder;
    /** Both names read the one shared set of theme values. */
    public static rewards.ThemeDrawableRes ThemeDrawableRes = rewards.ThemeDrawableRes.defaults;
    /**
     * Starts as the same defaults object as ThemeDrawableRes; assigning a new object to either
     * field would stop the two matching.
     */
    public static rewards.ThemeDrawableRes theme = rewards.ThemeDrawableRes.defaults;

    public static void init(Application application, Builder builder) {
        // Set first because applyThemeBuilder reads it through ResourceUtils.getDimension.
        context = application;
        AppContext.context = application;
        AppContext.instance = application;
        // Both paths sit in the app's private files directory; OUTPUT_PATH and COPY_PATH are null
        // until this runs.
        ConfigHelper.OUTPUT_PATH = new File(application.getFilesDir(), "bg_image.png").getPath();
        ConfigHelper.COPY_PATH = new File(application.getFilesDir(), "bg_video.mp4").getPath();
        themeBuilder = new Builder();
        applyThemeBuilder(themeBuilder, builder);
    }

    /** Copies source into target and fills the theme values from it. */
    public static void applyThemeBuilder(Builder target, Builder source) {
        // Copies all eight fields, so target ends equal to source; any source field left unset
        // copies as 0.
        target.dialogBackground = source.dialogBackground;
        target.expertButtonSelector = source.expertButtonSelector;
        target.advancedButtonSelector = source.advancedButtonSelector;
        target.easyButtonSelector = source.easyButtonSelector;
        target.themeContentBackground = source.themeContentBackground;
        target.titleColor = source.titleColor;
        target.buttonColor = source.buttonColor;
        target.diamondIcon = source.diamondIcon;

        // values is the defaults object itself, not a copy, so every write below is seen through
        // App.ThemeDrawableRes and App.theme.
        rewards.ThemeDrawableRes values = rewards.ThemeDrawableRes.defaults;
        // The theme's own dialog background where it has one, as the game's dialogs show it.
        int dialogBackground = ThemeManager.getInstance().resolveDrawableId(target.dialogBackground);
        values.rootBg = dialogBackground;
        values.background = dialogBackground;
        values.dialogBackground = dialogBackground;
        // The expert selector backs the confirm, positive and general buttons; advanced backs
        // confirm1, and easy backs cancel and negative.
        values.confirmBg = target.expertButtonSelector;
        values.positiveButtonBackground = target.expertButtonSelector;
        values.buttonBackground = target.expertButtonSelector;
        values.confirm1Bg = target.advancedButtonSelector;
        values.cancelBg = target.easyButtonSelector;
        values.negativeButtonBackground = target.easyButtonSelector;
        values.selectedItemBackground = target.themeContentBackground;
        // The title colour feeds three text fields, and the button colour feeds four, the switch's
        // on colour among them.
        values.textColor = target.titleColor;
        values.primaryTextColor = target.titleColor;
        values.textPrimary = target.titleColor;
        values.buttonTextColor = target.buttonColor;
        values.secondaryTextColor = target.buttonColor;
        values.priceTextColor = target.buttonColor;
        values.switchColorOn = target.buttonColor;
        values.diamondIcon = target.diamondIcon;
        // Pixels truncated to int: 48dp at a density of 2.625 is 126.
        values.toolbarHeight = ResourceUtils.getDimension(DimenRes.dp48);
    }

    /** The game's drawables and colours for the shared dialogs. */
    public static class Builder {
        int dialogBackground;
        int expertButtonSelector;
        int advancedButtonSelector;
        int easyButtonSelector;
        int themeContentBackground;
        int titleColor;
        int buttonColor;
        int diamondIcon;

        /**
         * Each setter stores one resource id and returns this, so calls chain, as in new
         * Builder().setTitleColor(a).setButtonColor(b).
         */
        public Builder setDialogBackground(int id) {
            dialogBackground = id;
            return this;
        }

        public Builder setExpertButtonSelector(int id) {
            expertButtonSelector = id;
            return this;
        }

        public Builder setAdvancedButtonSelector(int id) {
            advancedButtonSelector = id;
            return this;
        }

        public Builder setEasyButtonSelector(int id) {
            easyButtonSelector = id;
            return this;
        }

        public Builder setThemeContentBackground(int id) {
            themeContentBackground = id;
            return this;
        }

        public Builder setTitleColor(int id) {
            titleColor = id;
            return this;
        }

        public Builder setButtonColor(int id) {
            buttonColor = id;
            return this;
        }

        /** The dialogs show no play icon, so only the diamond is kept. */
        public Builder setDiamondAndPlayIcons(int diamond, int play) {
            diamondIcon = diamond;
            return this;
        }
    }
}
