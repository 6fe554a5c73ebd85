/*
 * Builds one settings row made of an optional name label and a clickable button area with an icon,
 * text, description and badge. Configuration is kept in fields, and createView inflates the row
 * and applies every stored value. Most setters also push the new value straight into the views
 * once they exist, so they work before or after inflation. setItemAlpha and setHideName only store
 * their value, so they take effect at the next createView. Colors left at 0 fall back to theme
 * colors.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnono.android.game.library.ui.fooclasses.BadgeLinearLayout;

import app.theme.TintingInflater;
import app.App;
import res.DimenRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.util.ResourceUtils;

public class ButtonSettingItem extends SettingItem {
    View itemView;
    ImageView iconView;
    TextView nameView;
    TextView descView;
    TextView buttonTextView;
    BadgeLinearLayout badgeLayout;
    String descText;
    String buttonText;
    /**
     * Color for the button text and description; 0 means use the theme's secondary text color.
     */
    int textColor2 = 0;
    /**
     * Drawable resource for the icon; 0 skips setting and showing the icon.
     */
    int iconRes = 0;
    /**
     * Top margin in pixels for the description; 0 keeps the layout's margin.
     */
    int descMargin = 0;
    float itemAlpha = 1f;
    boolean hideName = false;
    /**
     * -1 means keep the layout's own background for the button area.
     */
    int backgroundRes = -1;
    private View.OnClickListener clickListener;
    private View.OnClickListener nameClickListener;

    /**
     * Badge state is kept here so createView can reapply values set before the row was inflated.
     */
    private boolean showDot;
    private int badgeOffsetX;
    private int badgeOffsetY;
    private int badgeSize;
    private Bitmap badgeBitmap;

    public ButtonSettingItem(String title) {
        super(title);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        // Inflated without attaching (false), so the caller adds the returned view to its parent.
        itemView = TintingInflater.from(App.context).inflate(LayoutIds.lib_setting_item_button, (ViewGroup) viewGroup, false);
        badgeLayout = itemView.findViewById(ViewIds.v_button);
        iconView = itemView.findViewById(ViewIds.button_icon);
        if (this.iconRes != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(ResourceUtils.getDrawable(this.iconRes));
        }
        if (-1 != this.backgroundRes) {
            badgeLayout.setBackground(ResourceUtils.getDrawable(this.backgroundRes));
        }
        if (this.hideName) {
            itemView.findViewById(ViewIds.tv_name).setVisibility(View.GONE);
            // -1 is MATCH_PARENT, so the button area spans the whole row once the name is gone.
            badgeLayout.getLayoutParams().width = -1;
        } else {
            // Narrow themes fix the button area at 104dp beside the name.
            if (App.ThemeDrawableRes.narrowItemWidth) {
                badgeLayout.getLayoutParams().width = ResourceUtils.getDimension(DimenRes.dp104);
            }
            nameView = itemView.findViewById(ViewIds.tv_name);
            nameView.setText(this.title);

            // textColor comes from SettingItem; 0 means no explicit color was set.
            if (this.textColor != 0)
                nameView.setTextColor(this.textColor);
            else
                nameView.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.primaryTextColor));
            if (this.nameClickListener != null)
                itemView.findViewById(ViewIds.tv_name).setOnClickListener(this.nameClickListener);
        }
        // The theme height is applied as is, while the width depends on hideName and the theme.
        badgeLayout.getLayoutParams().height = App.ThemeDrawableRes.buttonHeight;
        buttonTextView = itemView.findViewById(ViewIds.tv_button);
        // Empty text leaves the layout's text in place, whereas setButtonText hides the label on
        // empty text once the view exists.
        if (!TextUtils.isEmpty(buttonText))
            buttonTextView.setText(buttonText);
        if (this.textColor2 != 0)
            buttonTextView.setTextColor(this.textColor2);
        else
            buttonTextView.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));

        descView = itemView.findViewById(ViewIds.tv_button_desc);
        if (!TextUtils.isEmpty(this.descText)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(this.descText);
            if (this.descMargin != 0) {
                // The cast requires the description's parent to be a LinearLayout.
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) descView.getLayoutParams();
                linearParams.topMargin = descMargin;
                descView.setLayoutParams(linearParams);
            }
        }
        if (this.textColor2 != 0)
            descView.setTextColor(this.textColor2);
        else
            descView.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));
        // Badge, dot and click listener are applied from fields, so calls made before inflation
        // are not lost.
        badgeLayout.setBadge(badgeBitmap, badgeOffsetX, badgeOffsetY, badgeSize);
        badgeLayout.setShowDot(showDot);
        badgeLayout.setOnClickListener(clickListener);
        // The content description mirrors the button text, which may be null.
        badgeLayout.setContentDescription(buttonText);
        badgeLayout.setAlpha(itemAlpha);
        return this.itemView;
    }

    public ButtonSettingItem setItemAlpha(float v) {
        itemAlpha = v;
        return this;
    }

    public ButtonSettingItem setHideName(boolean hide) {
        hideName = hide;
        return this;
    }

    /**
     * Applied at once if the row is inflated, and stored so a later createView uses it too.
     */
    public ButtonSettingItem setBackgroundRes(int res) {
        backgroundRes = res;
        if (badgeLayout != null)
            badgeLayout.setBackground(ResourceUtils.getDrawable(res));
        return this;
    }

    /**
     * On a live view, empty or null text hides the button label and non-empty text shows it again.
     */
    public ButtonSettingItem setButtonText(String text) {
        buttonText = text;
        if (buttonTextView != null) {
            if (TextUtils.isEmpty(text)) {
                buttonTextView.setVisibility(View.GONE);
            } else {
                buttonTextView.setVisibility(View.VISIBLE);
                buttonTextView.setText(text);
            }
        }
        return this;
    }

    /**
     * Stored in textColor2 so createView reuses it, and applied at once to both button text and
     * description if they exist.
     */
    public ButtonSettingItem setItemTextColor(int color) {
        textColor2 = color;
        if (buttonTextView != null) {
            buttonTextView.setTextColor(color);
        }
        if (descView != null) {
            descView.setTextColor(color);
        }
        return this;
    }

    public void setBadge(Bitmap bitmap, int offsetX, int offsetY, int size) {
        badgeBitmap = bitmap;
        badgeOffsetX = offsetX;
        badgeOffsetY = offsetY;
        badgeSize = size;

        if (badgeLayout != null) {
            badgeLayout.setBadge(bitmap, offsetX, offsetY, size);
        }
    }

    public ButtonSettingItem setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        if (badgeLayout != null) {
            badgeLayout.setOnClickListener(listener);
        }
        return this;
    }

    public void setShowDot(boolean show) {
        showDot = show;
        if (badgeLayout != null) {
            badgeLayout.setShowDot(show);
        }
    }
}
