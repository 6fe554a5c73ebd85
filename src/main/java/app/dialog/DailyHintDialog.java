/*
 * Offers the daily hint bonus in exchange for a rewarded video. The constructor shows "+N" using
 * the daily hint number from GamePreferences and wires the two clicks. Pressing play either starts
 * a reward ad, whose outcome goes to the supplied listener, or shows a toast; in both cases it
 * logs the click and closes the dialog. The dialog cannot be cancelled with back or an outside
 * touch, and show() keeps the underlined cancel link hidden for one second, posting its reveal
 * through a Handler created in the constructor.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.selnerel.AdManager;
import app.selnerel.AdRewardListener;
import app.selnerel.GameAnalytics;
import common.NetworkUtils;
import app.util.ResourceUtils;
import app.theme.TintingInflater;
import app.resources.AppContext;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;

public class DailyHintDialog extends BaseDialog {
    /**
     * Receives the rewarded-ad result; this dialog only hands it to AdManager and never calls it
     * itself.
     */
    private AdRewardListener listener;
    private Handler handler;
    private TextView cancelButton;

    public DailyHintDialog(Context context, AdRewardListener adRewardListener) {
        super(context);
        this.listener = adRewardListener;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_daily_hint, null));
        findViewById(ViewIds.play_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyHintDialog.this.onPlayAdClick(context, view);
            }
        });
        ((TextView) findViewById(ViewIds.hint_count)).setText("+" + GamePreferences.getInstance().getDailyHintNumber());
        findViewById(ViewIds.play_ad).setAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1.0f);
        this.cancelButton = findViewById(ViewIds.tv_cancel);
        // setFlags replaces every paint flag, so anti-aliasing has to be turned back on afterwards.
        this.cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.cancelButton.getPaint().setAntiAlias(true);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyHintDialog.this.onCancelClick(view);
            }
        });
        this.handler = new Handler();
        // With cancelling disabled, the only ways out are the play button and the cancel link that
        // show() reveals after a delay.
        setCancelable(false);
    }

    private void onPlayAdClick(Context context, View view) {
        // Readiness is checked over ad sources 0 and 1 for entrance 14002, and any one ready
        // source is enough to show the ad.
        if (AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002)) {
            // Read before showing, so the analytics "info" value is "1" only when both sources
            // were ready; a partial "0" also logs a blocked event with true.
            boolean isAllReady = AdManager.getInstance().isAllReady(new int[]{0, 1}, 14002);
            AdManager.getInstance().showRewardAd(14002, this.listener);
            Bundle bundle = new Bundle();
            bundle.putString("info", isAllReady ? "1" : "0");
            GameAnalytics.getInstance().logEvent("Click_Daily_Hint_Video", bundle);
            if (!isAllReady) {
                GameAnalytics.getInstance().logAdBlocked("reward", "dailyHint", true);
            }
        } else {
            Bundle bundle = new Bundle();
            String message = ResourceUtils.getString(StringIds.lib_try_later);
            // Without a network, the generic try-later text is replaced by the no-network message
            // for videos.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                message = ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video));
            }
            Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show();
            bundle.putString("info", "0");
            GameAnalytics.getInstance().logEvent("Click_Daily_Hint_Video", bundle);
            GameAnalytics.getInstance().logAdBlocked("reward", "dailyHint", false);
        }
        // Reached on both branches, so the dialog closes even when no ad could be shown.
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void showCancelButton() {
        this.cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DailyHintDialog.this.showCancelButton();
            }
        }, 1000);
        // The link is hidden just after the reveal is posted, which is fine because the posted
        // runnable runs on a later pass of the handler's looper when show() is called on the
        // thread that built the dialog. INVISIBLE keeps the link's space, so the dialog does not
        // resize when it appears. Each show() hides the link again and schedules a fresh reveal.
        this.cancelButton.setVisibility(View.INVISIBLE);
    }
}
