/*
 * An ImageView that measures itself square and can draw a corner bitmap over its lower-right area.
 */
package com.galnono.android.game.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    boolean heightFollowWidth = true;
    Paint paint;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Bitmap cornerBitmap;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The overlay spans 60% to 90% of each axis, so a 200 by 200 view draws it from 120 to
        // 180. The Paint is created once, on first use.
        if (cornerBitmap != null) {
            if (paint == null) {
                paint = new Paint();
            }
            canvas.drawBitmap(cornerBitmap, new Rect(0, 0, cornerBitmap.getWidth(), cornerBitmap.getHeight()),
                    new RectF(canvas.getWidth() * 6 / 10, canvas.getHeight() * 6 / 10,
                            canvas.getWidth() * 9 / 10, canvas.getHeight() * 9 / 10), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the parent's specs first to learn the offered width, then make both
        // dimensions exact. When height follows width, 300 by 500 becomes 300 by 300 and 500 by
        // 300 becomes 500 by 500. Otherwise the smaller side is used, giving 300 by 300 in both
        // cases.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Height equals width
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                heightFollowWidth ? childWidthSize : Math.min(childWidthSize, getMeasuredHeight()),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCornerBitmap(Bitmap bm) {
        cornerBitmap = bm;
        postInvalidate();
    }

    public void setHeightFollowWidth(boolean follow) {
        // Takes effect on the next measure pass; no layout is requested here.
        heightFollowWidth = follow;
    }
}
