/*
 * Dialog base that puts all content inside a full-window FrameLayout, sized and centered when show
 * runs. setContentView places the view in that frame and makes it clickable. A tap on the frame
 * outside the content can then dismiss the dialog. show(height, forceShow) sets the width from the
 * screen and clamps or pads the height. It also picks the dim flag from dlgBkDim and then shows
 * the window through the WindowUtils steps. Subclasses call setContentView first and read views
 * through findViewById.
 */
package com.galnono.android.game.library.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.theme.TintingInflater;
import app.App;
import res.StyleRes;
import app.util.ScreenUtils;
import util.WindowUtils;

public class BaseDialog extends Dialog {
    protected View dlgContentView = null;
    FrameLayout nightModeView = null;
    int dlgBkDim = 0; // 0 theme default, 1 always dim, 2 never dim
    boolean isFullScreenDialog = false;
    private Context mContext;
    private FrameLayout rootView;
    private FrameLayout.LayoutParams rootLP;
    boolean nightModeViewAdded = false;

    /**
     * Landscape uses the longer screen side times 0.85 and portrait the shorter side times 0.9;
     * for example 1080x2340 portrait gives 972 and 2340x1080 landscape gives 1989.
     */
    protected int generateDialogWidth() {
        boolean bigerSide = !ScreenUtils.isPortrait(getContext());
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int max = size.y;
        if (bigerSide)
            max = Math.max(size.y, size.x);
        else
            max = Math.min(size.y, size.x);
        float scale = 0.85f;
        if (!bigerSide)
            scale = 0.9f;
        return (int) (max * scale);
    }

    public BaseDialog(Context ctx) {
        super(ctx, StyleRes.dialog);
        mContext = ctx;
        rootView = new FrameLayout(ctx);
        rootLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLP.gravity = android.view.Gravity.CENTER;

        // The frame fills the window and the real content goes inside it, so outside taps land on
        // the frame.
        super.setContentView(rootView);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(StyleRes.noAnimationDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        try {
            // Any throwable from dismissing is printed and not passed on to the caller.
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void enableNightMode(boolean state, int colorShader) {
        // The overlay is created once, only when night mode is turned on and the content is a
        // FrameLayout; it is added last, so it draws above the other children. Later calls only
        // recolor it, and 0 makes it transparent.
        if (!nightModeViewAdded && state && dlgContentView instanceof FrameLayout) {
            nightModeView = new FrameLayout(getContext());
            ((FrameLayout) dlgContentView).addView(nightModeView);
            nightModeViewAdded = true;
        }
        if (nightModeView != null)
            nightModeView.setBackgroundColor(state ? colorShader : 0);
    }

    public View getContentView() {
        return dlgContentView;
    }

    private boolean skipBackPress = false;

    @Override
    public void onBackPressed() {
        if (skipBackPress)
            return;
        super.onBackPressed();
    }

    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        // A dialog that cannot be cancelled also stops closing on outside taps.
        if (!cancel)
            setCanceledOnTouchOutside(false);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Super is not called; the frame's click listener does the work, and taps inside the
        // content never reach the frame because the content view is clickable.
        if (canceledOnTouchOutside) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            rootView.setClickable(false);
        }
    }

    @Override
    public void setContentView(View view) {
        // Only one content view is kept; it uses the shared centered params whose size show sets.
        rootView.removeAllViews();
        rootView.addView(view, rootLP);
        dlgContentView = view;
        view.setClickable(true);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Falls back to App.context when no constructor context was kept.
        Context context = mContext;
        if (null == context) {
            context = App.context;
        }
        setContentView(TintingInflater.from(context).inflate(layoutResId, null));
    }

    public void setDlgBkDim(boolean dlgBkDim) {
        this.dlgBkDim = dlgBkDim ? 1 : 2;
    }

    public void setFullScreenDialog(boolean full) {
        isFullScreenDialog = full;
    }

    @Override
    public void show() {
        show(-1);
    }

    public void skipBackPress(boolean skip) {
        skipBackPress = skip;
    }

    public void show(int height) {
        show(height, false);
    }

    public void show(int height, boolean forceShow) {
        // The width is recomputed on every show, so rotation between shows is picked up.
        rootLP.width = generateDialogWidth();
        int maxH = 0;
        if (getContext() instanceof Activity) {
            maxH = ScreenUtils.getActivityHeight((Activity) getContext());
        } else {
            maxH = ScreenUtils.getScreenHeight(getContext());
        }
        // A requested height is capped at 90% of the available height; with a 2000px activity,
        // asking for 1900 gives 1800. Without a height, a windowed dialog instead gets 5% padding
        // above and below, which is 100px each here.
        if (height > 0) {
            rootLP.height = (int) Math.min(height, maxH * 0.9f);
        } else {
            if (!isFullScreenDialog) {
                View decorView = getWindow().getDecorView();
                int p = (int) (maxH * 0.05f);
                decorView.setPadding(0, p, 0, p);
            }
        }
        // Full screen overrides both the width and any height set above.
        if (isFullScreenDialog) {
            rootLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLP.height = ViewGroup.LayoutParams.MATCH_PARENT;

        }
        Window window = getWindow();

        // 0 follows the theme, 1 dims and 2 does not.
        boolean dim = dlgBkDim == 0 ? App.ThemeDrawableRes.dimBackground : dlgBkDim == 1 ? true : false;
        if (dim)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Each window step is wrapped separately, so a failure in one still lets the remaining
        // steps run.
        try {
            WindowUtils.prepareWindow(window);
        } catch (Exception e) {

        }

        WindowUtils.beforeShow(window);
        try {
            super.show();
        } catch (Exception e) {
        }
        try {
            WindowUtils.afterShow(window);
        } catch (Exception e) {
        }
    }
}
