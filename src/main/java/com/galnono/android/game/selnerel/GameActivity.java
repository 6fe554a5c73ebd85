/*
 * Runs a number-puzzle screen whose gameplay layout is built only when launchRunnable fires,
 * either after a splash delay or once the app-open ad closes or fails. initGameView builds a root
 * frame with a background view and a hidden video view on its first call, then inflates and wires
 * the play layout, a RepeatingTimer, the GameState listener and a banner-style ad. Each timer tick
 * goes through onTimerTick, which stores elapsed time in GameState, advances the heart countdown
 * and, in time-challenge mode, drives the progress bar and the timeout dialog. Starting a level,
 * restarting, showing a result and refilling a heart may show an ad first, with a temporary
 * AdEventListener2 that removes itself and continues on the main handler. Pausing stops the timer
 * and saves the puzzle; resuming restarts the timer unless the game is won or saved.
 */
package com.galnono.android.game.selnerel;

import effects.CountdownEffect;
import effects.VictoryEffectPlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ads2.AdEventListener2;
import ads2.AdEventNotifier;

import app.background.BgVideoView;
import app.background.GameBackgroundView;
import app.background.MediaImporter;

import app.dialog.DiamondDescDialog;
import app.dialog.NewGameDialog;
import app.dialog.LoseDialog;
import app.dialog.MessageDialog;
import app.dialog.RateDialog;
import app.dialog.ResumeDialog;
import app.dialog.SettingsDialog;
import app.dialog.ThemeMenu;
import app.dialog.WinDialog;

import app.selnerel.AdManager;
import app.selnerel.AdRewardListener;
import app.selnerel.GameAnalytics;
import app.selnerel.RemoteConfigManager;

import app.resources.AppContext;
import app.resources.ColorIds;
import app.resources.ConfigHelper;
import app.res.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.settings.GamePreferences;

import app.theme.TintingInflater;

import app.util.DimenUtil;
import app.util.LifeManager;
import app.util.LogUtil;
import app.util.MiscUtils;
import util.PermissionUtil;
import app.util.RepeatingTimer;
import app.util.ScreenUtils;
import app.util.TimeFormatter;

import app.theme.ThemeManager;

import com.galnono.android.game.library.ui.dialog.DiamondUnlockDialog;
import com.galnono.android.game.library.ui.dialog.HeartDialog;
import com.galnono.android.game.library.ui.dialog.TimeOverDialog;
import com.galnono.android.game.selnerel.control.GameSurface;
import com.galnono.android.game.selnerel.ui.ControlPanel;

import promo.CrossPromotion;

import app.App;

import base.BaseActivity;

import selnerel.core.Energy;
import selnerel.core.GameState;
import selnerel.core.Tile;

import toast.RewardToast;

import app.util.ResourceUtils;
import util.ToastUtil;

import audio.AudioPlayer;

/**
 * Main activity for the number puzzle game.
 * The gameplay layout is built once the launch delay or the app-open ad has finished.
 */
public class GameActivity extends BaseActivity
{
    /**
     * Frame that VictoryEffectPlayer and the countdown effect draw into; it is looked up from the
     * play layout on every initGameView call.
     */
    private FrameLayout animationContainer;
    /**
     * Stays null until initGameView runs, so playCellAnimation and playFlyAnimation do nothing
     * before the gameplay layout exists.
     */
    private VictoryEffectPlayer animator;
    private GameSurface gameSurface;
    private ImageView recommendIcon;
    private ImageView themeIcon;
    /**
     * Built lazily by showGradeDialog and reused between showings; reinitialize clears it so the
     * next showing builds it again.
     */
    private NewGameDialog gradeDialog;
    private ImageView gradeIcon;
    /**
     * Built lazily by onThemeClick and reused; reinitialize clears it so the next click builds a
     * fresh menu.
     */
    private ThemeMenu themeDialog;
    /**
     * Static cap on lives, 10 until initAds overwrites it from the remote config key;
     * updateHeartTimer and HeartDialog both read it.
     */
    public static long heartNumLimit = 10L;

    // Registers the built-in backgrounds with their thumbnails
    static {
        // Each array pairs a full-size drawable with its thumbnail under a background id; id 38 is
        // also the default that initGameView passes to GameBackgroundView.configure.
        GameBackgroundView.registerBackground(39, new int[]{DrawableIds.lib2_bg_39, DrawableIds.lib2_bg_39_thumbnail});
        GameBackgroundView.registerBackground(27, new int[]{DrawableIds.lib2_bg_27, DrawableIds.lib2_bg_27_thumbnail});
        GameBackgroundView.registerBackground(24, new int[]{DrawableIds.lib2_bg_24, DrawableIds.lib2_bg_24_thumbnail});
        GameBackgroundView.registerBackground(26, new int[]{DrawableIds.lib2_bg_26, DrawableIds.lib2_bg_26_thumbnail});
        GameBackgroundView.registerBackground(40, new int[]{DrawableIds.lib2_bg_40, DrawableIds.lib2_bg_40_thumbnail});
        GameBackgroundView.registerBackground(41, new int[]{DrawableIds.number_start_bg_img, DrawableIds.lib2_bg_41_thumbnail});
        GameBackgroundView.registerBackground(42, new int[]{DrawableIds.lib2_bg_42, DrawableIds.lib2_bg_42_thumbnail});
        GameBackgroundView.registerBackground(43, new int[]{DrawableIds.lib2_bg_43, DrawableIds.lib2_bg_43_thumbnail});
        GameBackgroundView.registerBackground(38, new int[]{DrawableIds.lib2_bg_38, DrawableIds.lib2_bg_38_thumbnail});
        GameBackgroundView.registerBackground(ConfigHelper.THEME_SUNFLOWER, new int[]{DrawableIds.number_bg_sunflower, DrawableIds.number_theme_thumbnail_10});
        GameBackgroundView.registerBackground(ConfigHelper.THEME_OCEAN, new int[]{DrawableIds.number_bg_ocean, DrawableIds.number_theme_thumbnail_11});
        GameBackgroundView.registerBackground(ConfigHelper.THEME_YELLOW, new int[]{DrawableIds.number_bg_yellow, DrawableIds.number_theme_thumbnail_12});
    }

    private View hintIcon;
    private ImageView dailyChallengeIcon;
    private ImageView newGameIcon;
    private TextView stepText;
    private TextView titleText;
    private TextView titleSubText;
    private View titleLayout;
    /**
     * Created on the first initGameView call and kept for the activity's life; later calls swap
     * only gamePlayView inside it.
     */
    FrameLayout rootLayout;
    /**
     * Null until the launch runnable has built the layout; onResume and the app-open ad handling
     * in adListener test it to tell whether the launch has already happened.
     */
    private View gamePlayView;
    private SettingsDialog settingDialog;
    private ViewGroup timeChallengeLayout;
    private ImageView clockIcon;
    private ProgressBar timeProgress;
    /**
     * Set by bindViews from GamePreferences and read by createTimer when it builds the
     * RepeatingTimer, so bindViews has to run before createTimer whenever the mode might change.
     */
    private boolean isTimeChallenge;
    private TextView diamondCountText;
    /**
     * Non-null only while a lose dialog is open; onTimerTick skips its time-challenge updates
     * while that dialog is showing.
     */
    private LoseDialog loseDialog;
    private TextView heartNumText;
    private TextView heartTimeText;
    private View gameIconLayout;
    private FrameLayout animationBlackCover;
    private GameBackgroundView backgroundView;
    private MediaImporter mediaImporter;
    /**
     * Replaced on every createTimer call, which stops the previous instance first, so only the
     * newest timer ticks.
     */
    private RepeatingTimer timer;
    private TextView timeText;
    private TimeFormatter timeFormatter = new TimeFormatter();
    /**
     * Non-null while a time-over dialog exists; onTimerTick opens a new one only when this is
     * null, which keeps one timeout from producing two dialogs.
     */
    private TimeOverDialog failDialog;
    private ControlPanel controlPanel;
    private ViewGroup adLayout;
    private AdManager adManager;
    /**
     * Ad type used for the banner at entrance 14000; starts at 2 and is re-picked from {2, 3} in
     * initAds and initGameView.
     */
    private int adSlot = 2;

    /**
     * Static completion for the diamond flight, so the two diamonds are credited only when the
     * animation finishes.
     */
    private static void addTwoDiamonds()
    {
        Energy.getInstance().addTwo();
    }

    /**
     * The diamond icon flies with a 0.8 scale, and the two diamonds are added only after the flight
     * ends.
     */
    private void playDiamondAnimation()
    {
        Runnable onFinish = () -> addTwoDiamonds();
        playFlyAnimation(DrawableIds.number_icon_diamond, dailyChallengeIcon, onFinish, 0.8f);
    }

    /**
     * Clearing the field lets onTimerTick resume progress-bar and timeout handling after the lose
     * dialog closes.
     */
    private void onLoseDismissed(DialogInterface dialog)
    {
        loseDialog = null;
    }
    /**
     * Number of First_Min events already logged, from 0 to 3; loaded from preferences in onCreate
     * and saved each time it advances.
     */
    private int minuteMilestone = 0;
    /**
     * True only when onCreate found no new-user timestamp and wrote one.
     */
    private boolean isFirstLaunch = false;
    /**
     * Created while the activity is constructed on the main thread, so everything posted to it
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Held as a single instance so removeCallbacks can cancel a pending launch and repost it to
     * run at once.
     */
    private Runnable launchRunnable = () -> onLaunch();
    /**
     * True between onResume and onPause; onLaunch uses it to apply resume handling when the layout
     * is built while the activity is already in the foreground.
     */
    private boolean isResumed = false;

    /**
     * Restarts play through updateLayoutState with the network dialog allowed. A ResumeDialog
     * opens only if onPause flagged restartPending while finishing, the configured threshold is
     * above zero, and the background time exceeds it. For example, with a threshold of 30000 ms
     * and a timestamp saved 40000 ms ago, 40000 > 30000 opens the dialog.
     */
    private void resumeFromBackground()
    {
        updateLayoutState(true);

        if (AppContext.restartPending
            && GamePreferences.getInstance().getShowResumeDlgTime() > 0
            && System.currentTimeMillis() - GamePreferences.getInstance().getBackgroundTimestamp()
            > GamePreferences.getInstance().getShowResumeDlgTime())
        {
            ResumeDialog dialog = new ResumeDialog(this);
            dialog.setOnDismissListener(this::onResultDismissed);
            // The timer is stopped while the ResumeDialog is open; onResultDismissed starts it
            // again.
            timer.stop();
            dialog.show();
        }

        // Cleared whether or not the dialog was shown, so the check applies only to the first
        // resume after the flag was set.
        AppContext.restartPending = false;
        LogUtil.error("GameActivity", "onActivityResume");
    }

    private void initGameView()
    {
        try {
            // The root frame, background view and video view are created only once; later calls
            // rebuild only the play layout.
            if (rootLayout == null) {
                rootLayout = new FrameLayout(getApplicationContext());
                // Must run before the GameBackgroundView constructor, which comes right after it;
                // 38 is the default background id.
                GameBackgroundView.configure(ConfigHelper.OUTPUT_PATH, ConfigHelper.COPY_PATH, 38);
                backgroundView = new GameBackgroundView(this.getApplicationContext());

                BgVideoView videoView = new BgVideoView(this.getApplicationContext());
                rootLayout.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rootLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The video layer starts hidden and is handed to the background view, which
                // decides when it is used.
                videoView.setVisibility(View.INVISIBLE);
                backgroundView.setVideoView(videoView);
                mediaImporter = new MediaImporter(backgroundView, ConfigHelper.OUTPUT_PATH, ConfigHelper.COPY_PATH);
                setContentView(rootLayout);
            }

            // Inflated with a null parent, so layout parameters are supplied when it is added to
            // rootLayout below.
            FrameLayout newGameView = (FrameLayout) TintingInflater.from(this).inflate(LayoutIds.number_game_play, null);
            // On a refresh the old play layout is removed first, so only one play layout sits
            // above the background layers.
            if (gamePlayView != null) {
                rootLayout.removeView(gamePlayView);
            }
            gamePlayView = newGameView;
            rootLayout.addView(gamePlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            int bgId = GamePreferences.getInstance().getBackground();
            // setBackground returns the id actually applied; when it differs from the stored id,
            // the returned id is saved so later launches ask for a usable one.
            int resolvedBg = backgroundView.setBackground(bgId);
            if (bgId != resolvedBg) {
                GamePreferences.getInstance().setBackground(resolvedBg);
            }

            // bindViews must come before createTimer because it sets isTimeChallenge, which the
            // new timer is built with.
            bindViews();
            gameSurface = findViewById(ViewIds.game_view2);
            adLayout = findViewById(ViewIds.ad_layout);
            timeText = findViewById(ViewIds.text_time);
            // The timer exists before the listener, which stops it when a won game is restored.
            createTimer();
            setupLevelListener();

            // In time-challenge mode the timer value is the remaining time, so a saved value of 0
            // means there is no saved countdown, and the timer starts from the full limit of the
            // current level.
            long savedElapsed = GameState.getElapsedTime();
            if (isTimeChallenge && savedElapsed == 0) {
                savedElapsed = GameState.getTimeLimit(GameState.getLevelIndex());
            }
            timer.setValue(savedElapsed);

            controlPanel = findViewById(ViewIds.control_panel);
            controlPanel.bindActivity(this);

            animationContainer = findViewById(ViewIds.animation_container);
            animator = new VictoryEffectPlayer(animationContainer);
            animationBlackCover = findViewById(ViewIds.animation_black_cover);

            updateDifficultyText();
            adjustLayoutHeights();

            if (isTimeChallenge) {
                // The bar's maximum is in whole seconds, for example a 90000 ms limit gives a
                // maximum of 90.
                timeProgress.setMax(GameState.getTimeLimit(GameState.getLevelIndex()) / 1000);
            }

            // Paired with unregisterAdListener in pauseControlPanel, which runs before every
            // rebuild in refreshGame.
            controlPanel.registerAdListener();

            // Ad failures are caught here so they cannot abort the rest of the layout setup.
            try {
                if (adManager != null) {
                    adManager.fillDefaultAds();
                    // adSlot is picked from ad types 2 and 3 for entrance 14000.
                    // adListener.onAdLoaded matches against it.
                    adSlot = adManager.pickAdType(new int[]{2, 3}, 14000);
                    // When the banner is not ready yet, adListener.onAdLoaded fills adLayout later
                    // if the loaded type matches adSlot.
                    if (adManager.isAdReady(adSlot, 14000)) {
                        adLayout.removeAllViews();
                        adManager.showAdInGroup(adLayout, adSlot, 14000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AppContext.context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops the control panel from receiving ad events; refreshGame and onPause when finishing
     * call it.
     */
    private void pauseControlPanel()
    {
        if (controlPanel != null) {
            controlPanel.unregisterAdListener();
        }
    }

    /**
     * Stopping and resetting sit in their own try, so the puzzle is saved even if one of them
     * throws.
     */
    private void pauseGame()
    {
        try {
            if (timer != null) {
                timer.stop();
            }
            if (controlPanel != null) {
                controlPanel.resetState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GamePreferences.getInstance().savePuzzle();
        if (gameSurface != null) {
            // Drops any work the board still has queued so it does not run while the activity is
            // paused.
            gameSurface.cancelPending();
        }
    }

    /**
     * Play resumes only when the game is neither won nor saved: the timer starts, GameState
     * resumes and the panel is told whether ads exist. Otherwise the timer stays stopped and the
     * panel just runs its pending actions. allowNetworkDialog is true from resumeFromBackground
     * and false from refreshGame.
     */
    private void updateLayoutState(boolean allowNetworkDialog)
    {
        try {
            if (!GameState.isWon() && !GameState.isSaved()) {
                if (timer != null) {
                    timer.start();
                }
                GameState.resume();
                if (controlPanel != null) {
                    controlPanel.onGameResumed(adManager != null, allowNetworkDialog);
                }
            } else {
                if (controlPanel != null) {
                    controlPanel.runPendingActions();
                }
            }
            LogUtil.error("GameActivity", "content height " + animationContainer.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from restartWithAd, directly or after the reward ad closes.
     */
    private void resetGame()
    {
        // A replay starts the same board again.
        GameState.restartGame();
        if (timer != null) {
            timer.stop();
        }
        // Relays out the board with its hint and clears the step display before a fresh timer is
        // made.
        gameSurface.relayoutWithHint();
        updateStepText();
        // Creates a new timer, which also stops the old one; the setValue and start calls below
        // act on this new instance.
        createTimer();

        // In time-challenge mode input stays off and the timer holds the full limit while the
        // countdown effect plays; after 4700 ms the posted runnable enables input and starts
        // whatever timer is current at that moment.
        if (isTimeChallenge) {
            timeProgress.setMax(GameState.getTimeLimit(GameState.getLevelIndex()) / 1000);
            Rect clockBounds = new Rect();
            clockIcon.getGlobalVisibleRect(clockBounds);
            CountdownEffect.playCountdown(animationContainer, clockBounds);
            MiscUtils.postToMainHandlerDelayed(new Runnable() {
                @Override
                public void run()
                {
                    gameSurface.setInputEnabled(true);
                    timer.start();
                }
            }, 4700);
            timer.setValue(GameState.getTimeLimit(GameState.getLevelIndex()));
            gameSurface.setInputEnabled(false);
        } else {
            // Outside time-challenge mode play starts immediately with the timer counting up.
            gameSurface.setInputEnabled(true);
            timer.start();
        }
    }

    /**
     * Margins are in pixels and are applied only when the view's layout parameters support
     * margins; otherwise the call does nothing.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Tries to show an ad of type 0 or 1 at entrance 14009 first. When none is shown, the miss is
     * logged and the end dialog opens at once; otherwise the dialog waits for the ad to close or
     * fail.
     */
    private void showResultDialog(boolean isWon)
    {
        boolean shown = adManager != null && adManager.showAnyAd(new int[]{0, 1}, 14009);
        if (!shown) {
            GameAnalytics.getInstance().logResultAdUnshown(new int[]{0, 1}, 14009);
            showEndDialog(isWon);
        } else {
            // Temporary listener that reacts only to entrance 14009, removes itself and then opens
            // the end dialog on the main handler; other events are just forwarded to
            // AdEventNotifier.
            adManager.setAdListener(new AdEventListener2() {
                // Its parameter receives the same isWon that showResultDialog was given.
                private void onRewardFinished(boolean isWon)
                {
                    adManager.removeAdListener(this);
                    showEndDialog(isWon);
                }

                private void handleEvent(int adType, int entranceType)
                {
                    if (entranceType == 14009) {
                        handler.post(() -> onRewardFinished(isWon));
                    }
                }

                @Override
                public void onAdClosed(int adType, int entranceType)
                {
                    handleEvent(adType, entranceType);
                }

                @Override
                public void onAdImpression(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdImpression(this, adType, entranceType);
                }

                @Override
                public void onAdShowFailed(int adType, int entranceType)
                {
                    handleEvent(adType, entranceType);
                }

                @Override
                public void onAdOpened(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdOpened(this, adType, entranceType);
                }

                @Override
                public void onAdRewarded(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdRewarded(this, adType, entranceType);
                }

                @Override
                public void onAdClicked(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdClicked(this, adType, entranceType);
                }

                @Override
                public void onAdLoaded(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdLoaded(this, adType, entranceType);
                }
            });
        }
    }

    /**
     * The rating prompt is offered only when the named permission is granted, the user has never
     * clicked rate nor seen the dialog, and the win counts over indexes 0 to 5 total at least 3.
     * For example, counts 1, 1, 1, 0, 0, 0 sum to 3 and qualify.
     */
    private boolean isEligibleForBonus()
    {
        if (!PermissionUtil.hasPermission(this, ConfigHelper.PERMISSION_NAME)) {
            return false;
        }
        if (GamePreferences.getInstance().getRateClickTimes() > 0 || GamePreferences.getInstance().isRateDialogShown()) {
            return false;
        }
        int totalWins = 0;
        for (int i = 0; i < 6; i++) {
            totalWins += GamePreferences.getInstance().getWinCount(false, i);
        }
        return totalWins >= 3;
    }

    /**
     * A win logs the event and opens WinDialog, and may open the rate dialog right after it; a
     * loss logs game over and opens LoseDialog.
     */
    private void showEndDialog(boolean isWon)
    {
        if (isWon) {
            GameAnalytics.getInstance().logGameWon();
            new WinDialog(this).show();
            if (isEligibleForBonus()) {
                showRatingDialog();
            }
        } else {
            GameAnalytics.getInstance().logGameOver();
            // Kept in loseDialog so onTimerTick can see it is open; it is cleared on dismiss.
            loseDialog = new LoseDialog(this);
            loseDialog.setOnDismissListener(this::onLoseDismissed);
            loseDialog.show();
        }
    }

    /**
     * Runs on every tick and advances at most one step per call because of the else-if chain,
     * stopping after the third event. Example: at step 0 with getMinInterval() returning 130000,
     * this tick logs First_Min_1 and the next tick logs First_Min_2, since 130000 > 120000.
     */
    private void checkTimeMilestones()
    {
        if (minuteMilestone >= 3) {
            return;
        }

        if (minuteMilestone == 2 && AdManager.getInstance().getMinInterval() > 180000L) {
            GameAnalytics.getInstance().logEvent("First_Min_3", null);
            minuteMilestone++;
            GamePreferences.getInstance().setStatFirstMins(minuteMilestone);
        } else if (minuteMilestone == 1 && AdManager.getInstance().getMinInterval() > 120000L) {
            GameAnalytics.getInstance().logEvent("First_Min_2", null);
            minuteMilestone++;
            GamePreferences.getInstance().setStatFirstMins(minuteMilestone);
        } else if (minuteMilestone == 0 && AdManager.getInstance().getMinInterval() > 60000L) {
            GameAnalytics.getInstance().logEvent("First_Min_1", null);
            minuteMilestone++;
            GamePreferences.getInstance().setStatFirstMins(minuteMilestone);
        }
    }

    /**
     * Reset to false when the time-over dialog opens and set to true only by the rewarded-ad
     * grant, so the failure path can tell whether the reward came through.
     */
    private boolean rewardEarned = false;
    /**
     * Failure callback saved by showFailDialog and run by runPendingAction.
     */
    private Runnable pendingAction = null;

    /**
     * Posted by adListener when the entrance 14008 ad closes or fails. If the ad closes without
     * granting, rewardEarned is still false and the saved failure path runs; after a grant it is
     * skipped because continueGame already ran.
     */
    private void runPendingAction()
    {
        if (!rewardEarned && pendingAction != null) {
            pendingAction.run();
        }
    }

    /**
     * Besides checking readiness, this call shows the ad; it returns true only when an ad of type
     * 0 or 1 at entrance 14001 was ready and showAnyAd reported it shown. Callers then wait for
     * that ad to close.
     */
    private boolean isRewardAdReady()
    {
        return adManager != null
            && adManager.isAnyReady(new int[]{0, 1}, 14001)
            && adManager.showAnyAd(new int[]{0, 1}, 14001);
    }

    /**
     * Marking the dialog as shown makes isEligibleForBonus return false from then on.
     */
    private void showRatingDialog()
    {
        new RateDialog(this).show();
        GamePreferences.getInstance().setRateDialogShown(true);
    }

    private void startNewLevel(int level)
    {
        // setLevel shuffles the new board; it is saved before any views are rebound.
        GameState.setLevel(level);
        GamePreferences.getInstance().savePuzzle();

        // Rebinding reads the time-challenge setting again before createTimer uses it, so a mode
        // change takes effect for the new level.
        bindViews();
        createTimer();
        updateDifficultyText();
        gameSurface.relayout();
        // Runs after the board has been laid out for the new level.
        controlPanel.ensureMinimumCount();

        // Same countdown start as resetGame: input off and the full limit loaded, then input and
        // timer enabled after 4700 ms.
        if (isTimeChallenge) {
            timeProgress.setMax(GameState.getTimeLimit(level) / 1000);
            Rect clockBounds = new Rect();
            clockIcon.getGlobalVisibleRect(clockBounds);
            CountdownEffect.playCountdown(animationContainer, clockBounds);
            MiscUtils.postToMainHandlerDelayed(new Runnable() {
                @Override
                public void run()
                {
                    gameSurface.setInputEnabled(true);
                    timer.start();
                }
            }, 4700);
            timer.setValue(GameState.getTimeLimit(GameState.getLevelIndex()));
            gameSurface.setInputEnabled(false);
        } else {
            gameSurface.setInputEnabled(true);
            timer.start();
        }
    }

    /**
     * rewardEarned is cleared and onFailed saved before the dialog is built, so runPendingAction
     * knows both for this timeout.
     */
    private void showFailDialog(Runnable onFailed)
    {
        rewardEarned = false;
        pendingAction = onFailed;
        // The video button label shows the bonus in whole seconds; if BONUS_TIME_MS were 30000 it
        // would read "+30s".
        failDialog = new TimeOverDialog(this, DrawableIds.number_icon_fail,
            DrawableIds.number_toolbar_play, "+" + (ConfigHelper.BONUS_TIME_MS / 1000) + "s");
        failDialog.setTitleColor(ResourceUtils.getColor(ColorIds.number_text_title));

        // The video option is hidden when no type 0 ad is ready for entrance 14008.
        if (!AdManager.getInstance().isAdReady(0, 14008)) {
            failDialog.setVideoVisible(false);
        } else {
            failDialog.setVideoListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try {
                        // Each button first stops the dialog's countdown so it cannot end the
                        // dialog while the choice is handled.
                        failDialog.stopCountdown();
                        // The fail dialog is dismissed as revived before the ad plays.
                        // continueGame runs only from onRewarded. Otherwise adListener's 14008
                        // handling runs the pending failure path.
                        if (!AdManager.getInstance().showAdInGroup(null, 0, 14008)) {
                            // The ad did not show, so the dialog stays open and the player can
                            // still choose another option.
                            ToastUtil.show(StringIds.lib_try_later, Toast.LENGTH_LONG);
                        } else {
                            failDialog.setRevived(true);
                            failDialog.dismiss();
                            AdManager.getInstance().showRewarded(14008, new AdRewardListener() {
                                @Override
                                public void grant()
                                {
                                    rewardEarned = true;
                                    continueGame();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Reviving costs 2 diamonds. With fewer than 2, an unlock dialog offers the purchase and
        // the time-over dialog stays open with its countdown stopped; with 2 or more, the diamonds
        // are taken and play continues.
        failDialog.setDiamondListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try {
                    failDialog.stopCountdown();
                    if (Energy.getInstance().get() < 2) {
                        DiamondUnlockDialog dialog = new DiamondUnlockDialog(GameActivity.this,
                            ResourceUtils.getString(StringIds.lib_unlock), ResourceUtils.getString(StringIds.lib_current),
                            Energy.getInstance().get(), ResourceUtils.getString(StringIds.lib_not_enough_diamonds));
                        dialog.setConfirmTextColor(ResourceUtils.getColor(ColorIds.number_text_dialog_button));
                        dialog.setPositiveButton(ResourceUtils.getString(StringIds.lib_get_diamond), new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                try {
                                    showBuyDiamondDialog();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog.setNegativeButton(ResourceUtils.getString(StringIds.lib_button_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        // The diamonds are taken before revived is set and the dialog dismissed,
                        // so the dismiss listener skips the failure path.
                        Energy.getInstance().setValue(Energy.getInstance().get() - 2);
                        failDialog.setRevived(true);
                        failDialog.dismiss();
                        continueGame();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Giving up dismisses without setting revived, so the dismiss listener runs the failure
        // callback.
        failDialog.setGiveUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try {
                    failDialog.stopCountdown();
                    failDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every dismissal runs the failure callback unless a revive path set revived first. Each
        // revive path sets it before calling dismiss(). Clearing failDialog lets onTimerTick open
        // a new one at the next timeout.
        failDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Reads the field rather than the callback argument, so it checks the same dialog
                // the buttons marked as revived.
                if (failDialog != null && !failDialog.isRevived()) {
                    onFailed.run();
                }
                failDialog = null;
            }
        });
        failDialog.show();
    }

    /**
     * Measures the view at an exact width of the screen width minus the given inset, with
     * unbounded height, and returns the height it asks for. For example, a 1080 px screen with an
     * inset of 22 is measured at exactly 1058 px wide.
     */
    private int measureHeight(View view, int width)
    {
        int totalWidth = getResources().getDisplayMetrics().widthPixels - width;
        view.measure(
            View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Both icons follow CrossPromotion flags; onGameIconClick turns the hint off and calls this to
     * hide it.
     */
    private void updateIconVisibility()
    {
        gameIconLayout.setVisibility(CrossPromotion.isGameIconEnabled() ? View.VISIBLE : View.GONE);
        hintIcon.setVisibility(!CrossPromotion.isHintEnabled() ? View.GONE : View.VISIBLE);
    }

    private RemoteConfigManager remoteConfig;

    /**
     * Long-lived listener registered in initAds and removed in onPause when finishing. It handles
     * the app-open ad at entrance 14007, the revive ad at 14008, banner loads at 14000 and heart
     * ads at 14010.
     */
    private AdEventListener2 adListener = new AdEventListener2() {
        private void runPending()
        {
            runPendingAction();
        }

        // Shows the app-open ad only before the layout exists; when it shows, the pending launch
        // is cancelled until the ad's close or failure event reposts it.
        private void showOpenAd()
        {
            if (gamePlayView == null && adManager != null && adManager.showAd(4, 14007)) {
                handler.removeCallbacks(launchRunnable);
                LogUtil.error("GameActivity", "show openad 1");
            }
        }

        private void handleEvent(int adType, int entranceType)
        {
            // Removing before posting cancels any delayed launch, so the layout is built once and
            // right away.
            if (entranceType == 14007 && gamePlayView == null) {
                handler.removeCallbacks(launchRunnable);
                handler.post(launchRunnable);
            } else if (entranceType == 14008) {
                // Posted so the failure path runs on the main thread after the ad flow has
                // finished.
                handler.post(() -> runPending());
            }
        }

        @Override
        public void onAdClosed(int adType, int entranceType)
        {
            handleEvent(adType, entranceType);
        }

        @Override
        public void onAdImpression(int adType, int entranceType)
        {
            AdEventNotifier.notifyAdImpression(this, adType, entranceType);
        }

        @Override
        public void onAdOpened(int adType, int entranceType)
        {
        }

        @Override
        public void onAdShowFailed(int adType, int entranceType)
        {
            handleEvent(adType, entranceType);
        }

        @Override
        public void onAdRewarded(int adType, int entranceType)
        {
        }

        @Override
        public void onAdLoaded(int adType, int entranceType)
        {
            // A banner of the chosen type replaces adLayout's contents; INVISIBLE rather than GONE
            // keeps the banner's space in the layout when showing fails.
            if (adType == adSlot && entranceType == 14000 && adManager != null && adLayout != null) {
                adLayout.removeAllViews();
                boolean shown = adManager.showAdInGroup(adLayout, adType, entranceType);
                adLayout.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            } else if (adType == 4 && gamePlayView == null) {
                handler.post(() -> showOpenAd());
            } else if (entranceType == 14010) {
                // A heart ad that loads while the heart dialog is open is reported to the dialog.
                if (heartDialog != null && heartDialog.isShowing()) {
                    heartDialog.onAdWatched();
                }
            }
        }

        @Override
        public void onAdClicked(int adType, int entranceType)
        {
        }
    };

    /**
     * Looked up on every call, so it always targets the current play layout.
     */
    private void updateDifficultyText()
    {
        TextView diffText = findViewById(ViewIds.text_difficulty);
        diffText.setText(GameState.getLevelName());
    }

    /**
     * Shows the step label, a colon and the move count, for example "label:12"; does nothing
     * before the views are bound.
     */
    private void updateStepText()
    {
        if (stepText != null) {
            stepText.setText(ResourceUtils.getString(StringIds.lib_steps) + ":" + GameState.getMoveCount());
        }
    }

    /**
     * Attaches the ad manager, picks and requests the banner type, registers adListener, then
     * starts the remote config fetch and reads the heart limit right after that call.
     */
    private void initAds()
    {
        adManager = AdManager.getInstance();
        adManager.attachActivity(this);
        adSlot = adManager.pickAdType(new int[]{2, 3}, 14000);
        adManager.setAdState(adSlot, 14000);
        adManager.setAdListener(adListener);
        remoteConfig = new RemoteConfigManager(this);
        remoteConfig.fetchConfig();
        heartNumLimit = remoteConfig.getLongValue("Number_heart_num_limit");
    }

    /**
     * The saved game is restored before the listener is set. A restored won game opens the grade
     * dialog, which stops the timer, so the timer must already exist here.
     */
    private void setupLevelListener()
    {
        GameState.restore();
        if (GameState.isWon()) {
            showGradeDialog(false);
        }
        GameState.setListener(new GameState.Listener() {
            private void hideCoverAndShowResult()
            {
                animationBlackCover.setVisibility(View.GONE);
                showResultDialog(true);
            }

            private static void playWinSound()
            {
                AudioPlayer.getInstance().play(AudioPlayer.SoundEvent.WIN);
            }

            @Override
            public void onChanged()
            {
                updateStepText();
            }

            // On a win the sound is posted, the timer and input are stopped, the final elapsed
            // time is shown, statistics may be recorded, and the victory animation runs before the
            // result dialog.
            @Override
            public void onWin()
            {
                handler.post(() -> playWinSound());
                timer.stop();
                gameSurface.setInputEnabled(false);

                int level = GameState.getLevelIndex();
                long duration = GameState.getDisplayTime();

                timeText.setText(timeFormatter.formatDuration(GameState.getElapsedTime()));

                // Statistics are recorded only outside a time challenge, where no time remains.
                if (GameState.getRemainingTime() <= 0) {
                    GameAnalytics.incrementGames(false, level);
                    GameAnalytics.addTotal(false, level, duration);
                    GameAnalytics.incrementWins(false, level);
                    GameAnalytics.updateMinRecord(false, level, duration);
                    GameAnalytics.setMinRecord(false, level, duration);
                    GameAnalytics.updateBestScore(level, GameState.calculateWinScore());
                }

                if (animator != null) {
                    // With theme 2 a black cover is shown during the animation;
                    // hideCoverAndShowResult hides it before opening the win result.
                    if (GamePreferences.getInstance().getCurrentTheme() == 2) {
                        animationBlackCover.setVisibility(View.VISIBLE);
                    }
                    animator.playVictory(() -> hideCoverAndShowResult());
                }
            }
        });
    }

    /**
     * The dot is shown only when the hint is enabled, a setting hint exists and the game icon
     * layout is not visible; lookup failures are logged and ignored.
     */
    private void updateSettingDot()
    {
        try {
            ImageView dot = findViewById(ViewIds.menu_setting_dot);
            if (CrossPromotion.isHintEnabled() && CrossPromotion.hasSettingHint() && gameIconLayout.getVisibility() != View.VISIBLE) {
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from bindViews on every rebuild, so it rebinds the heart views and replaces the
     * LifeManager listener each time. The remaining recovery time is shown in whole seconds.
     */
    private void setupHeartViews()
    {
        heartNumText = findViewById(ViewIds.tv_heart_num);
        heartTimeText = findViewById(ViewIds.tv_heart_time);
        long remainMs = LifeManager.refreshRecoverTime(false);
        heartTimeText.setText(MiscUtils.formatDuration(remainMs / 1000));

        LifeManager.setListener(new LifeManager.LifeListener() {
            @Override
            public void onEmpty()
            {
                showHeartDialog();
            }

            @Override
            public void onChanged()
            {
                updateHeartCount();
            }
        });
        updateHeartCount();

        findViewById(ViewIds.v_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showHeartDialog();
            }
        });
    }

    /**
     * Portrait only. remaining is the screen height minus the title, measured text, board and
     * panel heights and fixed allowances, and a quarter of it sets the margins. Example at 1 px
     * per dp: 1000 − 64 − 100 − 400 − 150 − 72 − 80 = 134, so quarter is 33, which falls between
     * 24 and 48 and gives the text layout a 33 px top margin.
     */
    private void adjustLayoutHeights()
    {
        if (!ScreenUtils.isPortrait(this)) {
            return;
        }

        int titleHeight = DimenUtil.dpToPx(64);
        ViewGroup titleBar = findViewById(ViewIds.title_bar);
        ViewGroup textLayout = findViewById(ViewIds.text_layout);
        int horizontalMargin = DimenUtil.dpToPx(4);
        int horizontalInset = horizontalMargin * 2;
        int textHeight = measureHeight(textLayout, horizontalInset);
        int boardHeight = measureHeight(gameSurface, horizontalInset);
        int panelHeight = measureHeight(controlPanel, horizontalInset);
        int padding = DimenUtil.dpToPx(72);
        int adHeight = DimenUtil.dpToPx(80);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int remaining = screenHeight - titleHeight - textHeight - boardHeight - panelHeight - padding - adHeight;
        int quarter = remaining / 4;
        int maxTextPadding = DimenUtil.dpToPx(48);
        int minTextPadding = DimenUtil.dpToPx(16);
        int maxBoardPadding = DimenUtil.dpToPx(24);

        if (quarter >= maxTextPadding) {
            setViewMargins(textLayout, horizontalMargin, maxTextPadding, horizontalMargin, minTextPadding);
            setViewMargins(controlPanel, horizontalMargin, maxBoardPadding, horizontalMargin, maxBoardPadding);
        } else if (quarter >= maxBoardPadding) {
            setViewMargins(textLayout, horizontalMargin, quarter, horizontalMargin, minTextPadding);
            setViewMargins(controlPanel, horizontalMargin, maxBoardPadding, horizontalMargin, maxBoardPadding);
        } else if (quarter > horizontalMargin) {
            // The bottom margin is the smaller of quarter and the 16 dp minimum.
            int bottomMargin = quarter <= minTextPadding ? quarter : minTextPadding;
            setViewMargins(textLayout, horizontalMargin, quarter, horizontalMargin, bottomMargin);
            setViewMargins(controlPanel, horizontalMargin, quarter, horizontalMargin, quarter);
        } else {
            // With almost no space left, every margin drops to 4 dp and the title bar shrinks to
            // 54 dp.
            setViewMargins(textLayout, horizontalMargin, horizontalMargin, horizontalMargin, horizontalMargin);
            setViewMargins(controlPanel, horizontalMargin, horizontalMargin, horizontalMargin, horizontalMargin);
            titleBar.getLayoutParams().height = DimenUtil.dpToPx(54);
        }

        LogUtil.error("GameActivity", "#####title:" + titleHeight + ", textLayout:" + textHeight
            + ", gameHeight:" + boardHeight + ", conHeight:" + panelHeight
            + ", inputHeight:" + padding + ", adHeight:" + adHeight
            + ", contentheight" + screenHeight + ", offset:" + remaining);

        // When the content does not fit, the panel text is reduced to size 12.
        if (remaining < 0 && controlPanel != null) {
            controlPanel.applyTextSize(12);
        }
    }

    /**
     * The old timer is stopped before it is replaced, the new one reports to onTimerTick, and
     * GameState is given the new instance; the text then shows a zero duration until the first
     * tick.
     */
    private void createTimer()
    {
        if (timer != null) {
            timer.stop();
        }
        timer = new RepeatingTimer(elapsed -> onTimerTick(elapsed), isTimeChallenge);
        GameState.setTimer(timer);
        timeText.setText(timeFormatter.formatDuration(0));
    }

    /**
     * Finds every view again in the current play layout, so it must run after each inflate; it
     * also sets isTimeChallenge, which createTimer reads.
     */
    private void bindViews()
    {
        findViewById(ViewIds.icon_setting).setOnClickListener(view -> onSettingClick(view));
        gradeIcon = findViewById(ViewIds.icon_grade);
        gradeIcon.setOnClickListener(view -> onGradeClick(view));
        setupHeartViews();
        dailyChallengeIcon = findViewById(ViewIds.icon_daily_challenge);
        dailyChallengeIcon.setImageResource(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_icon_diamond));
        findViewById(ViewIds.diamond_layout).setOnClickListener(view -> onDiamondClick(view));
        diamondCountText = findViewById(ViewIds.diamon_count);
        updateDiamondCount();
        newGameIcon = findViewById(ViewIds.icon_new);
        newGameIcon.setOnClickListener(view -> onNewGameClick(view));
        themeIcon = findViewById(ViewIds.icon_theme);
        themeIcon.setOnClickListener(view -> onThemeClick(view));
        recommendIcon = findViewById(ViewIds.icon_recommend);
        titleText = findViewById(ViewIds.text_title);
        titleSubText = findViewById(ViewIds.text_title_sub);
        titleLayout = findViewById(ViewIds.text_title_layout);
        stepText = findViewById(ViewIds.text_step);
        timeChallengeLayout = findViewById(ViewIds.time_challenge_layout);
        clockIcon = findViewById(ViewIds.iv_clock);
        timeProgress = findViewById(ViewIds.pb_time_progress);

        // Time challenge mode shows the countdown bar instead of the step count
        if (GamePreferences.getInstance().isTimeChallenge()) {
            stepText.setVisibility(View.INVISIBLE);
            timeChallengeLayout.setVisibility(View.VISIBLE);
            isTimeChallenge = true;
        } else {
            stepText.setVisibility(View.VISIBLE);
            timeChallengeLayout.setVisibility(View.INVISIBLE);
            isTimeChallenge = false;
        }

        hintIcon = findViewById(ViewIds.icon_hint_game);
        gameIconLayout = findViewById(ViewIds.icon_game_layout);
        gameIconLayout.setOnClickListener(view -> onGameIconClick(view));
        updateIconVisibility();
        updateSettingDot();
        updateStepText();
    }

    /**
     * The lose result flow is started before the game state is restarted.
     */
    private void onFailConfirmed()
    {
        showResultDialog(false);
        GameState.restartGame();
    }

    /**
     * Negative values are clamped to 0. Heart countdown, stored time, time text and milestone
     * checks run on every tick; progress, sounds and timeout apply only in time-challenge mode and
     * not while a lose dialog is showing.
     */
    private void onTimerTick(long elapsed)
    {
        if (elapsed < 0) {
            elapsed = 0;
        }
        updateHeartTimer();
        GameState.setElapsedTime(elapsed);
        timeText.setText(timeFormatter.formatDuration(elapsed));
        checkTimeMilestones();

        if (!isTimeChallenge) {
            return;
        }
        if (loseDialog != null && loseDialog.isShowing()) {
            return;
        }

        // The bar shows the seconds used up. For example, with a maximum of 60 and 45000 ms
        // remaining, progress is 60 − 45 = 15.
        int progress = timeProgress.getMax() - (int) (elapsed / 1000);
        timeProgress.setProgress(progress);

        // During the last 5000 ms every tick plays the countdown sound and turns the bar red.
        if (elapsed <= 5000) {
            AudioPlayer.getInstance().play(AudioPlayer.SoundEvent.COUNTDOWN2);
            timeProgress.setProgressDrawable(ResourceUtils.getDrawable(DrawableIds.number_progressbar_red));
        } else {
            timeProgress.setProgressDrawable(ResourceUtils.getDrawable(DrawableIds.number_progressbar));
        }

        // Timeout opens the fail dialog only when none exists, then stops the timer so no further
        // ticks arrive.
        if (elapsed <= 0 && failDialog == null) {
            AudioPlayer.getInstance().play(AudioPlayer.SoundEvent.FAIL);
            Runnable callback = () -> onFailConfirmed();
            showFailDialog(callback);
            timer.stop();
        }
    }

    /**
     * An unfinished game asks for confirmation and pauses GameState while asking. A won game
     * either starts the same level again after an optional ad, when the grade icon setting is on,
     * or opens the grade dialog.
     */
    private void onNewGameClick(View view)
    {
        if (!GameState.isWon()) {
            MessageDialog dialog = new MessageDialog(GameActivity.this, ResourceUtils.getString(StringIds.lib_end_game), null);
            dialog.setCancelable(false);
            dialog.setPositiveButton(StringIds.lib_button_confirm, view1 -> onEndGameConfirm(dialog, view1));
            dialog.setNegativeButton(StringIds.lib_button_cancel, view1 -> onEndGameCancel(dialog, view1));
            GameState.pause();
            dialog.show();
        } else if (GamePreferences.getInstance().isShowGradeIcon()) {
            stopTimer();
            startNewLevelWithAd(GameState.getLevelIndex());
        } else {
            showGradeDialog(true);
        }
    }

    /**
     * The timer restarts on every dismissal; an ad is considered only when the theme actually
     * changed. A ready ad at entrance 14005 is shown, otherwise setAdState is called instead.
     */
    private void onThemeDismissed(ThemeMenu menu, DialogInterface dialog)
    {
        timer.start();
        if (!menu.isChanged() || AdManager.getInstance() == null) {
            return;
        }

        GameAnalytics.getInstance().logMenuTheme(GamePreferences.getInstance().getCurrentTheme());

        try {
            if (AdManager.getInstance().isAdReady(1, 14005)) {
                AdManager.getInstance().showAd(1, 14005);
            } else {
                AdManager.getInstance().setAdState(1, 14005);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer stops while the menu is open; the dismiss listener is set again on each click and
     * captures the current menu.
     */
    private void onThemeClick(View view)
    {
        timer.stop();
        if (themeDialog == null) {
            themeDialog = new ThemeMenu(GameActivity.this);
        }
        ThemeMenu menu = themeDialog;
        menu.setOnDismissListener(dialog -> onThemeDismissed(menu, dialog));
        themeDialog.showThemes();
    }

    /**
     * Turning the hint off before refreshing the icons hides the hint marker.
     */
    private void onGameIconClick(View view)
    {
        CrossPromotion.setHintEnabled(false);
        MiscUtils.openStorePage(GameActivity.this);
        CrossPromotion.onGameIconClicked();
        updateIconVisibility();
    }

    /**
     * Mirrors the theme handling: the timer restarts, and a changed setting shows or requests an
     * ad at entrance 14003. The setting dot is then refreshed.
     */
    private void onSettingDismissed(DialogInterface dialog)
    {
        try {
            timer.start();
            if (settingDialog != null && settingDialog.isSettingsChanged() && AdManager.getInstance() != null) {
                if (AdManager.getInstance().isAdReady(1, 14003)) {
                    AdManager.getInstance().showAd(1, 14003);
                } else {
                    AdManager.getInstance().setAdState(1, 14003);
                }
            }
            updateSettingDot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is reused between clicks; the dismiss listener is set after showing, and
     * onSettingDismissed starts the timer again.
     */
    private void onSettingClick(View view)
    {
        if (settingDialog == null) {
            settingDialog = new SettingsDialog(GameActivity.this);
        }
        settingDialog.showDialog();
        timer.stop();
        settingDialog.setOnDismissListener(dialog -> onSettingDismissed(dialog));
    }

    private void onGradeClick(View view)
    {
        showGradeDialog(true);
    }

    private void onDiamondClick(View view)
    {
        showBuyDiamondDialog();
    }

    /**
     * Restarts the game state first, then runs the lose result flow.
     */
    private void onEndGameConfirm(MessageDialog dialog, View view)
    {
        GameState.restartGame();
        showResultDialog(false);
        dialog.dismiss();
    }

    /**
     * Resumes the GameState that onNewGameClick paused before showing the dialog.
     */
    private static void onEndGameCancel(MessageDialog dialog, View view)
    {
        dialog.dismiss();
        GameState.resume();
    }

    /**
     * Body of launchRunnable. If the activity is already resumed when it runs, resume handling is
     * applied here; otherwise onResume does it later, once gamePlayView is set.
     */
    private void onLaunch()
    {
        LogUtil.error("GameActivity", "LaunchRunnable");
        initGameView();
        if (isResumed) {
            resumeFromBackground();
        }
    }

    /**
     * Restarts the timer stopped when the ResumeDialog opened.
     */
    private void onResultDismissed(DialogInterface dialog)
    {
        timer.start();
    }

    public void applyCurrentBackground()
    {
        // Reapplies the stored background id, for example after a media import stores a new one.
        backgroundView.setBackground(GamePreferences.getInstance().getBackground());
    }

    /**
     * Turns theming on, rebuilds the theme and the layout, then restyles the native ads and shows
     * or requests the banner. The cached dialogs are cleared so the next showing builds them
     * again.
     */
    public void reinitialize()
    {
        ThemeManager.getInstance().setEnabled(true);
        App.applyThemeBuilder(App.themeBuilder, MainApplication.createThemeBuilder());
        refreshGame(false);

        if (adManager != null) {
            adManager.setNativeStyle(2, 14000, AdManager.getInstance().buildAdStyle01());
            adManager.setNativeStyle(2, 14004, AdManager.getInstance().buildAdStyle02());
            if (adManager.isAdReady(adSlot, 14000)) {
                adLayout.removeAllViews();
                adManager.showAdInGroup(adLayout, adSlot, 14000);
            } else {
                adManager.setAdState(adSlot, 14000);
            }
        }

        themeDialog = null;
        gradeDialog = null;
        settingDialog = null;
    }

    /**
     * Finds the tile at position columns × cellNumber and, if its value is 0, the tile one
     * position later; the icon then plays at the board's horizontal center and the tile's top in
     * window coordinates. Example: with 4 columns and cellNumber 2, position 8 is used, or 9 if
     * position 8 holds 0.
     */
    public void playCellAnimation(int cellNumber, Runnable completion)
    {
        if (animator != null) {
            Tile target = GameState.findTileByPosition(GameState.getColumns() * cellNumber);
            Tile source = (target.getValue() == 0) ? GameState.findTileByPosition(cellNumber * GameState.getColumns() + 1) : target;
            RectF fromBounds = source.getBounds();
            int[] location = new int[2];
            gameSurface.getLocationInWindow(location);
            RectF boardBounds = gameSurface.getBoardRect();
            animator.playMagicIcon(boardBounds.centerX(),
                location[1] + boardBounds.top + fromBounds.top, completion);
        }
    }

    /**
     * Same flight with a 0.2 scale.
     */
    public void playAnimation(int drawableRes, View target, Runnable completion)
    {
        playFlyAnimation(drawableRes, target, completion, 0.2f);
    }

    /**
     * Does nothing, and never runs the completion, until initGameView has created the animator.
     */
    public void playFlyAnimation(int drawableRes, View target, Runnable completion, float scaleDown)
    {
        if (animator != null) {
            animator.flyIconToTarget(drawableRes, target, completion, scaleDown);
        }
    }

    /**
     * Stops and saves the game, detaches the panel's ad listener, rebuilds the play layout, then
     * resumes play without the network dialog.
     */
    public void refreshGame(boolean keepState)
    {
        pauseGame();
        pauseControlPanel();
        initGameView();
        updateLayoutState(false);
    }

    /**
     * Exceptions from stopping are logged and ignored.
     */
    public void stopTimer()
    {
        try {
            if (timer != null) {
                timer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a 14001 ad was shown, the reset waits for that ad to close or fail; the temporary
     * listener removes itself first. Otherwise the reset happens at once.
     */
    public void restartWithAd()
    {
        if (isRewardAdReady()) {
            adManager.setAdListener(new AdEventListener2() {
                private void handleEvent(int adType, int entranceType)
                {
                    if (entranceType == 14001) {
                        handler.post(() -> onAdDismissed());
                    }
                }

                private void onAdDismissed()
                {
                    adManager.removeAdListener(this);
                    resetGame();
                }

                @Override
                public void onAdShowFailed(int adType, int entranceType)
                {
                    handleEvent(adType, entranceType);
                }

                @Override
                public void onAdClosed(int adType, int entranceType)
                {
                    handleEvent(adType, entranceType);
                }

                @Override
                public void onAdImpression(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdImpression(this, adType, entranceType);
                }

                @Override
                public void onAdOpened(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdOpened(this, adType, entranceType);
                }

                @Override
                public void onAdRewarded(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdRewarded(this, adType, entranceType);
                }

                @Override
                public void onAdClicked(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdClicked(this, adType, entranceType);
                }

                @Override
                public void onAdLoaded(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdLoaded(this, adType, entranceType);
                }
            });
        } else {
            resetGame();
        }
    }

    public void markGameStarted()
    {
        // Removing the timestamp makes the next onCreate treat the launch as a first launch again.
        GamePreferences.getInstance().removeKey(GamePreferences.newUserTimestamp);
    }

    public void showBuyDiamondDialog()
    {
        // The dialog receives the diamond flight as its callback, so diamonds are credited when
        // that animation ends.
        new DiamondDescDialog(GameActivity.this, () -> playDiamondAnimation()).show();
    }

    /**
     * Non-null while a heart dialog is open; its dismiss listener clears it.
     */
    HeartDialog heartDialog;

    /**
     * Any open heart dialog is closed first, and a new one is built with the current lives,
     * recovery time, cap and ad readiness. The first button shows a 14010 ad and grants one life
     * when it closes or fails. The second spends 2 diamonds for one life, or opens the diamond
     * purchase dialog.
     */
    public void showHeartDialog()
    {
        try {
            if (heartDialog != null) {
                heartDialog.dismiss();
            }
            boolean hasVideoAd = AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14010);
            heartDialog = new HeartDialog(this, LifeManager.getLives(), LifeManager.refreshRecoverTime(false), heartNumLimit, hasVideoAd);
            heartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    heartDialog = null;
                }
            });
            heartDialog.setFirstButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try {
                        if (AdManager.getInstance().showAnyAd(new int[]{0, 1}, 14010) && handler != null) {
                            // Temporary listener that reacts only to entrance 14010: on the main
                            // handler it shows a reward toast, adds one life, closes any open
                            // heart dialog and removes itself.
                            adManager.setAdListener(new AdEventListener2() {
                                private void onRewardGranted()
                                {
                                    new RewardToast(GameActivity.this, ResourceUtils.getString(StringIds.lib_view_ad), 1).show();
                                    LifeManager.setLives(LifeManager.getLives() + 1);
                                    if (heartDialog != null && heartDialog.isShowing()) {
                                        heartDialog.dismiss();
                                    }
                                    adManager.removeAdListener(this);
                                }

                                private void handleEvent(int adType, int entranceType)
                                {
                                    if (entranceType == 14010) {
                                        handler.post(() -> onRewardGranted());
                                    }
                                }

                                @Override
                                public void onAdClosed(int adType, int entranceType)
                                {
                                    handleEvent(adType, entranceType);
                                }

                                @Override
                                public void onAdShowFailed(int adType, int entranceType)
                                {
                                    handleEvent(adType, entranceType);
                                }

                                @Override
                                public void onAdRewarded(int adType, int entranceType)
                                {
                                    AdEventNotifier.notifyAdRewarded(this, adType, entranceType);
                                }

                                @Override
                                public void onAdClicked(int adType, int entranceType)
                                {
                                    AdEventNotifier.notifyAdClicked(this, adType, entranceType);
                                }

                                @Override
                                public void onAdLoaded(int adType, int entranceType)
                                {
                                    AdEventNotifier.notifyAdLoaded(this, adType, entranceType);
                                }

                                @Override
                                public void onAdOpened(int adType, int entranceType)
                                {
                                    AdEventNotifier.notifyAdOpened(this, adType, entranceType);
                                }

                                @Override
                                public void onAdImpression(int adType, int entranceType)
                                {
                                    AdEventNotifier.notifyAdImpression(this, adType, entranceType);
                                }
                            });
                            // The heart dialog is closed as soon as the ad starts; the life is
                            // granted later by the listener.
                            heartDialog.dismiss();
                        } else {
                            ToastUtil.show(StringIds.lib_try_later, Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            heartDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try {
                        if (Energy.getInstance().get() >= 2) {
                            Energy.getInstance().subtract(2);
                            RewardToast toast = new RewardToast(GameActivity.this, "", 1);
                            toast.show();
                            LifeManager.setLives(LifeManager.getLives() + 1);
                            // The open dialog is updated in place with the new count and recovery
                            // time instead of being closed.
                            heartDialog.updateState(LifeManager.getLives(), LifeManager.refreshRecoverTime(false));
                        } else {
                            showBuyDiamondDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            heartDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once. Its dismiss listener restarts the timer unless a game was started from the
     * dialog, then clears that flag for the next showing. The timer is stopped each time it opens.
     */
    public void showGradeDialog(boolean showCancel)
    {
        if (gradeDialog == null) {
            gradeDialog = new NewGameDialog(this, true);
            gradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if (gradeDialog != null) {
                        if (!gradeDialog.isStarted()) {
                            timer.start();
                        }
                        gradeDialog.clearStarted();
                    }
                }
            });
        }
        gradeDialog.setCancelable(showCancel);
        gradeDialog.show();
        timer.stop();
    }

    /**
     * Marks the dialog revived before dismissing it, so its dismiss listener skips the failure
     * path. The timer then restarts from BONUS_TIME_MS, whatever time was left.
     */
    public void continueGame()
    {
        if (failDialog != null) {
            failDialog.setRevived(true);
            if (failDialog.isShowing()) {
                failDialog.dismiss();
            }
        }
        timer.setValue(ConfigHelper.BONUS_TIME_MS);
        timer.start();
    }

    /**
     * Like restartWithAd, but starts the given level after the 14001 ad closes or fails, or at
     * once when no ad was shown.
     */
    public void startNewLevelWithAd(int level)
    {
        if (isRewardAdReady()) {
            adManager.setAdListener(new AdEventListener2() {
                private void onAdDismissed(int level)
                {
                    adManager.removeAdListener(this);
                    startNewLevel(level);
                }

                private void handleEvent(int adType, int entranceType)
                {
                    if (entranceType == 14001) {
                        handler.post(() -> onAdDismissed(level));
                    }
                }

                @Override
                public void onAdShowFailed(int adType, int entranceType)
                {
                    handleEvent(adType, entranceType);
                }

                @Override
                public void onAdClosed(int adType, int entranceType)
                {
                    handleEvent(adType, entranceType);
                }

                @Override
                public void onAdImpression(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdImpression(this, adType, entranceType);
                }

                @Override
                public void onAdOpened(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdOpened(this, adType, entranceType);
                }

                @Override
                public void onAdRewarded(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdRewarded(this, adType, entranceType);
                }

                @Override
                public void onAdClicked(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdClicked(this, adType, entranceType);
                }

                @Override
                public void onAdLoaded(int adType, int entranceType)
                {
                    AdEventNotifier.notifyAdLoaded(this, adType, entranceType);
                }
            });
        } else {
            startNewLevel(level);
        }
    }

    public ImageView getDailyIcon()
    {
        return dailyChallengeIcon;
    }

    public void updateDiamondCount()
    {
        // Does nothing before bindViews has found the count view.
        if (diamondCountText != null) {
            diamondCountText.setText("" + Energy.getInstance().get());
        }
    }

    public RemoteConfigManager getRemoteConfig()
    {
        return remoteConfig;
    }

    /**
     * Each call takes 1000 ms off the stored recovery time, so the countdown follows the number of
     * calls. At or above the cap the time is reset to 600000 ms, shown as 600 s. Example: 1000 ms
     * left with 4 lives under a cap of 10 reaches 0, so lives become 5 and the time resets to
     * 600000.
     */
    public void updateHeartTimer()
    {
        if (heartTimeText == null) {
            return;
        }
        long heartCount = LifeManager.getLives();
        long limit = heartNumLimit;
        long recoverMs = 600000L;
        if (heartCount >= limit) {
            LifeManager.setRecoverTime(600000L, false);
            heartTimeText.setText(MiscUtils.formatDuration(600L));
            if (heartDialog != null) {
                heartDialog.updateState(LifeManager.getLives(), 600000L);
            }
            return;
        }
        long remainMs = LifeManager.refreshRecoverTime(false);
        if (remainMs > 0) {
            remainMs -= 1000;
            heartTimeText.setText(MiscUtils.formatDuration(remainMs / 1000));
        }
        if (remainMs <= 0) {
            long lives = LifeManager.getLives();
            if (lives < heartNumLimit) {
                LifeManager.setLives(lives + 1);
                heartTimeText.setText(MiscUtils.formatDuration(600L));
            } else {
                recoverMs = remainMs;
            }
            LifeManager.setRecoverTime(recoverMs, false);
            updateHeartCount();
            remainMs = recoverMs;
        } else {
            LifeManager.setRecoverTime(remainMs, false);
        }
        if (heartDialog != null) {
            heartDialog.updateState(LifeManager.getLives(), remainMs);
        }
    }

    public void updateHeartCount()
    {
        // Does nothing before setupHeartViews has found the heart count view.
        if (heartNumText != null) {
            heartNumText.setText("" + LifeManager.getLives());
        }
    }

    public boolean isFirstLaunch()
    {
        return isFirstLaunch;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 801 with RESULT_OK and data is handled: open dialogs and the theme menu are
        // closed, then the media import runs with the current background id. The two success
        // callbacks store different background ids before reapplying it, and the third callback
        // calls onImportCancelled.
        if (requestCode == 801 && resultCode == RESULT_OK) {
            if (data != null) {
                dismissDialogs();
                if (themeDialog != null && themeDialog.isShowing()) {
                    themeDialog.dismissThemes();
                }
                mediaImporter.importMedia(data, new Runnable() {
                    @Override
                    public void run()
                    {
                        GamePreferences.getInstance().setBackground(99999);
                        applyCurrentBackground();
                    }
                }, new Runnable() {
                    @Override
                    public void run()
                    {
                        GamePreferences.getInstance().setBackground(99998);
                        applyCurrentBackground();
                    }
                }, new Runnable() {
                    @Override
                    public void run()
                    {
                        onImportCancelled();
                    }
                }, GamePreferences.getInstance().getBackground());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The board's selection is reset when the configuration changes.
        if (gameSurface != null) {
            gameSurface.resetSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Theming starts disabled; reinitialize turns it back on.
        ThemeManager.getInstance().setEnabled(false);

        // A missing new-user timestamp marks a first launch and stores the current time.
        if (!GamePreferences.getInstance().containsKey(GamePreferences.newUserTimestamp)) {
            GamePreferences.getInstance().setNewUserTimestamp(System.currentTimeMillis());
            isFirstLaunch = true;
        }

        minuteMilestone = GamePreferences.getInstance().getStatFirstMins();
        int delayMs = 0;
        int splashDelay = GamePreferences.getInstance().getSplashPlusDuration();
        // The splash delay applies only when no AdManager instance exists before initAds and this
        // is not a first launch; otherwise the delay starts at 0.
        if (AdManager.instance == null && !isFirstLaunch) {
            delayMs = splashDelay;
        }
        initAds();
        // A ready app-open ad (ad type 4, entrance 14007) replaces any splash delay with 1000 ms.
        // When that ad's close or impression event arrives, adListener reposts launchRunnable at
        // once.
        if (AdManager.getInstance().isAdReady(4, 14007)) {
            AdManager.getInstance().showAd(4, 14007);
            delayMs = 1000;
        }
        LogUtil.error("GameActivity", "onCreate delay " + delayMs);
        handler.postDelayed(launchRunnable, delayMs);

        // Every Energy change refreshes the diamond count on screen.
        Energy.getInstance().setListener(new Energy.Listener() {
            @Override
            public void onChanged()
            {
                updateDiamondCount();
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The puzzle is saved, the heart recovery time is stored with true, and the background
        // timestamp is recorded for resumeFromBackground's time check.
        isResumed = false;
        if (adManager != null) {
            adManager.pauseAds();
        }
        pauseGame();
        LifeManager.setRecoverTime(LifeManager.refreshRecoverTime(false), true);
        GamePreferences.getInstance().setBackgroundTimestamp(System.currentTimeMillis());

        // When finishing, any pending launch is cancelled, listeners and remote config are
        // released, and restartPending is set for the next resume check.
        if (isFinishing()) {
            handler.removeCallbacks(launchRunnable);
            pauseControlPanel();
            if (remoteConfig != null) {
                remoteConfig.resetKeys();
                remoteConfig = null;
            }
            if (adManager != null) {
                adManager.removeAdListener(adListener);
            }
            AppContext.restartPending = true;
        }
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isResumed = true;
        // Before the layout exists, resume handling is left to onLaunch, which checks isResumed.
        LifeManager.refreshRecoverTime(true);
        LogUtil.error("GameActivity", "onResume");
        if (adManager != null) {
            adManager.resumeAds();
        }
        if (gamePlayView == null) {
            return;
        }
        resumeFromBackground();
    }
}
