/*
 * Makes a video fill its FrameLayout or RelativeLayout parent by enlarging the view past the
 * parent's edges with negative margins and letting the parent clip the overflow. fitToParent puts
 * the view back to plain match-parent with no margins. Each later size change compares the view
 * with its parent and, when they differ, scales it up while keeping its current width-to-height
 * ratio. Setting the margins causes another size change, where the same checks run again.
 */
package app.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.util.ScreenUtils;

/**
 * The video view for game background.
 * Its parent must be a {@link FrameLayout} or a {@link RelativeLayout}; the view scales itself
 * by negative margins so that the video fills the parent.
 */
public class BgVideoView extends VideoView {

    public BgVideoView(Context context) {
        super(context);
    }

    /**
     * Stretches the video view to fill entire parent, clearing any margins.
     */
    public void fitToParent() {
        View parent = (View) getParent();
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            setLayoutParams(lp);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers the check until the current layout pass has finished, so the parent's
        // size is read after layout and new layout params are not set while layout is running.
        post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) BgVideoView.this.getParent();
                int pw = parent.getWidth(), ph = parent.getHeight();
                // scale the view manually with negative margins so that the video completely fills the parent
                if (pw != w || ph != h) {
                    // Too short: grow the height to the parent's height plus the status bar and
                    // widen by the same ratio, split into equal side margins. E.g. w=1080, h=1800,
                    // parent 1080x2000, status bar 100: ww=(2100*1080/1800-1080)/2=90, tb=-50, so
                    // the view spans 1260x2100.
                    if (h < ph) {
                        int ww = ((ph + ScreenUtils.getStatusBarHeight(getContext())) * w / h - pw) / 2;
                        int tb = -ScreenUtils.getStatusBarHeight(getContext()) / 2;
                        if (parent instanceof FrameLayout) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.setMargins(-ww, tb, -ww, tb);
                            setLayoutParams(lp);
                        } else if (parent instanceof RelativeLayout) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.setMargins(-ww, tb, -ww, tb);
                            setLayoutParams(lp);
                        }
                    } else if (w < pw) {
                        int tb = -(h * pw / w - ph) / 2;
                        if (parent instanceof RelativeLayout) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.setMargins(0, tb, 0, tb);
                            setLayoutParams(lp);
                        } else {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.setMargins(0, tb, 0, tb);
                            setLayoutParams(lp);
                        }
                    }
                }
            }
        });
    }
}
