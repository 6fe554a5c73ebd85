/*
 * Daily reward dialog that shows seven day cells with their points and marks the days before, on
 * and after currentDay. Setters for the day, colors and the confirm button only store values or
 * change views. fillDays applies them when show runs, so they must be called before show. show
 * also hides the cancel link for one second when it was visible. After showing, it computes the
 * big icon's screen bounds.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.theme.TintingInflater;
import app.App;
import app.res.DrawableIds;
import app.resources.ViewIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.util.MiscUtils;
import app.util.ResourceUtils;

public class DailyLoginDialog extends BaseDialog {

    int currentDay;
    TextView titleView;
    List<Integer> points;
    List<String> dayLabels;
    List<Integer> heartDays;
    TextView confirmButton;
    /**
     * Both colors start from the theme text color and are applied only in fillDays.
     */
    int pointColor = ResourceUtils.getColor(ColorIds.setting_item_text);
    int dayTextColor = ResourceUtils.getColor(ColorIds.setting_item_text);

    View rootParent;
    ImageView bigIcon;
    Rect iconBounds = new Rect();

    private View.OnClickListener confirmListener, cancelListener;

    TextView cancelButton;

    public DailyLoginDialog(Context context, String title, int currentDay, List<Integer> points, List<String> dayLabels) {
        super(context);
        setContentView(LayoutIds.lib_dialog_daily_login_v3);

        View rootView = findViewById(ViewIds.v_root);
        rootView.setBackgroundResource(App.ThemeDrawableRes.dialogBackground);
        // Clickable so taps inside the card are consumed and do not reach the dismissing parent
        // below.
        rootView.setClickable(true);
        rootParent = findViewById(ViewIds.v_root_parent);
        // A tap around the card closes the dialog.
        rootParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleView = findViewById(ViewIds.tv_title);
        titleView.setText(title);

        this.currentDay = currentDay;
        this.points = points;
        this.dayLabels = dayLabels;
        confirmButton = findViewById(ViewIds.tv_confirm);
        confirmButton.setBackgroundResource(App.ThemeDrawableRes.positiveButtonBackground);
        confirmButton.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.buttonTextColor));
        // Confirm only forwards to its listener and does not dismiss by itself.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });

        cancelButton = findViewById(ViewIds.tv_cancel);
        // Keeps the existing paint flags and adds underline.
        cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // underlined
        cancelButton.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.buttonTextColor));
        // Cancel always dismisses, after calling its listener if one is set.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onClick(v);
                dismiss();
            }
        });
    }

    private void fillDays() {
        // Fills the seven day items into the list container.
        int todayPoint = 0;

        LinearLayout container = findViewById(ViewIds.v_list_container);
        // A second show fills the same container again, so the earlier days are removed first.
        container.removeAllViews();
        // points and dayLabels need at least seven entries, read by index.
        for (int i = 0; i < 7; i++) {
            View dayView = TintingInflater.from(App.context).inflate(LayoutIds.lib_dialog_daily_login_item_v3, container, false);

            container.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            int point = points.get(i);

            TextView pointText = dayView.findViewById(ViewIds.tv_point_value);
            pointText.setText("+" + point);
            pointText.setTextColor(pointColor);

            TextView dayText = dayView.findViewById(ViewIds.tv_day_1);
            dayText.setTextColor(dayTextColor);
            dayText.setText(dayLabels.get(i));

            ImageView iconView = dayView.findViewById(ViewIds.iv_icon);
            // currentDay is 1-based; with currentDay 3, cells 0 and 1 are past, cell 2 is today
            // and cells 3 to 6 are upcoming.
            if (i == currentDay - 1) {
                if (isHeartDay(i + 1)) {
                    iconView.setImageResource(DrawableIds.lib_daily_heart_01);
                } else {
                    iconView.setImageResource(DrawableIds.lib_daily_01);
                }
                // It stays 0 when no day matches today.
                todayPoint = point;
            } else if (i < currentDay - 1) {
                if (isHeartDay(i + 1)) {
                    iconView.setImageResource(DrawableIds.lib_daily_heart_03);
                } else {
                    iconView.setImageResource(DrawableIds.lib_daily_03);
                }
                // Past days override the day text color.
                dayText.setTextColor(0xffb9ff10);
            } else {
                if (isHeartDay(i + 1)) {
                    iconView.setImageResource(DrawableIds.lib_daily_heart_02);
                } else {
                    iconView.setImageResource(DrawableIds.lib_daily_02);
                }
            }
        }
        bigIcon = findViewById(ViewIds.iv_icon_big);
        // The big icon and its points describe today only.
        bigIcon.setImageResource(isTodayHeart() ? DrawableIds.lib_toolbar_heart : DrawableIds.lib_toolbar_diamond);
        TextView bigPointText = findViewById(ViewIds.tv_point_value_big);
        bigPointText.setTextColor(pointColor);
        bigPointText.setText("+" + todayPoint);
    }

    public boolean isTodayHeart() {
        return isHeartDay(currentDay);
    }

    /**
     * Takes a 1-based day number and returns false when heartDays is null.
     */
    public boolean isHeartDay(int day) {
        if (this.heartDays == null) {
            return false;
        }
        return this.heartDays.contains(day);
    }

    public void setCurrentDay(int day) {
        currentDay = day;
    }

    public void setDayTextColor(int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setPositiveButton(String buttonText, View.OnClickListener l) {
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(buttonText);
        confirmListener = l;
    }

    @Override
    public void show() {
        // Rebuilt on every show, so changes made by the setters since the last show appear.
        fillDays();
        super.show(-1);
        // Only a visible cancel link is hidden now and shown again after one second.
        if (cancelButton.getVisibility() == View.VISIBLE) {
            confirmButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }, 1000);
            cancelButton.setVisibility(View.INVISIBLE);
        }
        // Posted so it runs after show returns; getGlobalVisibleRect gives window-relative bounds,
        // and the offset moves the rect's top-left to the icon's screen position while keeping its
        // size.
        MiscUtils.postToMainHandler(new Runnable() {
            @Override
            public void run() {
                bigIcon.getGlobalVisibleRect(iconBounds);
                int[] pos = new int[2];
                bigIcon.getLocationOnScreen(pos);
                iconBounds.offset(pos[0] - iconBounds.left, pos[1] - iconBounds.top);
            }
        });
    }
}
