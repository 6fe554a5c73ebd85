/*
 * A LinearLayout that, after drawing its children, can paint a badge bitmap scaled into a square
 * at its top-right corner. setBadge supplies the bitmap and its placement, and setShowDot turns it
 * on or off.
 */
package com.galnono.android.game.library.ui.fooclasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BadgeLinearLayout extends LinearLayout {

    private Bitmap badgeBitmap;
    private boolean showDot;
    private int badgeSize;
    private int badgeTop;
    private int badgeRightMargin;

    public BadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadge(Bitmap badgeBitmap, int badgeSize, int badgeTop, int badgeRightMargin) {
        this.badgeBitmap = badgeBitmap;
        this.badgeSize = badgeSize;
        this.badgeTop = badgeTop;
        this.badgeRightMargin = badgeRightMargin;
        if (isShown()) {
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // setBadge must have supplied a bitmap before the dot is shown.
        if (showDot) {
            Rect oldR = new Rect(0, 0, badgeBitmap.getWidth(), badgeBitmap.getHeight());
            // The target is a square of side badgeSize, placed badgeRightMargin from the right
            // edge and badgeTop from the top. A width of 200, size 40, margin 10 and top 5 give
            // (150, 5, 190, 45).
            Rect rect = new Rect(canvas.getWidth() - badgeSize - badgeRightMargin, badgeTop, canvas.getWidth() - badgeRightMargin, badgeTop + badgeSize);
            canvas.drawBitmap(badgeBitmap, oldR, rect, null);
        }
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        if (isShown()) {
            invalidate();
        }
    }
}
