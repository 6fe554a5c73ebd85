/*
 * Shows a themed agreement dialog whose message is a formatted string holding the app name and a
 * clickable link to the user agreement. The link target depends on PlatformUtils.isChinese;
 * otherwise it carries the default locale's language code. Confirm and cancel forward taps to
 * listener fields set through setPositiveButton and setNegativeButton. skipBackPress(true) is
 * applied at the end of construction.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import utils.AppUtils;
import utils.PlatformUtils;
import app.util.ResourceUtils;

public class PolicyDialog extends BaseDialog {
    private View bottomBtnLayout;
    private TextView positiveBtn;
    protected TextView negativeBtn;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public PolicyDialog(Context context) {
        super(context);

        setContentView(LayoutIds.lib_dialog_policy);

        String link;
        if (PlatformUtils.isChinese()) {
            link = "http://www.app-policy.example/privay-policy-cn/";
        } else
            link = "http://www.app-policy.example/policy?lang=" + Locale.getDefault().getLanguage();
        // The string resource is formatted with the app name and an HTML anchor, then parsed so
        // the anchor becomes a link span.
        Spanned html_content = Html.fromHtml(ResourceUtils.getString(StringIds.user_agreement_content, AppUtils.getAppName(context), "<a href=\"" + link + "\">" + ResourceUtils.getString(StringIds.user_agreement) + "</a>"));
        TextView tv = findViewById(ViewIds.tv_message);
        tv.setText(html_content);
        // LinkMovementMethod lets taps on the link span open it.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(ViewIds.v_root).setBackgroundResource(App.ThemeDrawableRes.rootBg);

        bottomBtnLayout = findViewById(ViewIds.bottom_btn_layout);

        positiveBtn = findViewById(ViewIds.tv_confirm);
        positiveBtn.setBackgroundResource(App.ThemeDrawableRes.confirmBg);
        positiveBtn.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));
        // A non-positive theme height keeps the layout's height.
        if (App.ThemeDrawableRes.buttonHeight > 0)
            positiveBtn.getLayoutParams().height = App.ThemeDrawableRes.buttonHeight;

        negativeBtn = findViewById(ViewIds.tv_cancel);
        // Only the positive button gets the confirm background; the negative keeps the layout's.
        negativeBtn.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.secondaryTextColor));

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null)
                    positiveListener.onClick(view);
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null)
                    negativeListener.onClick(view);
            }
        });

        skipBackPress(true);
    }

    public void setPositiveBackground(int resId) {
        positiveBtn.setBackgroundResource(resId);
    }



    public void setNegativeButton(String text, View.OnClickListener listener) {
        bottomBtnLayout.setVisibility(View.VISIBLE);
        negativeBtn.setVisibility(View.VISIBLE);
        negativeBtn.setText(text);
        negativeListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        bottomBtnLayout.setVisibility(View.VISIBLE);
        positiveBtn.setVisibility(View.VISIBLE);
        positiveBtn.setText(text);
        this.positiveListener = listener;
    }

    /**
     * Recolors both buttons along with the title and message.
     */
    public void setTextColor(int color) {
        negativeBtn.setTextColor(color);
        positiveBtn.setTextColor(color);
        TextView title = findViewById(ViewIds.tv_title);
        title.setTextColor(color);
        TextView message = findViewById(ViewIds.tv_message);
        message.setTextColor(color);
    }

}
