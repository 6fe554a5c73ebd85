/*
 * Explains how diamonds are earned and offers a "+2" rewarded video for them. The constructor
 * shows the current Energy count, fills three description rows, sets the video button's state and
 * registers the dialog as AdManager's ad listener; dismiss() unregisters it. While the dialog is
 * open, an ad loaded for entrance 14002 re-runs the button refresh, so a disabled button can
 * become clickable without reopening. The button stays disabled during a three-minute cooldown
 * counted from the diamondLastAdTime preference, which a successful click here renews and which
 * NoHintDialog reads for its own play button.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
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

public class DiamondDescDialog extends BaseDialog implements AdEventListener2 {
    /**
     * Package-visible; its enabled state, alpha, waiting text and error text are set only by
     * refreshVideoButton().
     */
    ButtomItemLayout diamondButton;
    private AdRewardListener diamondListener;
    /**
     * The GameActivity passed in, kept for the network check when a click finds no ad ready.
     */
    private Context context;

    public DiamondDescDialog(GameActivity gameActivity, AdRewardListener adRewardListener) {
        super(gameActivity);
        this.diamondListener = adRewardListener;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_diamon_desc, null));
        this.context = gameActivity;
        ((TextView) findViewById(ViewIds.tv_diamond_count)).setText(Energy.getInstance().get() + "");
        boolean dark = ThemeManager.getInstance().isDark();
        this.diamondButton = findViewById(ViewIds.item1);
        diamondButton.setContent(null, "+2", DrawableIds.number_icon_diamond);
        diamondButton.setCenterImage(DrawableIds.number_toolbar_play);
        Drawable drawable = ThemeManager.getInstance().getDrawable(DrawableIds.number_btn_click_expert_selector);
        // A value of 128 out of 255 makes the background half transparent in the dark theme, in
        // line with the 0.5 view alphas used elsewhere.
        drawable.setAlpha(dark ? 128 : 255);
        diamondButton.setBackground(drawable);
        // Must run after diamondButton is assigned and its content set, since it only adjusts the
        // enabled state, alpha and side texts.
        refreshVideoButton();
        diamondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiamondDescDialog.this.onWatchVideoClick(view);
            }
        });
        // Registering here is what lets onAdLoaded re-enable the button; dismiss() removes the
        // listener again.
        AdManager.getInstance().setAdListener(this);
        populateDescriptions();
    }

    /**
     * Fills the three fixed rows with their reward labels: "+10" for the first game, "+1~+7" for
     * daily login (the same range DailyLoginDialog pays for days 1 to 7) and "+1" for a win. Each
     * row gets identical styling: text sizes of 16, a 16 dp square icon and a 48 dp value column.
     */
    private void populateDescriptions() {
        ButtomItemLayout firstGame = findViewById(ViewIds.diamond_desc_1);
        int diamondIcon = DrawableIds.number_icon_diamond;
        firstGame.setContent(ResourceUtils.getString(StringIds.lib_first_game), "+10", diamondIcon);
        // Each row's label is left-aligned.
        firstGame.setTextGravity(Gravity.LEFT);
        int iconSize = DimenUtil.dpToPx(16);
        firstGame.setTextSize(16);
        firstGame.setDescTextSize(16);
        firstGame.setImageSize(iconSize, iconSize);
        firstGame.setDescTVWidth(DimenUtil.dpToPx(48));
        ButtomItemLayout dailyLogin = findViewById(ViewIds.diamond_desc_2);
        dailyLogin.setContent(ResourceUtils.getString(StringIds.lib_text_login_everyday), "+1~+7", diamondIcon);
        dailyLogin.setTextGravity(Gravity.LEFT);
        dailyLogin.setTextSize(16);
        dailyLogin.setDescTextSize(16);
        dailyLogin.setImageSize(iconSize, iconSize);
        dailyLogin.setDescTVWidth(DimenUtil.dpToPx(48));
        ButtomItemLayout win = findViewById(ViewIds.diamond_desc_3);
        win.setContent(ResourceUtils.getString(StringIds.lib_win_title), "+1", diamondIcon);
        win.setTextGravity(Gravity.LEFT);
        win.setTextSize(16);
        win.setDescTextSize(16);
        win.setImageSize(iconSize, iconSize);
        win.setDescTVWidth(DimenUtil.dpToPx(48));
    }

    private void onWatchVideoClick(View view) {
        // Readiness is checked again at click time because it can change after the button was last
        // refreshed.
        if (AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002)) {
            AdManager.getInstance().isAllReady(new int[]{0, 1}, 14002);
            AdManager.getInstance().showRewardAd(14002, this.diamondListener);
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("info", "1");
            GameAnalytics.getInstance().logEvent("Click_Diamond_Video", bundle);
            // Stamping the current time starts the 180000 ms cooldown that both refreshVideoButton
            // here and NoHintDialog's play button honour.
            GamePreferences.getInstance().putLong(GamePreferences.diamondLastAdTime, System.currentTimeMillis());
            return;
        }
        // With no ad ready, the dialog stays open; the click is logged with info "0" and a blocked
        // event, and a toast explains why.
        Bundle bundle = new Bundle();
        bundle.putString("info", "0");
        GameAnalytics.getInstance().logEvent("Click_Diamond_Video", bundle);
        GameAnalytics.getInstance().logAdBlocked("reward", "diamondVideo", false);
        String message = ResourceUtils.getString(StringIds.lib_try_later);
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            message = ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video));
        }
        Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the button into a waiting state, half transparent and disabled, when no source for
     * 14002 is ready or when at most 180000 ms have passed since diamondLastAdTime. Example: an ad
     * shown at time T keeps the button waiting at T+120000 and at exactly T+180000, and frees it
     * from T+180001 if an ad is ready. The bracketed no-network error is added only when the
     * network is down.
     */
    private void refreshVideoButton() {
        if (!AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002) || System.currentTimeMillis() - GamePreferences.getInstance().getLong(GamePreferences.diamondLastAdTime, 0) <= 180000) {
            this.diamondButton.setImageRightText(" " + ResourceUtils.getString(StringIds.lib_waiting));
            this.diamondButton.setAlpha(0.5f);
            this.diamondButton.setEnabled(false);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                this.diamondButton.setErrorVisible(true);
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                sb.append(ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video)));
                sb.append(")");
                this.diamondButton.setErrorMessage(sb.toString());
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
        // Pairs with the constructor's registration, so a closed dialog no longer receives
        // onAdLoaded refreshes.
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
        // Impression and show-failure events are passed to AdEventNotifier with this dialog as the
        // source; the other callbacks do nothing here.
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
