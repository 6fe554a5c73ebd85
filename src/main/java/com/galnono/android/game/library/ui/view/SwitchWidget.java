/*
 * Wraps a Switch and two labels, found by id after inflation, and dims or recolors the labels to
 * match the checked state. The inner checked listener and setChecked apply the same styling. If
 * either custom color is set, the label for the current state gets activeColor and the other gets
 * inactiveColor; otherwise the inactive label drops to half alpha. An optional external listener
 * receives every change, and a nine-patch thumb is turned into a fixed-size bitmap before use.
 */
package com.galnono.android.game.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import res.DimenRes;
import app.resources.ViewIds;

import app.util.ResourceUtils;

/**
 * A switch with on/off labels whose alpha or text color follows the checked state.
 */
public class SwitchWidget extends FrameLayout {
    Switch switchView;
    TextView onText, offText;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * -1 marks a color as unset. setTextColors only stores the values, so they appear at the next
     * state change or setChecked call.
     */
    int activeColor = -1;
    int inactiveColor = -1;

    public void setTextColors(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    public void setTexts(String on, String off) {
        onText.setText(on);
        offText.setText(off);
    }

    public SwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views exist only after inflation, so setTexts, setChecked and the other setters
        // that use them need this method to have run first.
        switchView = findViewById(ViewIds.v_switch);
        onText = findViewById(ViewIds.tv_on_text);
        offText = findViewById(ViewIds.tv_off_text);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedChangeListener != null) {
                    // The external listener is called before the labels are restyled.
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                if (inactiveColor != -1 || activeColor != -1) {
                    offText.setTextColor(isChecked ? inactiveColor : activeColor);
                    onText.setTextColor(isChecked ? activeColor : inactiveColor);
                } else {
                    offText.setAlpha(isChecked ? 0.5f : 1f);
                    onText.setAlpha(isChecked ? 1f : 0.5f);
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        // The styling is repeated below because the switch's listener fires only when the state
        // actually changes; setting the current value again would otherwise leave the labels
        // unstyled.
        switchView.setChecked(checked);
        if (inactiveColor != -1 || activeColor != -1) {
            offText.setTextColor(checked ? inactiveColor : activeColor);
            onText.setTextColor(checked ? activeColor : inactiveColor);
        } else {
            offText.setAlpha(checked ? 0.5f : 1f);
            onText.setAlpha(checked ? 1f : 0.5f);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        switchView.setContentDescription(contentDescription);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setSwitchThumbResource(int thumbResource) {
        Drawable d = ResourceUtils.getDrawable(thumbResource);
        if (d instanceof NinePatchDrawable) {
            // Nine-patch thumbs are rendered into a fixed-size bitmap first
            int w = ResourceUtils.getDimension(DimenRes.dp48);
            Bitmap b = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            d.setBounds(0,0
                    ,canvas.getWidth(),canvas.getHeight());
            d.draw(canvas);
            d = new BitmapDrawable(getResources(), b);
            switchView.setThumbDrawable(d);
        } else {
            switchView.setThumbResource(thumbResource);
        }
    }

    public void setTextColor(int color) {
        // Zero is ignored, and so is any call made before inflation. When custom colors are set,
        // this color is overwritten at the next state change.
        if (color!=0 && onText != null) {
            onText.setTextColor(color);
            offText.setTextColor(color);
        }
    }
}
