/*
 * Shown when the player has no hints left, offering one hint for a video or for two diamonds. The
 * constructor styles both buttons and sets the video button's state using the same three-minute
 * diamondLastAdTime cooldown that DiamondDescDialog uses. It also marks the diamond button with an
 * error line based on the current Energy count. The dialog registers as AdManager's ad listener so
 * that an ad loading for entrance 14002 refreshes the video button; dismiss() unregisters it and
 * clears the failure-logging flag. Paying with diamonds deducts them and calls addReward(1) on the
 * ControlPanel.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import ads2.AdEventListener2;
import ads2.AdEventNotifier;
import app.selnerel.AdManager;
import app.selnerel.GameAnalytics;
import com.galnono.android.game.selnerel.GameActivity;
import com.galnono.android.game.selnerel.ui.ButtomItemLayout;
import com.galnono.android.game.selnerel.ui.ControlPanel;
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
import app.util.CenteredImageSpan;
import app.util.DimenUtil;

public class NoHintDialog extends BaseDialog implements AdEventListener2 {
    /**
     * Set once the first failed video attempt has been logged and cleared in dismiss(), so
     * repeated failures during one showing produce a single analytics event.
     */
    private boolean failureLogged;
    private Context context;
    private ButtomItemLayout playButton;
    /**
     * Receives the hint when the player pays with diamonds.
     */
    private ControlPanel controlPanel;
    private Handler handler;

    public NoHintDialog(Context context, ControlPanel controlPanel) {
        super(context);
        this.context = context;
        this.controlPanel = controlPanel;
        setContentView(TintingInflater.from(context).inflate(LayoutIds.number_dialog_no_hint, null));
        boolean dark = ThemeManager.getInstance().isDark();
        this.playButton = findViewById(ViewIds.play_ad);
        Drawable drawable = ThemeManager.getInstance().getDrawable(DrawableIds.number_btn_click_newcomer_selector);
        // A value of 128 out of 255 gives a half-transparent background in the dark theme.
        drawable.setAlpha(dark ? 128 : 255);
        this.playButton.setBackground(drawable);
        findViewById(ViewIds.play_ad).setAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1.0f);
        this.playButton.setContent("+1", "", DrawableIds.number_toolbar_play);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoHintDialog.this.onPlayVideoClick(view);
            }
        });
        // Must run after playButton is assigned; it runs again whenever onAdLoaded reports
        // entrance 14002.
        refreshPlayButton();
        ButtomItemLayout consumeDiamond = findViewById(ViewIds.consume_diamond);
        Drawable consumeBackground = ThemeManager.getInstance().getDrawable(DrawableIds.number_btn_click_easy_selector);
        consumeBackground.setAlpha(!dark ? 255 : 128);
        consumeDiamond.setBackground(consumeBackground);
        int diamondIcon = DrawableIds.number_icon_diamond;
        consumeDiamond.setContent("+1", "-2", diamondIcon);
        consumeDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoHintDialog.this.onConsumeDiamondClick(context, view);
            }
        });
        int diamondCount = Energy.getInstance().get();
        // Chooses the error line from the balance: under 2 shows "not enough diamonds", 2 to 9
        // shows the balance next to a small diamond icon, and 10 or more shows none. The line is
        // built once here and is not updated while the dialog is open.
        if (diamondCount < 2) {
            consumeDiamond.setErrorVisible(true);
            consumeDiamond.setErrorMessage("(" + ResourceUtils.getString(StringIds.lib_not_enough_diamonds) + ")");
        } else if (diamondCount < 10) {
            consumeDiamond.setErrorVisible(true);
            Drawable icon = ResourceUtils.getDrawable(diamondIcon);
            // The icon is sized to 10 dp square so the span can draw it inline with the error
            // text.
            icon.setBounds(0, 0, DimenUtil.dpToPx(10), DimenUtil.dpToPx(10));
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(icon);
            // the "D" placeholder is replaced by the diamond icon
            SpannableString spannableString = new SpannableString("（D " + diamondCount + ")");
            // Range 1..2 is the character right after the full-width bracket.
            spannableString.setSpan(centeredImageSpan, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // With 5 diamonds, the message shows the full-width bracket, then the icon in place of
            // D, then " 5)".
            consumeDiamond.setErrorMessage(spannableString);
        }
        this.handler = new Handler();
        AdManager.getInstance().setAdListener(this);
    }

    private void onPlayVideoClick(View view) {
        // adShown is false when no ad source is ready. In that case the dialog stays open and
        // shows a toast; otherwise the video plays and its reward adds the hint.
        boolean isAllReady = AdManager.getInstance().isAllReady(new int[]{0, 1}, 14002);
        // showAnyAd tries sources 0 and 1 for entrance 14002 and returns whether an ad was shown,
        // which decides between closing the dialog and showing the toast below.
        boolean adShown = AdManager.getInstance().showAnyAd(new int[]{0, 1}, 14002);
        if (adShown) {
            dismiss();
        } else {
            String message = ResourceUtils.getString(StringIds.lib_try_later);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                message = ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video));
            }
            Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show();
        }
        // after one failed attempt, further failures are not logged until the dialog is dismissed
        if (!this.failureLogged || adShown) {
            // Example: a failed click logs once and sets the flag, a second failed click logs
            // nothing, and a later successful click logs again. Each logged click reports "1" only
            // when both sources were ready; otherwise a blocked event records whether any source
            // was ready.
            Bundle bundle = new Bundle();
            bundle.putString("info", isAllReady ? "1" : "0");
            GameAnalytics.getInstance().logEvent("Click_Nohint_Video", bundle);
            if (!isAllReady) {
                GameAnalytics.getInstance().logAdBlocked("compose", "nohintDialog", AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002));
            }
            if (!adShown) {
                this.failureLogged = true;
            }
        }
    }

    /**
     * Needs at least 2 diamonds: with 7 the balance becomes 5, one hint is added and the dialog
     * closes. With fewer, and only when the context is a GameActivity, the buy-diamond dialog
     * opens while this one stays open.
     */
    private void onConsumeDiamondClick(Context context, View view) {
        if (Energy.getInstance().get() >= 2) {
            Energy.getInstance().setValue(Energy.getInstance().get() - 2);
            this.controlPanel.addReward(1);
            dismiss();
        } else if (context instanceof GameActivity) {
            ((GameActivity) context).showBuyDiamondDialog();
        }
    }

    /**
     * Follows the same waiting rule as DiamondDescDialog's video button. The button is disabled
     * and half transparent when no source for 14002 is ready or when at most 180000 ms have passed
     * since diamondLastAdTime, which a diamond video sets. The "+1" centre text appears only in
     * the ready state.
     */
    private void refreshPlayButton() {
        if (!AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002) || System.currentTimeMillis() - GamePreferences.getInstance().getLong(GamePreferences.diamondLastAdTime, 0) <= 180000) {
            this.playButton.setImageRightText(" " + ResourceUtils.getString(StringIds.lib_waiting));
            this.playButton.setAlpha(0.5f);
            this.playButton.setEnabled(false);
            this.playButton.setCenterText(null);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                this.playButton.setErrorVisible(true);
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                sb.append(ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video)));
                sb.append(")");
                this.playButton.setErrorMessage(sb.toString());
            }
            return;
        }
        this.playButton.setImageRightText(null);
        this.playButton.setAlpha(1.0f);
        this.playButton.setEnabled(true);
        this.playButton.setCenterText("+1");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the flag here lets the next showing log its first failed video click again.
        this.failureLogged = false;
        AdManager.getInstance().removeAdListener(this);
    }

    @Override
    public void onAdLoaded(int adType, int entranceId) {
        // An ad loaded for this entrance can change readiness, so the button state is recomputed.
        if (entranceId == 14002) {
            refreshPlayButton();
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
        // Forwarded with this dialog as the source, as onAdShowFailed is; the remaining callbacks
        // are empty.
        AdEventNotifier.notifyAdImpression(this, adType, entranceId);
    }

    @Override
    public void show() {
        // The event is logged after the base class has shown the dialog.
        super.show();
        GameAnalytics.getInstance().logEvent("No_Hint_Dialog", null);
    }

    @Override
    public void onAdShowFailed(int adType, int entranceId) {
        AdEventNotifier.notifyAdShowFailed(this, adType, entranceId);
    }

    @Override
    public void onAdClicked(int adType, int entranceId) {
    }
}
