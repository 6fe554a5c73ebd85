/*
 * Offers a new game at one of six difficulty levels (0 to 5), a replay of the current game, or a
 * time challenge. Every start goes through canStart, which spends a life via LifeManager.useLife;
 * the dialog closes only when that succeeds, otherwise it stays open. startGame then stores the
 * time-challenge flag, stops the activity timer and starts the level, and records success in
 * started for callers to poll and later clear. dismiss() preloads ads for groups 2 and 3 when the
 * preference allows, and show() fills the ad area when such an ad is ready.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.galnono.android.game.selnerel.GameActivity;

import app.selnerel.AdManager;
import app.theme.TintingInflater;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.util.LifeManager;

import java.util.Random;

public class NewGameDialog extends BaseDialog {
    private GameActivity activity;
    /**
     * Becomes true only when startNewLevelWithAd returns without throwing; only clearStarted sets
     * it back.
     */
    private boolean started = false;

    /**
     * showReplay controls whether the replay entry is visible.
     */
    public NewGameDialog(GameActivity gameActivity, boolean showReplay) {
        super(gameActivity);
        activity = gameActivity;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_new_game, null));
        boolean dark = ThemeManager.getInstance().isDark();
        View veryEasy = findViewById(ViewIds.tv_very_easy);
        // Each entry is drawn at half alpha in the dark theme, full alpha otherwise.
        veryEasy.setAlpha(dark ? 0.5f : 1.0f);
        veryEasy.setOnClickListener(NewGameDialog.this::onVeryEasyClick);
        View easy = findViewById(ViewIds.tv_easy);
        easy.setOnClickListener(NewGameDialog.this::onEasyClick);
        easy.setAlpha(dark ? 0.5f : 1.0f);
        View medium = findViewById(ViewIds.tv_medium);
        medium.setOnClickListener(NewGameDialog.this::onMediumClick);
        medium.setAlpha(dark ? 0.5f : 1.0f);
        View advanced = findViewById(ViewIds.tv_adavanced);
        advanced.setOnClickListener(NewGameDialog.this::onAdvancedClick);
        advanced.setAlpha(dark ? 0.5f : 1.0f);
        View hard = findViewById(ViewIds.tv_hard);
        hard.setOnClickListener(NewGameDialog.this::onHardClick);
        hard.setAlpha(dark ? 0.5f : 1.0f);
        View expert = findViewById(ViewIds.tv_expert);
        expert.setOnClickListener(NewGameDialog.this::onExpertClick);
        expert.setAlpha(dark ? 0.5f : 1.0f);
        View replay = findViewById(ViewIds.tv_replay);
        // GONE also removes the replay entry's space from the layout, not just its image.
        replay.setVisibility(showReplay ? View.VISIBLE : View.GONE);
        replay.setOnClickListener(NewGameDialog.this::onReplayClick);
        replay.setAlpha(dark ? 0.5f : 1.0f);
        View timeChallenge = findViewById(ViewIds.tv_time_challenge);
        timeChallenge.setOnClickListener(NewGameDialog.this::onTimeChallengeClick);
        timeChallenge.setAlpha(dark ? 0.5f : 1.0f);
    }

    private void onVeryEasyClick(View view) {
        // startLevel returns false when no life could be spent, leaving the dialog open.
        if (startLevel(0)) {
            dismiss();
        }
    }

    /**
     * The preload runs as soon as BaseDialog.dismiss starts its collapse animation, not after the
     * dialog has closed.
     */
    public void dismiss() {
        super.dismiss();
        if (GamePreferences.getInstance().isNewDialogAdEnabled() && AdManager.getInstance() != null) {
            AdManager.getInstance().preloadAds(new int[]{2, 3}, 14004);
        }
    }

    private void onEasyClick(View view) {
        if (startLevel(1)) {
            dismiss();
        }
    }

    private void onMediumClick(View view) {
        if (startLevel(2)) {
            dismiss();
        }
    }

    private void onAdvancedClick(View view) {
        if (startLevel(3)) {
            dismiss();
        }
    }

    private void onHardClick(View view) {
        if (startLevel(4)) {
            dismiss();
        }
    }

    private void onExpertClick(View view) {
        if (startLevel(5)) {
            dismiss();
        }
    }

    private void onReplayClick(View view) {
        // Spends a life like startGame but neither sets the time-challenge flag nor marks started.
        if (canStart()) {
            activity.restartWithAd();
            dismiss();
        }
    }

    private void onTimeChallengeClick(View view) {
        // Any stored value other than 6 or 7 is passed straight on as the level number.
        int timeChallengeType = GamePreferences.getInstance().getTimeChallengeType();
        // 6 picks a random level, 7 lets the player choose one.
        if (timeChallengeType == 6) {
            // nextInt(6) yields 0 to 5, one of the six levels.
            timeChallengeType = new Random().nextInt(6);
        } else if (timeChallengeType == 7) {
            // The life is spent inside startGame, once a level is chosen.
            final DifficultyDialog difficultyDialog = new DifficultyDialog(activity);
            difficultyDialog.updateModeVisibility(false);
            difficultyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                    // Closing the difficulty dialog without a choice leaves this dialog open and
                    // spends no life.
                    if (difficultyDialog.isChosen()) {
                        dismiss();
                        // On this path the dialog is closed before startGame runs, and its result
                        // is not checked.
                        startGame(difficultyDialog.getDifficulty(), true);
                    }
                }
            });
            difficultyDialog.show();
            return;
        }
        if (startGame(timeChallengeType, true)) {
            dismiss();
        }
    }

    private boolean startLevel(int level) {
        return startGame(level, false);
    }

    private boolean canStart() {
        return LifeManager.useLife();
    }

    /**
     * Returns true whenever a life was spent, even if the activity calls throw; the exception is
     * printed and swallowed, and started then stays false.
     */
    private boolean startGame(int level, boolean timeChallenge) {
        if (!canStart()) {
            return false;
        }
        try {
            GamePreferences.getInstance().setTimeChallenge(timeChallenge);
            activity.stopTimer();
            activity.startNewLevelWithAd(level);
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void clearStarted() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void show() {
        super.show();
        // Unlike ResumeDialog, this does not check isNewDialogAdEnabled; the ad area is left as
        // laid out unless an ad is ready.
        if (AdManager.getInstance() != null && AdManager.getInstance().isAnyReady(new int[]{2, 3}, 14004)) {
            boolean shown = AdManager.getInstance().showAdInGroupForAny(findViewById(ViewIds.ad_layout), new int[]{2, 3}, 14004);
            // Hides the ad container when no ad could be placed into ad_layout.
            findViewById(ViewIds.ad_linear_layout).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
