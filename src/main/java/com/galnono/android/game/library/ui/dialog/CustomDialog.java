/*
 * Builds a themed dialog from one layout with an optional title, optional inner content and up to
 * two text buttons. The constructor hides the content area when no layout is given and hides every
 * button. setPositiveButton and setNegativeButton then reveal the button row. Click handlers are
 * wired once and forward to whichever listener was stored last, so listeners may be set or
 * replaced at any time before the click. show adds a bottom margin to the content when no button
 * row is visible.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.TintingInflater;
import app.App;
import res.DimenRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.util.DimenUtil;
import app.util.ResourceUtils;

public class CustomDialog extends BaseDialog {

    private TextView titleText;
    private ImageView titleIcon;
    LinearLayout titleContainer;
    FrameLayout contentContainer;
    LinearLayout bottomImageButtonLayout;
    ImageView bottomLeftIcon;
    ImageView bottomCenterIcon;
    ImageView bottomRightIcon;
    ImageView bottomLastIcon;
    private View bottomButtonLayout;
    private TextView positiveButton;
    protected TextView negativeButton;
    private View.OnClickListener positiveListener, negativeListener;

    public CustomDialog(Context context, String title, int contentLayout) {
        super(context);
        // Must run before the lookups below, which search the inflated layout through the dialog
        // window.
        setContentView(LayoutIds.lib_dialog_custom);

        titleContainer = findViewById(ViewIds.title_container);
        titleText = findViewById(ViewIds.tv_title);
        titleIcon = findViewById(ViewIds.iv_title);
        // A null title hides the whole title row, icon included.
        if (title != null) {
            titleText.setText(title);
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        contentContainer = findViewById(ViewIds.content_container);
        bottomImageButtonLayout = findViewById(ViewIds.bottom_image_btn_layout);
        bottomImageButtonLayout.setVisibility(View.GONE);
        bottomLeftIcon = bottomImageButtonLayout.findViewById(ViewIds.iv_bottom_left);
        bottomCenterIcon = bottomImageButtonLayout.findViewById(ViewIds.iv_bottom_center);
        bottomRightIcon = bottomImageButtonLayout.findViewById(ViewIds.iv_bottom_right);
        bottomLastIcon = bottomImageButtonLayout.findViewById(ViewIds.iv_bottom_last);

        LinearLayout.LayoutParams lp;
        // With no content layout the dialog shows only its title, so the title gets 36dp above and
        // 12dp below to fill the space.
        if (contentLayout <= 0) {
            contentContainer.setVisibility(View.GONE);
            lp = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
            lp.topMargin = ResourceUtils.getDimension(DimenRes.dp36);
            lp.bottomMargin = ResourceUtils.getDimension(DimenRes.dp12);
            titleContainer.setLayoutParams(lp);
        } else {
            // The content layout is attached straight into the container.
            TintingInflater.from(context).inflate(contentLayout, contentContainer, true);
        }

        findViewById(ViewIds.v_root).setBackgroundResource(App.ThemeDrawableRes.dialogBackground);

        bottomButtonLayout = findViewById(ViewIds.bottom_btn_layout);
        positiveButton = findViewById(ViewIds.tv_confirm);
        positiveButton.setBackgroundResource(App.ThemeDrawableRes.positiveButtonBackground);
        positiveButton.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.buttonTextColor));
        negativeButton = findViewById(ViewIds.tv_cancel);
        negativeButton.setBackgroundResource(App.ThemeDrawableRes.negativeButtonBackground);
        negativeButton.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.buttonTextColor));

        // Buttons and their row start hidden; each setter reveals its own button and the row.
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        bottomButtonLayout.setVisibility(View.GONE);

        lp = (LinearLayout.LayoutParams) bottomButtonLayout.getLayoutParams();
        // The theme gives the row height directly.
        lp.height = App.ThemeDrawableRes.buttonHeight;
        bottomButtonLayout.setLayoutParams(lp);

        // The stored listener is read at click time; clicking a button does not dismiss the
        // dialog, so the listener must call dismiss if needed.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null)
                    positiveListener.onClick(v);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });

    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public void setNegativeButton(int buttonTextId, View.OnClickListener l) {
        setNegativeButton(ResourceUtils.getString(buttonTextId), l);
    }

    public void setPositiveButton(int buttonTextId, View.OnClickListener l) {
        setPositiveButton(ResourceUtils.getString(buttonTextId), l);
    }

    /**
     * Overrides the theme text color on the title and both buttons at once.
     */
    public void setTextColor(int color) {
        titleText.setTextColor(color);
        positiveButton.setTextColor(color);
        negativeButton.setTextColor(color);
    }

    @Override
    public void show() {
        // When no button row is shown, the content's bottom margin is set to its top margin plus
        // 14dp, for example 20px on top gives 20px plus 14dp below; it is computed from topMargin,
        // so repeated shows do not grow it.
        if (bottomImageButtonLayout.getVisibility() != View.VISIBLE && bottomButtonLayout.getVisibility() != View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
            lp.bottomMargin = lp.topMargin + DimenUtil.dpToPx(14);
            contentContainer.setLayoutParams(lp);
        }
        super.show();
    }

    public void setNegativeButton(String buttonText, View.OnClickListener l) {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(buttonText);
        // When both buttons are visible, each gets 4dp on its inner side to leave a gap between
        // them; calling the setters in either order gives the same result.
        if (positiveButton.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            lp.leftMargin = ResourceUtils.getDimension(DimenRes.dp4);
            positiveButton.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
            lp.rightMargin = ResourceUtils.getDimension(DimenRes.dp4);
            negativeButton.setLayoutParams(lp);
        }
        negativeListener = l;
    }

    public void setPositiveButton(String buttonText, View.OnClickListener l) {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(buttonText);
        if (negativeButton.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            lp.leftMargin = ResourceUtils.getDimension(DimenRes.dp4);
            positiveButton.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
            lp.rightMargin = ResourceUtils.getDimension(DimenRes.dp4);
            negativeButton.setLayoutParams(lp);
        }
        positiveListener = l;
    }
}
