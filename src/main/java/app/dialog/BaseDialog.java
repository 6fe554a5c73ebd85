/*
 * Sizes the dialog window to a fraction of the display before showing it, and collapses the
 * content view vertically before really dismissing. Every show() passes through showWithHeight(-1)
 * into applySizeAndShow, which sets the width from the orientation and optionally a fixed height,
 * then wraps the real show between the WindowUtils calls. Both setContentView overloads record the
 * view in contentView, which dismiss() needs in order to animate; without one, dismiss closes at
 * once.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import app.resources.AppContext;
import res.StyleRes;
import util.WindowUtils;

public class BaseDialog extends Dialog {
    /**
     * Set only by the setContentView overloads; while null, dismiss skips the animation.
     */
    protected View contentView = null;
    public BaseDialog(Context context) {
        super(context, StyleRes.dialog);
    }

    /**
     * Width depends on orientation. For a 1080x1920 screen, portrait
     * gives 1080 * 0.9 = 972 px and landscape gives 1920 * 0.85 = 1632 px.
     */
    public void applySizeAndShow(int height, boolean z) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Point point = new Point();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        // Fills point with the display size in pixels; max/min below pick the long or short side
        // whatever the orientation.
        defaultDisplay.getSize(point);
        // Landscape uses 85% of the long side, portrait 90% of the short side.
        if (landscape) {
            attributes.width = (int) (((float) Math.max(point.y, point.x)) * 0.85f);
        } else {
            attributes.width = (int) (((float) Math.min(point.y, point.x)) * 0.9f);
        }
        // Zero or negative keeps the window's existing height, which is what plain show() gets by
        // passing -1.
        if (height > 0) {
            attributes.height = height;
        }
        // The two WindowUtils calls must run before super.show(), and afterShow after it.
        WindowUtils.prepareWindow(window);
        WindowUtils.beforeShow(window);
        super.show();
        WindowUtils.afterShow(window);
    }


    /**
     * Overrides Dialog.show so every caller gets the sizing and WindowUtils steps.
     */
    public void show() {
        showWithHeight(-1);
    }

    public void dismiss() {
        if (contentView != null) {
            // Collapse vertically toward the middle, then dismiss for real.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, (float) (contentView.getHeight()/2));
            // The pivots are absolute pixels, so a 400 px tall view collapses around y = 200.
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new DecelerateInterpolator());
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls Dialog.dismiss directly rather than this override, which would
                    // otherwise start the animation again instead of closing.
                    BaseDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The dialog stays on screen for the 150 ms the animation runs; the real dismiss
            // happens only in onAnimationEnd.
            contentView.startAnimation(scaleAnimation);
        }
        else super.dismiss();
    }

    /**
     * Height is in pixels and goes straight into the window attributes.
     */
    public void showWithHeight(int height) {
        applySizeAndShow(height, false);
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public void setContentView(int id) {
        // Inflated with no parent, then sent through the View overload so contentView is recorded.
        setContentView(LayoutInflater.from(AppContext.context).inflate(id, null));
    }
}
