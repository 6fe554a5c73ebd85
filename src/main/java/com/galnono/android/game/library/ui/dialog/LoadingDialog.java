/*
 * Shows a progress dialog whose content is a custom view with a rotating image. show decides from
 * dimMode and the theme whether the window dims what is behind it, prepares the window through
 * WindowUtils, shows it and then installs the custom view. dismiss stops the animation afterwards.
 * Both methods print and swallow exceptions, and dismiss does nothing if the owning Activity is
 * already destroyed.
 */
package com.galnono.android.game.library.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.theme.TintingInflater;
import res.AnimRes;
import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import res.StyleRes;
import util.WindowUtils;

public class LoadingDialog extends ProgressDialog {
    View contentView;
    private Context context;
    // 0: follow the theme default, 1: always dim, other: never dim
    int dimMode = 0;
    /**
     * Applied only when dimming is on and the value is above 0; the default -1 keeps the window's
     * own dim amount.
     */
    float dimAmount = -1;
    public LoadingDialog(Context context, Drawable dr) {
        super(context, StyleRes.foo_progress_dialog);
        this.context = context;
        // Inflated with no parent; it becomes the dialog content in show.
        contentView = TintingInflater.from(App.context).inflate(LayoutIds.lib_dialog_progress, null);
        Animation rotation = AnimationUtils.loadAnimation(context, AnimRes.loading);
        ImageView ivLoading = contentView.findViewById(ViewIds.iv_loading);
        ivLoading.setImageDrawable(dr);
        ivLoading.startAnimation(rotation);
    }

    public void setDimAmount(float v) {
        dimAmount = v;
    }

    @Override
    public void dismiss() {
        try {
            // Skips dismissing when the Activity is gone; a non-Activity context always proceeds.
            if (this.context != null && this.context instanceof Activity && ((Activity)(this.context)).isDestroyed()) {
                return;
            }
            super.dismiss();
            contentView.findViewById(ViewIds.iv_loading).findViewById(ViewIds.iv_loading).clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            Window window = getWindow();
            boolean bNeedDim = false;
            // dimMode 0 takes the theme default, 1 forces dimming, and any other value turns it
            // off.
            if (dimMode == 0) {
                bNeedDim = App.ThemeDrawableRes.dimByDefault;
            } else if (dimMode == 1) {
                bNeedDim = true;
            }

            if (bNeedDim) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (dimAmount > 0)
                    window.setDimAmount(dimAmount);
            } else
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // beforeShow runs before super.show and afterShow right after it.
            WindowUtils.prepareWindow(window);
            WindowUtils.beforeShow(window);

            super.show();
            WindowUtils.afterShow(window);

            // Set after super.show, so it replaces the default progress layout installed while the
            // dialog is first shown.
            setContentView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
