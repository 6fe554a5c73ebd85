/*
 * Shows a themed confirmation dialog for spending diamonds, with a title, a description, a diamond
 * count and confirm and cancel areas. The constructor wires both areas to fixed click handlers
 * that forward to listener fields, so setPositiveButton and setNegativeButton can supply or
 * replace listeners at any time after construction. A null listener makes the tap do nothing. An
 * optional extra text is shown in red in parentheses and replaces the second diamond icon on the
 * confirm area.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.util.ResourceUtils;

public class DiamondUnlockDialog extends BaseDialog {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    TextView diamondNumView;
    View confirmLayout;
    View cancelLayout;
    protected TextView cancelText;

    public DiamondUnlockDialog(Context context, String title, String desc, long num, String additionalText) {
        super(context);

        setContentView(LayoutIds.lib_dialog_diamond_unlock);
        findViewById(ViewIds.v_root).setBackgroundResource(App.ThemeDrawableRes.rootBg);

        TextView titleText = findViewById(ViewIds.tv_title);
        titleText.setText(title);
        titleText.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));

        TextView descText = findViewById(ViewIds.tv_current);
        descText.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));
        descText.setText(desc);

        diamondNumView = findViewById(ViewIds.tv_diamond_num);
        diamondNumView.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));
        // diamondNumView must be assigned before this call because setDiamondNum writes into it.
        setDiamondNum(num);
        ImageView diamondIcon = findViewById(ViewIds.iv_diamond);
        diamondIcon.setImageResource(App.ThemeDrawableRes.diamondIcon);

        confirmLayout = findViewById(ViewIds.v_confirm);
        if (!TextUtils.isEmpty(additionalText)) {
            TextView tvAd = findViewById(ViewIds.tv_not_enough_diamonds);
            tvAd.setTextColor(Color.RED);
            // For example, "low" is shown as "(low)".
            tvAd.setText("(" + additionalText + ")");
            tvAd.setVisibility(View.VISIBLE);
            confirmLayout.findViewById(ViewIds.iv_diamond_2).setVisibility(View.GONE);
        } else {
            ImageView diamondIcon2 = confirmLayout.findViewById(ViewIds.iv_diamond_2);
            diamondIcon2.setImageResource(App.ThemeDrawableRes.diamondIcon);
        }
        confirmLayout.setBackgroundResource(App.ThemeDrawableRes.confirmBg);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null)
                    positiveListener.onClick(view);
            }
        });
        // The confirm area's label; setPositiveButton and setConfirmTextColor write into this same
        // view.
        TextView tvConfirm = confirmLayout.findViewById(ViewIds.tv_diamond_num2);
        tvConfirm.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));

        cancelLayout = findViewById(ViewIds.v_cancel);
        cancelLayout.setBackgroundResource(App.ThemeDrawableRes.cancelBg);

        cancelText = findViewById(ViewIds.tv_cancel);
        cancelText.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null)
                    negativeListener.onClick(view);
            }
        });
    }

    public void setConfirmTextColor(int color) {
        TextView tvConfirm = confirmLayout.findViewById(ViewIds.tv_diamond_num2);
        tvConfirm.setTextColor(color);
    }

    public void setDiamondNum(long num) {
        // Concatenation turns the long into plain text, e.g. 1200 becomes "1200" with no grouping.
        diamondNumView.setText("" + num);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setText(text);
        negativeListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        // Makes the confirm area visible and puts the text into its label rather than into a
        // separate button.
        confirmLayout.setVisibility(View.VISIBLE);
        TextView tv = confirmLayout.findViewById(ViewIds.tv_diamond_num2);
        tv.setText(text);
        positiveListener = listener;
    }

}
