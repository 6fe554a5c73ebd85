/*
 * Serves as one date cell in a row of dates. Once its XML children are inflated, it keeps its
 * image, cover, text and layout children in public fields, so callers can fill them in without
 * looking them up each time.
 */
package com.galnono.android.game.selnerel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ViewIds;

public class DateItemLayout extends LinearLayout {

    public View innerLayout;

    public DateItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView image;
    public ImageView coverImage;
    public View coverLayout;
    public View contentLayout;
    public TextView topText;
    public TextView contentText;
    public TextView bottomText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields stay null until inflation finishes, and a child id missing from the
        // inflated layout leaves its field null.
        image = findViewById(ViewIds.img_1);
        coverImage = findViewById(ViewIds.img_cover);
        topText = findViewById(ViewIds.tv_top);
        contentText = findViewById(ViewIds.tv_content);
        bottomText = findViewById(ViewIds.tv_bottom);
        contentLayout = findViewById(ViewIds.content_layout);
        coverLayout = findViewById(ViewIds.cover_layout);
        innerLayout = findViewById(ViewIds.inner_layout);
    }

}
