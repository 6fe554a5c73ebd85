/*
 * A setting row with a title and a SwitchWidget. Setters store values in fields, and createView
 * applies them when it builds the row. After that, only configure reaches the existing widget; the
 * checked state, listener, alpha and thumb set later wait for the next createView. Setters return
 * this where a chained build is expected.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galnono.android.game.library.ui.view.SwitchWidget;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.util.ResourceUtils;
import app.theme.TintingInflater;

public class SwitchSettingItem extends SettingItem {

    CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Color passed to the widget's setTextColor; set only through configure.
     */
    int textColor3 = 0;
    private View.OnClickListener clickListener;
    SwitchWidget switchWidget = null;
    float alpha = 1;
    /**
     * Both start from the theme; createView skips setTextColors only when both are -1.
     */
    int switchColorOn = ResourceUtils.getColor(App.theme.switchColorOn);
    int switchColorOff = ResourceUtils.getColor(App.theme.textColor);

    /**
     * -1 keeps the widget's own thumb.
     */
    int thumbResource = -1;
    String labelOn;
    String labelOff;
    private boolean checked;

    public SwitchSettingItem(String title) {
        super(title);
    }

    @Override
    public View createView(Context context, ViewGroup root) {
        View v = TintingInflater.from(App.context).inflate(LayoutIds.lib_setting_item_switch, root, false);

        TextView textView = v.findViewById(ViewIds.tv_name);
        textView.setText(title);
        // textColor 0 falls back to the theme's text color.
        if (this.textColor != 0) {
            textView.setTextColor(textColor);
        } else {
            textView.setTextColor(ResourceUtils.getColor(App.theme.textColor));
        }

        // Only the title text gets this listener; taps on the switch go to checkedListener.
        if (this.clickListener != null) {
            textView.setOnClickListener(this.clickListener);
        }

        switchWidget = v.findViewById(ViewIds.v_switch_widget);
        switchWidget.setTextColor(textColor3);
        // A single -1 still sends both colors to the widget; only -1 for both skips the call.
        if (switchColorOn != -1 || switchColorOff != -1)
            switchWidget.setTextColors(switchColorOn, switchColorOff);
        switchWidget.setTexts(labelOn, labelOff);
        switchWidget.setContentDescription(title);
        switchWidget.setChecked(checked);
        // Attached after setChecked, so the initial state set just above does not fire the
        // listener.
        switchWidget.setOnCheckedChangeListener(checkedListener);
        switchWidget.setAlpha(alpha);
        if (-1 != thumbResource)
            switchWidget.setSwitchThumbResource(thumbResource);
        return v;
    }

    public void setAlpha(float a) {
        alpha = a;
    }

    public SwitchSettingItem setChecked(boolean c) {
        this.checked = c;
        return this;
    }

    public SwitchSettingItem configure(String labelOn, String labelOff, int textColor, int colorOn, int colorOff) {
        this.labelOn = labelOn;
        this.labelOff = labelOff;
        this.textColor3 = textColor;
        switchColorOn = colorOn;
        switchColorOff = colorOff;
        // An existing widget is updated only when textColor is non-zero; with 0 the new colors
        // wait for the next createView, and the labels always do.
        if (switchWidget != null && textColor != 0) {
            switchWidget.setTextColor(textColor3);
            if (switchColorOn != -1 || switchColorOff != -1)
                switchWidget.setTextColors(switchColorOn, switchColorOff);

        }
        return this;
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public SwitchSettingItem setThumbResource(int r) {
        this.thumbResource = r;
        return this;
    }

}
