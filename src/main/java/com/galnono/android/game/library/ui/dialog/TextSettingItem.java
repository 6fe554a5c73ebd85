/*
 * A setting row that is only a text view showing the item's title; it is colored and sized when
 * createView builds it, and the last view built is kept for getTextView.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnono.android.game.library.ui.fooclasses.BaseTextView;

import app.App;
import res.DimenRes;
import app.util.ResourceUtils;

public class TextSettingItem extends SettingItem {
    /**
     * -1 leaves the text view's default gravity.
     */
    int gravity = -1;

    /**
     * Stored in pixels, matching the COMPLEX_UNIT_PX unit used in createView.
     */
    int textSize = ResourceUtils.getDimension(DimenRes.dp14);

    private TextView textView;

    public TextSettingItem(String title) {
        super(title);
    }

    @Override
    public View createView(Context context, ViewGroup root) {
        textView = new BaseTextView(context);
        textView.setIncludeFontPadding(false);
        if (this.textColor != 0) {
            textView.setTextColor(textColor);
        } else {
            textView.setTextColor(ResourceUtils.getColor(App.theme.textColor));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setText(this.title);
        if (gravity != -1)
            textView.setGravity(gravity);

        return textView;
    }

    /**
     * Null before createView and replaced each time createView runs.
     */
    public TextView getTextView() {
        return textView;
    }
}
