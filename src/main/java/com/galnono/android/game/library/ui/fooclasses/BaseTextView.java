/*
 * A text view without font padding that draws bold text with a black drop shadow sized from the
 * current text size. This happens when either its force_show_shadow attribute or the theme's
 * shadow flag is set. The shadow is applied after XML inflation and again on each setTextSize(int,
 * float) call, so it scales with the text.
 */
package com.galnono.android.game.library.ui.fooclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.App;
import res.StyleRes;
import res.StyleableRes;

public class BaseTextView extends AppCompatTextView {
    public BaseTextView(Context context) {
        this(context, null);
    }

    boolean forceShowShadow = false;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (forceShowShadow || App.ThemeDrawableRes.shadowEnabled) {
            float textSize = getTextSize();
            // The radius is a twelfth of the text size and the downward offset a fourteenth: 48 px
            // text gives radius 4 and an offset of about 3.4.
            setShadowLayer(textSize / 12f, 0, textSize / 14f, 0xff000000);
            setTypeface(getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (forceShowShadow || App.ThemeDrawableRes.shadowEnabled) {
            float textSize = getTextSize();
            setShadowLayer(textSize / 12f, 0, textSize / 14f, 0xff000000);
            setTypeface(getTypeface(), Typeface.BOLD);
        }
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }


    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute is read with the default style as a fallback, and the array is recycled
        // afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.BaseTextView, defStyleAttr, StyleRes.BaseTextView);
        try {
            forceShowShadow = ta.getBoolean(StyleableRes.BaseTextView_force_show_shadow, false);
            setIncludeFontPadding(false);
        } catch (Exception e) {
        }
        ta.recycle();
    }
}
