package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ads2.AdEventListener2;
import ads2.AdEventNotifier;
import app.selnerel.AdManager;
import app.selnerel.AdRewardListener;
import app.selnerel.GameAnalytics;
import com.galnono.android.game.selnerel.GameActivity;
import com.galnono.android.game.selnerel.ui.ButtomItemLayout;
import common.NetworkUtils;
import app.util.ResourceUtils;
import selnerel.core.Energy;
import app.theme.TintingInflater;
import app.resources.AppContext;
import app.res.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.util.DimenUtil;

/**
 * Shows the diamond balance, how diamonds are earned, and a video button worth +2. Ad events are
 * observed from construction until dismiss().
 */
public class DiamondDescDialog extends BaseDialog implements AdEventListener2 {
    ButtomItemLayout diamondButton;
    private AdRewardListener diamondListener;
    private Context context;

    public DiamondDescDialog(GameActivity gameActivity, AdRewardListener adRewardListener) {
        super(gameActivity);
        this.diamondListener = adRewardListener;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_diamon_desc, null));
        this.context = gameActivity;
        ((TextView) findViewById(ViewIds.tv_diamond_count)).setText(Energy.getInstance().get() + "");
        boolean isNightMode = ThemeManager.getInstance().isDark();
        this.diamondButton = findViewById(ViewIds.item1);
        ButtomItemLayout buttomItemLayout = this.diamondButton;
        buttomItemLayout.setContent(null, "+2", DrawableIds.number_icon_diamond);
        buttomItemLayout.setCenterImage(DrawableIds.number_toolbar_play);
        Drawable drawable = ThemeManager.getInstance().getDrawable(DrawableIds.number_btn_click_expert_selector);
        drawable.setAlpha(isNightMode ? 128 : 255);
        buttomItemLayout.setBackground(drawable);
        // Must run after diamondButton is assigned, because refreshVideoButton dereferences it.
        refreshVideoButton();
        buttomItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiamondDescDialog.this.onWatchVideoClick(view);
            }
        });
        AdManager.getInstance().setAdListener(this);
        populateDescriptions();
    }

    private void populateDescriptions() {
        ButtomItemLayout buttomItemLayout = findViewById(ViewIds.diamond_desc_1);
        String string = ResourceUtils.getString(StringIds.lib_first_game);
        int diamondIcon = DrawableIds.number_icon_diamond;
        buttomItemLayout.setContent(string, "+10", diamondIcon);
        // 3 is Gravity.LEFT, left-aligning each row's label.
        buttomItemLayout.setTextGravity(3);
        int dpToPx = DimenUtil.dpToPx(16);
        buttomItemLayout.setTextSize(16);
        buttomItemLayout.setDescTextSize(16);
        // Icons are 16 dp square, and the amount column is a fixed 48 dp, so the three rows line
        // up.
        buttomItemLayout.setImageSize(dpToPx, dpToPx);
        buttomItemLayout.setDescTVWidth(DimenUtil.dpToPx(48));
        ButtomItemLayout buttomItemLayout2 = findViewById(ViewIds.diamond_desc_2);
        // "+1~+7" matches the DailyLoginDialog reward, which equals the streak day from 1 to 7.
        buttomItemLayout2.setContent(ResourceUtils.getString(StringIds.lib_text_login_everyday), "+1~+7", diamondIcon);
        buttomItemLayout2.setTextGravity(3);
        buttomItemLayout2.setTextSize(16);
        buttomItemLayout2.setDescTextSize(16);
        buttomItemLayout2.setImageSize(dpToPx, dpToPx);
        buttomItemLayout2.setDescTVWidth(DimenUtil.dpToPx(48));
        ButtomItemLayout buttomItemLayout3 = findViewById(ViewIds.diamond_desc_3);
        buttomItemLayout3.setContent(ResourceUtils.getString(StringIds.lib_win_title), "+1", diamondIcon);
        buttomItemLayout3.setTextGravity(3);
        buttomItemLayout3.setTextSize(16);
        buttomItemLayout3.setDescTextSize(16);
        buttomItemLayout3.setImageSize(dpToPx, dpToPx);
        buttomItemLayout3.setDescTVWidth(DimenUtil.dpToPx(48));
    }

    private void onWatchVideoClick(View view) {
        // Needs only one ready source. The button itself is disabled by refreshVideoButton while
        // none is ready.
        if (AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002)) {
            AdManager.getInstance().isAllReady(new int[]{0, 1}, 14002);
            AdManager.getInstance().showRewardAd(14002, this.diamondListener);
            // Dismisses right after starting the ad, so the reward goes to diamondListener rather
            // than this dialog.
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("info", "1");
            GameAnalytics.getInstance().logEvent("Click_Diamond_Video", bundle);
            // Starts the 180000 ms cooldown that both this button and the NoHintDialog video
            // button check.
            GamePreferences.getInstance().putLong(GamePreferences.diamondLastAdTime, System.currentTimeMillis());
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("info", "0");
        GameAnalytics.getInstance().logEvent("Click_Diamond_Video", bundle2);
        GameAnalytics.getInstance().logAdBlocked("reward", "diamondVideo", false);
        String string = ResourceUtils.getString(StringIds.lib_try_later);
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            string = ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video));
        }
        Toast.makeText(AppContext.context, string, 0).show();
    }

    private void refreshVideoButton() {
        // Same rule as NoHintDialog.refreshPlayButton: disabled when no source is ready or within
        // 3 minutes of the last diamond video.
        if (!AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002) || System.currentTimeMillis() - GamePreferences.getInstance().getLong(GamePreferences.diamondLastAdTime, 0) <= 180000) {
            this.diamondButton.setImageRightText(" " + ResourceUtils.getString(StringIds.lib_waiting));
            this.diamondButton.setAlpha(0.5f);
            this.diamondButton.setEnabled(false);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                this.diamondButton.setErrorVisible(true);
                ButtomItemLayout buttomItemLayout = this.diamondButton;
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                sb.append(ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video)));
                sb.append(")");
                buttomItemLayout.setErrorMessage(sb.toString());
                return;
            }
            return;
        }
        this.diamondButton.setImageRightText(null);
        this.diamondButton.setAlpha(1.0f);
        this.diamondButton.setEnabled(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with addListener in the constructor.
        AdManager.getInstance().removeAdListener(this);
    }

    @Override
    public void onAdLoaded(int adType, int entranceId) {
        // Re-evaluates readiness and the cooldown once an ad for this entrance has loaded.
        if (entranceId == 14002) {
            refreshVideoButton();
        }
    }

    @Override
    public void onAdClosed(int adType, int entranceId) {
    }

    @Override
    public void onAdRewarded(int adType, int entranceId) {
    }

    @Override
    public void onAdOpened(int adType, int entranceId) {
    }

    @Override
    public void onAdImpression(int adType, int entranceId) {
        AdEventNotifier.notifyAdImpression(this, adType, entranceId);
    }

    @Override
    public void onAdShowFailed(int adType, int entranceId) {
        AdEventNotifier.notifyAdShowFailed(this, adType, entranceId);
    }

    @Override
    public void onAdClicked(int adType, int entranceId) {
    }
}
