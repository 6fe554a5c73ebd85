/*
 * Base class for setting rows that holds the title, a text color where 0 means unset, and a margin
 * defaulting to 8dp. Subclasses build the row's view in createView.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import res.DimenRes;
import app.util.ResourceUtils;

public abstract class SettingItem {
    String title;
    int textColor;
    int margin;
    int extraPadding;

    public SettingItem(String title) {
        textColor = 0;
        this.margin = ResourceUtils.getDimension(DimenRes.dp8);
        this.extraPadding = 0;
        this.title = title;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public SettingItem setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public abstract View createView(Context context, ViewGroup viewGroup);

    /**
     * Returns null unless a subclass supplies its own parameters.
     */
    public LinearLayout.LayoutParams createLayoutParams() {
        return null;
    }
}
