/*
 * Shows a themed dialog with an optional title and icon, a message and up to two buttons. Both
 * buttons get fixed click handlers that forward to listener fields, so listeners set later through
 * setPositiveButton or setNegativeButton take effect; a null listener does nothing. The cancel
 * button starts hidden, and each button setter reveals the bottom button row and its button. The
 * other methods restyle text color, gravity, title alignment and icon after construction.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.util.ResourceUtils;

public class MessageDialog extends BaseDialog {
    private TextView tvMessage;
    TextView tvTitle;
    LinearLayout titleRow;
    private ImageView ivTitle;
    private View vBottomBtnLayout;
    private TextView tvConfirm;
    protected TextView tvCancel;
    private View.OnClickListener negativeBtnListener;
    private View.OnClickListener positiveBtnListener;

    public MessageDialog(Context context, String title, String message) {
        super(context);

        setContentView(LayoutIds.lib_dialog_message);

        // An empty or null title hides the title view.
        if (TextUtils.isEmpty(title)) {
            TextView titleText = findViewById(ViewIds.tv_title);
            titleText.setVisibility(View.GONE);
        } else {
            TextView titleText = findViewById(ViewIds.tv_title);
            titleText.setText(title);
        }
        ivTitle = findViewById(ViewIds.iv_title);
        titleRow = findViewById(ViewIds.title_row);

        tvMessage = findViewById(ViewIds.tv_message);
        tvMessage.setText(message);

        findViewById(ViewIds.v_root).setBackgroundResource(App.ThemeDrawableRes.rootBg);

        vBottomBtnLayout = findViewById(ViewIds.bottom_btn_layout);

        tvConfirm = findViewById(ViewIds.tv_confirm);
        tvConfirm.setBackgroundResource(App.ThemeDrawableRes.confirmBg);
        tvConfirm.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));

        tvCancel = findViewById(ViewIds.tv_cancel);
        tvCancel.setBackgroundResource(App.ThemeDrawableRes.cancelBg);
        tvCancel.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveBtnListener != null)
                    positiveBtnListener.onClick(view);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeBtnListener != null)
                    negativeBtnListener.onClick(view);
            }
        });
        // Cancel stays hidden until setNegativeButton is called.
        tvCancel.setVisibility(View.GONE);

        // Only null hides the message; an empty string keeps the view visible.
        if (message == null)
            findViewById(ViewIds.tv_message).setVisibility(View.GONE);
        // Runs last, once tv_title and tv_message exist, to give both the theme's primary color.
        setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));
    }

    public TextView getNegativeButton(){
        return tvCancel;
    }

    public TextView getPositiveButton(){
        return tvConfirm;
    }

    public void setBottomBtnLayoutVisibility(boolean v) {
        vBottomBtnLayout.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    public void setButtonTextColor(int color) {
        tvCancel.setTextColor(color);
        tvConfirm.setTextColor(color);
    }

    public void setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setNegativeButton(ResourceUtils.getString(textId), listener);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setPositiveButton(ResourceUtils.getString(textId), listener);
    }

    public void setTextColor(int color) {
        TextView title = findViewById(ViewIds.tv_title);
        title.setTextColor(color);
        TextView message = findViewById(ViewIds.tv_message);
        message.setTextColor(color);
    }

    public void setTitleAlignToLeft() {
        if (titleRow != null) {
            // The cast requires titleRow's parent to be a FrameLayout.
            FrameLayout.LayoutParams linearParams =(FrameLayout.LayoutParams) titleRow.getLayoutParams();
            linearParams.gravity = Gravity.LEFT;
            titleRow.setLayoutParams(linearParams);
        }
    }

    public void setTitleAndMsgColor(int color) {
        TextView title = findViewById(ViewIds.tv_title);
        title.setTextColor(color);
        TextView message = findViewById(ViewIds.tv_message);
        message.setTextColor(color);
    }

    public void setTitleIcon(int res) {
        // Does nothing if the layout has no title icon view.
        if (ivTitle != null) {
            ivTitle.setImageResource(res);
            ivTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        vBottomBtnLayout.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
        negativeBtnListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        vBottomBtnLayout.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText(text);
        positiveBtnListener = listener;
    }

}
