/*
 * Shows the win summary: level name, used time, best time, score, grade info and an energy reward.
 * The constructor wires the buttons, and it shows the reward-video button only if a rewarded ad is
 * ready at that moment. show() fills in the time, best time and score, adds one energy, and then
 * displays the dialog. Watching the video through tryShowRewardVideo registers a listener that
 * grants a second energy and hides the button. Because the dialog is not cancelable, the only ways
 * out are the new-game, replay, grade and game-type actions.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnono.android.game.selnerel.GameActivity;

import common.NetworkUtils;
import app.util.ResourceUtils;
import app.common.ShareUtils;
import app.selnerel.AdManager;
import app.selnerel.GameAnalytics;
import app.resources.AppContext;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.theme.TintingInflater;
import app.util.LifeManager;
import app.util.TimeFormatter;
import selnerel.core.Energy;
import selnerel.core.GameState;

public class WinDialog extends BaseDialog {
    /**
     * The game's time used, read once when the dialog is built. A later change to the game state's
     * time does not reach show().
     */
    protected long timeUsed = GameState.getDisplayTime();
    protected GameActivity activity;
    protected TextView timeText;
    protected ImageView gradeIcon;
    protected TextView gradeTypeText;
    protected View gradeInfoLayout;
    protected View buttonLayout;
    protected TextView minTimeText;
    protected ImageView statisticsIcon;
    protected ImageView shareIcon;
    protected ImageView replayIcon;
    protected ImageView playAdIcon;
    protected TextView diamondCountText;
    protected View marginView;
    protected TextView scoreText;
    protected TextView difficultyText;

    public WinDialog(GameActivity activity) {
        super(activity);

        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_game_win, null));

        this.activity = activity;

        difficultyText = findViewById(ViewIds.text_difficulty_value);
        difficultyText.setText(GameState.getLevelName());

        timeText = findViewById(ViewIds.time_value);

        gradeIcon = findViewById(ViewIds.iv_grade);
        gradeIcon.setOnClickListener(v -> onGradeClick(v));
        // Under the themes with dark dialogs (dark, black and brown) the icon is drawn white.
        if (ThemeManager.getInstance().isDark() || ThemeManager.getInstance().isBlack() || ThemeManager.getInstance().isBrown())
            gradeIcon.setColorFilter(Color.WHITE);

        gradeTypeText = findViewById(ViewIds.tv_grade_type);
        gradeInfoLayout = findViewById(ViewIds.layout_grade_info);

        View gameTypeLayout = findViewById(ViewIds.layout_game_type);
        // Only the dark theme halves the opacity here, while the grade icon's white tint also
        // applies to the black and brown themes.
        gameTypeLayout.setAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1);
        gameTypeLayout.setOnClickListener(v -> onGameTypeClick(v));

        View newGameLayout = findViewById(ViewIds.layout_new_game);
        newGameLayout.setVisibility(View.VISIBLE);
        buttonLayout = findViewById(ViewIds.button_layout);
        // The new-game row is forced visible and the button row is forced hidden, whatever the
        // layout declares.
        buttonLayout.setVisibility(View.GONE);

        newGameLayout.setAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1);
        newGameLayout.setOnClickListener(v -> onNewGameClick(v));

        minTimeText = findViewById(ViewIds.minium_time_value);
        statisticsIcon = findViewById(ViewIds.iv_statistics);
        statisticsIcon.setOnClickListener(v -> onStatisticsClick(v));

        replayIcon = findViewById(ViewIds.iv_replay);
        replayIcon.setOnClickListener(v -> onReplayClick(v));

        shareIcon = findViewById(ViewIds.iv_share);
        shareIcon.setOnClickListener(v -> onShareClick(v));

        diamondCountText = findViewById(ViewIds.tv_diamond_count);
        diamondCountText.setText("+1");
        marginView = findViewById(ViewIds.marginView);

        // The ready check runs once here. marginView is visible exactly when the ad button is
        // hidden, and grantDoubleReward keeps that pairing.
        boolean rewardReady = AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002);
        if (rewardReady) {
            marginView.setVisibility(View.GONE);
        } else {
            marginView.setVisibility(View.VISIBLE);
        }

        playAdIcon = findViewById(ViewIds.play_ad);
        playAdIcon.setVisibility(rewardReady ? View.VISIBLE : View.GONE);
        playAdIcon.setOnClickListener(v -> onPlayAdClick(v));

        // Back presses and outside taps cannot close the dialog, so it stays open until a button
        // handler dismisses it.
        setCancelable(false);
        scoreText = findViewById(ViewIds.score);
    }

    /**
     * Runs from the reward listener. It adds a diamond again, on top of the one added in show(),
     * and hides the ad button so it cannot be used a second time.
     */
    private void grantDoubleReward() {
        Energy.getInstance().addOne();
        diamondCountText.setText("+2");
        playAdIcon.setVisibility(View.GONE);
        marginView.setVisibility(View.VISIBLE);
    }

    private void reportVideoClick(boolean success) {
        Bundle bundle = new Bundle();
        // The result is logged as "1" when a video was shown and "0" otherwise.
        bundle.putString("info", success ? "1" : "0");
        GameAnalytics.getInstance().logEvent("Click_Result_Video", bundle);
    }

    private boolean tryShowRewardVideo() {
        boolean shown = AdManager.getInstance().showAnyAd(new int[]{0, 1}, 14002);
        // Registered only for a video that shows, so no later reward at this id doubles it.
        if (shown) {
            AdManager.getInstance().setRewardListener(14002, () -> grantDoubleReward());
        }
        reportVideoClick(shown);
        return shown;
    }

    private void showNewGameDialog() {
        NewGameDialog dialog = new NewGameDialog(activity, true);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onGradeClick(View v) {
        dismiss();
        showNewGameDialog();
    }

    private void onGameTypeClick(View v) {
        dismiss();
        showNewGameDialog();
    }

    private void onNewGameClick(View v) {
        // When no life can be used, nothing happens and the dialog stays open.
        if (!LifeManager.useLife())
            return;

        dismiss();
        activity.stopTimer();
        // The dialog is closed and the timer stopped before the new level starts, which reuses the
        // current level index.
        activity.startNewLevelWithAd(GameState.getLevelIndex());
    }

    private void onStatisticsClick(View v) {
        new ResetStatsDialog(activity, false).open();
    }

    private void onReplayClick(View v) {
        if (!LifeManager.useLife())
            return;
        // Nothing happens if no life can be used. Otherwise the restart is requested before the
        // dialog is dismissed.
        activity.restartWithAd();

        dismiss();
    }

    private void onShareClick(View v) {
        String message = ResourceUtils.getString(StringIds.number_share_message, ResourceUtils.getString(StringIds.number_app_name), "http://share.example");
        ShareUtils.share(activity, ResourceUtils.getString(StringIds.number_app_name), message);

        GameAnalytics.getInstance().logEvent("Click_Result_Page_Share", null);
    }

    private void onPlayAdClick(View v) {
        // The ad is checked again at tap time, since it may have stopped being ready after the
        // constructor ran. A ready ad that still fails to show is logged as blocked with true; an
        // ad that is not ready is logged with false.
        if (AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002)) {
            if (!tryShowRewardVideo()) {
                GameAnalytics.getInstance().logAdBlocked("reward", "winDialog", true);
            }
        } else {
            reportVideoClick(false);
            String message = ResourceUtils.getString(StringIds.lib_try_later);
            // The general try-later text is replaced by the no-network message only when the
            // network is unavailable.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                message = ResourceUtils.getString(StringIds.number_no_network_ad, ResourceUtils.getString(StringIds.lib_video));
            }
            Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show();

            GameAnalytics.getInstance().logAdBlocked("reward", "winDialog", false);
        }
    }

    @Override
    public void show() {
        TimeFormatter tf = new TimeFormatter();
        // The used time is shown only when no time remains; otherwise the time field shows "-".
        if (GameState.getRemainingTime() <= 0)
            timeText.setText(tf.formatDuration(timeUsed));
        else timeText.setText("-");

        minTimeText.setText(tf.formatDuration(GamePreferences.getInstance().getMinDuration(false, GameState.getLevelIndex())));
        // Runs on every show(), so showing the same instance twice adds twice.
        Energy.getInstance().addOne();
        // The grade views are made visible only when that preference is on; otherwise they keep
        // their layout visibility.
        if (GamePreferences.getInstance().isShowGradeIcon()) {
            gradeInfoLayout.setVisibility(View.VISIBLE);
            gradeIcon.setVisibility(View.VISIBLE);
            gradeTypeText.setText(GameState.getLevelName());
        }
        scoreText.setText("" + GameState.calculateWinScore());
        // All fields are filled before the base show(), so the dialog first appears with its final
        // values.
        super.show();
    }
}
