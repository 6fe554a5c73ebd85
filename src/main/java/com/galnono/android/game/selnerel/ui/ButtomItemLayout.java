/*
 * Fills in and styles the child views of an inflated item layout: a center text, a description,
 * icons and an error text. Each setter looks up its child by id on every call instead of caching
 * it, so the inflated layout must contain every id that a setter uses. Icon ids go through
 * ThemeManager.resolveDrawableId before they are set.
 */
package com.galnono.android.game.selnerel.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.ThemeManager;

import app.resources.ViewIds;

public class ButtomItemLayout extends FrameLayout {
    public ButtomItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String centerText, String descText, int icon) {
        TextView tvCenter = findViewById(ViewIds.tv_center);
        tvCenter.setText(centerText);

        TextView tvDesc = findViewById(ViewIds.tv_1);
        tvDesc.setText(descText);
        // A null description hides the view with GONE and frees its space; any other string,
        // including an empty one, shows it.
        tvDesc.setVisibility(descText == null ? GONE : VISIBLE);

        ImageView img = findViewById(ViewIds.img_1);
        img.setImageResource(ThemeManager.getInstance().resolveDrawableId(icon));
    }

    public void setErrorMessage(CharSequence msg) {
        TextView tv = findViewById(ViewIds.text_error);
        tv.setText(msg);
    }

    public void setErrorVisible(boolean visible) {
        TextView tv = findViewById(ViewIds.text_error);
        tv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCenterText(String str) {
        TextView tv = findViewById(ViewIds.tv_center);
        tv.setText(str);
        tv.setVisibility(str == null ? GONE : VISIBLE);
    }

    public void setCenterImage(int drawable) {
        ImageView img = findViewById(ViewIds.img_center);
        // Made visible on every call, and nothing in this class hides it again.
        img.setVisibility(VISIBLE);
        img.setImageResource(ThemeManager.getInstance().resolveDrawableId(drawable));
    }

    public void setImageRightText(String text) {
        TextView tv = findViewById(ViewIds.tv_img_right);
        tv.setVisibility(text == null ? GONE : VISIBLE);
        tv.setText(text);
    }

    public void setImageSize(int w, int h) {
        ImageView img = findViewById(ViewIds.img_1);
        // The layout params are changed in place without requestLayout, so the new size only shows
        // at the next layout pass.
        img.getLayoutParams().width = w;
        img.getLayoutParams().height = h;
    }

    public void setDescTVWidth(int w) {
        TextView tv = findViewById(ViewIds.tv_1);
        tv.getLayoutParams().width = w;
    }

    public void setDescTextSize(int size) {
        TextView tv = findViewById(ViewIds.tv_1);
        // The size is in dp units, so unlike sp it does not follow the user's font scale;
        // setTextSize below works the same way.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTextSize(int size) {
        TextView tv = findViewById(ViewIds.tv_center);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTextGravity(int gravity) {
        TextView tv = findViewById(ViewIds.tv_center);
        tv.setGravity(gravity);
    }

    public void setTextBackground(Drawable background) {
        TextView tv = findViewById(ViewIds.tv_center);
        tv.setBackground(background);
    }
}
