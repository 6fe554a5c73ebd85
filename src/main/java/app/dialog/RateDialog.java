/*
 * Asks the player to rate the app, with a support button that leads to the store and a cancel
 * button. Support opens the store page for this app's own package name, raises the stored
 * rate-click count by one, asks AdManager to preload ads when an instance exists, and closes the
 * dialog; cancel only closes it. The star image and the support button are drawn at half alpha in
 * the dark theme.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selnerel.AdManager;
import app.util.ResourceUtils;
import app.theme.TintingInflater;
import app.res.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import util.StoreUtils;

public class RateDialog extends BaseDialog {
    protected TextView cancelButton;
    private TextView supportButton;

    public RateDialog(Context context) {
        super(context);
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_rate, null));
        Drawable drawable = ResourceUtils.getDrawable(DrawableIds.number_icon_5stars);
        boolean dark = ThemeManager.getInstance().isDark();
        drawable.setAlpha(dark ? 127 : 255);
        ((ImageView) findViewById(ViewIds.iv_star)).setAlpha(dark ? 0.5f : 1.0f);
        ((TextView) findViewById(ViewIds.tv_message)).setText(ResourceUtils.getString(StringIds.lib_app_rate_hint));
        this.supportButton = findViewById(ViewIds.bt_support);
        this.supportButton.setAlpha(!dark ? 1.0f : 0.5f);
        this.cancelButton = findViewById(ViewIds.bt_cancel);
        this.supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog.this.onSupportClick(context, view);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog.this.onCancelClick(view);
            }
        });
    }

    private void onSupportClick(Context context, View view) {
        StoreUtils.openAppPage(context, context.getPackageName());
        // The count grows on every support press, whether or not the store page actually opened.
        GamePreferences.getInstance().setRateClickTimes(GamePreferences.getInstance().getRateClickTimes() + 1);
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().preloadAds();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
