/*
 * Shows a themed dialog with the current heart count, a countdown and three option buttons, the
 * third of which is configured but hidden. updateState enables or dims the first two buttons from
 * the count, the limit and the unlocked flag. onAdWatched sets the flag and re-enables the first
 * button when the displayed count is below the limit. Click handling is left to callers through
 * the listener setters.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.util.ResourceUtils;
import app.util.MiscUtils;

public class HeartDialog extends BaseDialog {
    /**
     * Gates the first button; set from the constructor and by onAdWatched.
     */
    private boolean unlocked = false;
    TextView heartCountView;
    View confirmBtn1;
    View confirmBtn2;
    View timeContainer;
    TextView timeText;
    TextView descText;
    long heartLimit;
    Rect bounds = new Rect();

    public HeartDialog(Context context, long num, long leftTime, long heartLimit, boolean unlocked) {
        super(context);
        this.heartLimit = heartLimit;
        // Both heartLimit and unlocked must be stored before updateState runs below, since it
        // reads them.
        this.unlocked = unlocked;
        setContentView(LayoutIds.lib_dialog_heart);
        findViewById(ViewIds.v_root).setBackgroundResource(App.ThemeDrawableRes.rootBg);
        TextView titleView = findViewById(ViewIds.tv_title);
        titleView.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));
        heartCountView = findViewById(ViewIds.tv_heart_num);
        heartCountView.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));

        confirmBtn1 = findViewById(ViewIds.v_confirm_1);
        confirmBtn1.setBackgroundResource(App.ThemeDrawableRes.confirm1Bg);
        TextView tv = findViewById(ViewIds.tv_heart_1_x);
        tv.setText("X1");
        // A non-positive theme height keeps the layout's height.
        if (App.ThemeDrawableRes.buttonHeight > 0)
            confirmBtn1.getLayoutParams().height = App.ThemeDrawableRes.buttonHeight;

        confirmBtn2 = findViewById(ViewIds.v_confirm_2);
        confirmBtn2.setBackgroundResource(App.ThemeDrawableRes.confirmBg);
        tv = findViewById(ViewIds.tv_heart_2_x);
        tv.setText("X1");
        tv = findViewById(ViewIds.tv_text_2);
        tv.setText("-2");
        if (App.ThemeDrawableRes.buttonHeight > 0)
            confirmBtn2.getLayoutParams().height = App.ThemeDrawableRes.buttonHeight;

        findViewById(ViewIds.v_confirm_3).setVisibility(View.GONE);
        findViewById(ViewIds.v_confirm_3).setBackgroundResource(App.ThemeDrawableRes.cancelBg);
        tv = findViewById(ViewIds.tv_heart_3_x);
        tv.setText("X5");
        tv = findViewById(ViewIds.tv_text_3);
        tv.setText("0.99");
        if (App.ThemeDrawableRes.buttonHeight > 0)
            findViewById(ViewIds.v_confirm_3).getLayoutParams().height = App.ThemeDrawableRes.buttonHeight;


        timeContainer = findViewById(ViewIds.v_heart_time_container);
        timeText = timeContainer.findViewById(ViewIds.tv_heart_time);
        // Needs heartCountView, timeText and both confirm buttons to be assigned first.
        updateState(num, leftTime);

        descText = findViewById(ViewIds.tv_heart_1_x_desc);
    }

    public void onAdWatched() {
        try{
            unlocked = true;

            // Reads the count back from the text updateState wrote; a cast or parse failure is
            // caught below and leaves the button unchanged, with unlocked already true.
            long heartNum = Integer.parseInt((String) heartCountView.getText());
            // At or above the limit the first button stays disabled.
            if (heartNum < heartLimit) {
                confirmBtn1.setEnabled(true);
                confirmBtn1.setAlpha(1f);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void setSecondButtonListener(View.OnClickListener listener) {
        // A null listener hides the second button instead of clearing its handler.
        if (listener == null)
            confirmBtn2.setVisibility(View.GONE);
        else
            confirmBtn2.setOnClickListener(listener);
    }

    public void setFirstButtonListener(View.OnClickListener listener) {
        confirmBtn1.setOnClickListener(listener);
    }

    public void updateState(long num, long leftTime) {
        heartCountView.setText(num + "");
        // leftTime is in milliseconds, e.g. 90500 becomes 90 seconds before formatting.
        timeText.setText(MiscUtils.formatDuration(leftTime / 1000));
        // With heartLimit 5: num 5 disables and dims both buttons; num 3 enables the second, and
        // enables the first only if unlocked, otherwise it stays at alpha 0.5.
        if (num >= heartLimit) {
            confirmBtn1.setEnabled(false);
            confirmBtn1.setAlpha(0.5f);

            confirmBtn2.setEnabled(false);
            confirmBtn2.setAlpha(0.5f);
        } else {
            if (unlocked) {
                confirmBtn1.setEnabled(true);
                confirmBtn1.setAlpha(1f);
            } else {
                confirmBtn1.setEnabled(false);
                confirmBtn1.setAlpha(0.5f);
            }
            confirmBtn2.setEnabled(true);
            confirmBtn2.setAlpha(1f);
        }
    }
}
