/*
 * Drives the undo, hint and magic buttons below the board, along with the dialogs and rewarded ads
 * tied to them. The counts are stored in GamePreferences. Levels from index 3 up show the magic
 * button and lower levels show the hint button, and refreshHintViews redraws the matching badge on
 * the main handler. Hints come from the TimedSolver in GameState, magic shifts the first unsolved
 * row, and each one spends one stored use. bindActivity must run first to find the views.
 * onGameResumed and resetState switch the active flag, which decides whether an ad reward is
 * granted at once or queued in pendingActions for the next resume or dialog dismissal.
 */
package com.galnono.android.game.selnerel.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.command.ToggleCommand;

import app.dialog.DailyHintDialog;
import app.dialog.DailyLoginDialog;
import app.dialog.NoHintDialog;
import app.dialog.NoNetworkDialog;

import com.galnono.android.game.library.ui.dialog.PolicyDialog;
import com.galnono.android.game.selnerel.GameActivity;

import app.util.CenteredImageSpan;
import app.util.DimenUtil;
import app.util.LogUtil;
import app.util.MiscUtils;

import common.NetworkUtils;
import app.util.ResourceUtils;
import util.ToastUtil;

import ads2.AdEventListener2;
import ads2.AdEventNotifier;

import java.util.ArrayList;
import java.util.List;

import app.resources.ColorIds;
import app.res.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.selnerel.AdManager;
import app.selnerel.AdRewardListener;
import app.selnerel.GameAnalytics;

import app.settings.GamePreferences;

import selnerel.core.GameState;
import selnerel.core.Tile;

import puzzle.Board;
import puzzle.SolveResult;
import puzzle.TimedSolver;

/**
 * Control panel with the undo, hint and magic buttons.
 */
public class ControlPanel extends LinearLayout {

    private TextView undoText;
    private TextView hintCountText;
    private TextView magicCountText;
    private TextView hintText;

    private GameActivity activity;
    /**
     * Set by onGameResumed and cleared by resetState; while it is false, rewarded-ad grants wait
     * in pendingActions.
     */
    private boolean active = false;

    /**
     * Starts true, and only resetState changes it, to false, which stops onGameResumed from
     * showing the no-network dialog.
     */
    private boolean networkDialogEnabled = true;
    private boolean dialogShowing;
    private boolean adRewarded;
    private View hintLayout;
    private View magicLayout;
    /**
     * runPendingActions grants these in insertion order and empties the list.
     */
    private List<AdRewardListener> pendingActions = new ArrayList<>();

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subtracts count from the stored hints, bumps the GameState counter and logs info as the
     * count followed by _0, so useHint(1) logs 1_0. A negative count returns before any change.
     */
    private void useHint(int count) {
        if (count < 0) return;

        GamePreferences.getInstance().setHintCount(GamePreferences.getInstance().getHintCount() - count);
        GameState.incrementHintCount();
        Bundle bundle = new Bundle();
        bundle.putString("info", count + "_0");
        GameAnalytics.getInstance().logEvent("Click_Hint", bundle);
        refreshHintViews();
    }

    /**
     * Removes one stored magic use, bumps the GameState counter and logs Click_Magic; a negative
     * count returns before any change.
     */
    private void useMagic(int count) {
        if (count < 0) return;

        GamePreferences.getInstance().setMagicCount(GamePreferences.getInstance().getMagicCount() - 1);
        GameState.incrementMagicCount();
        Bundle bundle = new Bundle();
        bundle.putString("info", count + "_0");
        GameAnalytics.getInstance().logEvent("Click_Magic", bundle);
        refreshHintViews();
    }

    private void setupHintButton() {
        int hintCount = GamePreferences.getInstance().getHintCount();
        int magicCount = GamePreferences.getInstance().getMagicCount();

        // Daily top-up: once 24*3600*1000 = 86,400,000 ms have passed since the stored time, one
        // hint and one magic use are added. A stored time of 0 is only stamped, so the first run
        // adds nothing. The new stamp is the current time, not the old one plus a day.
        long lastTime = GamePreferences.getInstance().getHintAddTime();
        if (System.currentTimeMillis() - lastTime > 24*3600*1000) {
            if (lastTime > 0) {
                GamePreferences.getInstance().setHintCount(hintCount+ 1);
                GamePreferences.getInstance().setMagicCount(magicCount + 1);
            }
            GamePreferences.getInstance().setHintAddTime(System.currentTimeMillis());
        }

        View hintLayout = findViewById(ViewIds.hint_layout);
        hintLayout.setOnClickListener(ControlPanel.this::onHintClick);
        // Returning true consumes the long press on the hint button.
        hintLayout.setOnLongClickListener((v) -> {
            return true;
        });

        refreshHintViews();
    }

    private void setupMagicButton() {
        View magicLayout = findViewById(ViewIds.magic_layout);
        magicLayout.setOnClickListener(ControlPanel.this::onMagicClick);
        refreshHintViews();
    }

    /** Called after the reward animation to refresh the displayed hint count. */
    private void refreshAfterReward() {
        refreshHintViews();
    }

    private static void onUndoClick(View v) {
        // Undo goes straight to GameState and spends no count.
        GameState.undo();

        GameAnalytics.getInstance().logEvent("Click_Undo", null);
    }

    private void onHintClick(View layout) {
        onHintRequested();
    }

    private void onMagicClick(View magicLayout) {
        onMagicRequested();
    }

    /** The daily hint ad rewarded: plays the reward animation on the hint count, then grants the reward. */
    private void onDailyHintRewarded() {
        activity.playAnimation(DrawableIds.number_reward3,
                hintCountText,
                this::grantHintReward);
    }

    /** Called after the daily hint dialog is dismissed. */
    private void onDailyHintDismissed(DialogInterface d) {
        GameState.resume();
        runPendingActions();
    }

    /** Called after the no-network dialog is dismissed. */
    private static void onNetworkDismissed(DialogInterface d) {
        GameState.resume();
    }

    /** Dismiss the no-network dialog when confirmed. */
    private static void dismissNetworkDialog(NoNetworkDialog dialog, View v) {
        dialog.dismiss();
    }

    /** Enables the confirm button of the no-network dialog. */
    private static void enableNetworkDialogSkip(NoNetworkDialog dialog) {
        dialog.setConfirmEnabled(true);
    }

    /** Called after the daily login dialog is dismissed. */
    private static void onDailyLoginDismissed(DailyLoginDialog dialog, DialogInterface d) {
        dialog.grantReward();
        GameState.resume();
    }

    /** Adds the daily reward to the hint and magic counts. */
    private void grantHintReward() {
        int hintCount = GamePreferences.getInstance().getHintCount();
        int magicCount = GamePreferences.getInstance().getMagicCount();
        // Both counts grow by the same daily number, truncated to int; with a daily number of 2,
        // counts of 1 and 0 become 3 and 2.
        GamePreferences.getInstance().setHintCount(hintCount + (int) GamePreferences.getInstance().getDailyHintNumber());
        GamePreferences.getInstance().setMagicCount(magicCount + (int) GamePreferences.getInstance().getDailyHintNumber());
        refreshHintViews();
    }

    /** Called when the user agreement dialog is cancelled. */
    private void onAgreementCancel(PolicyDialog dialog, View v) {
        dialog.dismiss();
        // Declining the agreement marks the game started and then ends the activity.
        activity.markGameStarted();
        activity.finish();
    }

    /** Called when the user agreement dialog is accepted. */
    private static void onAgreementOk(PolicyDialog dialog, View v) {
        // Once acceptance is recorded, canShowAgreement returns false from then on.
        GamePreferences.getInstance().setPolicyDlgShown(true);
        dialog.dismiss();
    }

    /** Called after the user agreement dialog is dismissed. */
    private static void onAgreementDismiss(DialogInterface d) {
        GameState.resume();
    }

    public void addReward(int count) {
        // The mode check chooses both the counter to raise and the badge that plays the reward
        // animation; with count 2 at level index 3, the magic count grows by 2.
        if (isMagicMode())
            GamePreferences.getInstance().setMagicCount(GamePreferences.getInstance().getMagicCount() + count);
        else
            GamePreferences.getInstance().setHintCount(GamePreferences.getInstance().getHintCount() + count);

        activity.playAnimation(DrawableIds.number_reward1,
                isMagicMode()?magicCountText:hintCountText,
                this::refreshAfterReward);

    }

    public void ensureMinimumCount() {
        // The current mode's counter is topped up to 3, only when online and no ad is ready.
        if (NetworkUtils.isNetworkAvailable(getContext()) && !isAdReady() && (isMagicMode()
                ? GamePreferences.getInstance().getMagicCount() < 3
                : GamePreferences.getInstance().getHintCount() < 3)) {
            // Example: online, with no ad ready and 1 hint stored in hint mode, the count becomes
            // 3; with 5 stored it stays at 5.
            if (isMagicMode()) {
                GamePreferences.getInstance().setMagicCount(3);
            } else {
                GamePreferences.getInstance().setHintCount(3);
            }
        }
        refreshHintViews();
    }

    /**
     * Attach to the hosting Activity and configure the hint button.
     */
    public void bindActivity(GameActivity activity) {
        // The count views and button layouts are assigned before setupHintButton and
        // setupMagicButton run. Both of those call refreshHintViews, whose posted update reads
        // hintLayout, magicLayout and the count texts.
        this.activity = activity;

        undoText = findViewById(ViewIds.tv_undo);

        hintText = findViewById(ViewIds.tv_hint);

        View undoButton = findViewById(ViewIds.undo_layout);
        undoButton.setOnClickListener(ControlPanel::onUndoClick);

        hintCountText = findViewById(ViewIds.tv_hint_count);
        hintLayout = findViewById(ViewIds.hint_layout);

        magicCountText = findViewById(ViewIds.tv_magic_count);
        magicLayout = findViewById(ViewIds.magic_layout);

        setupHintButton();
        setupMagicButton();
        applyTextSize(16);
    }

    public void applyTextSize(int sp) {
        // The exception is caught, so a call made before bindActivity, while the text views are
        // still null, only prints it.
        try {
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
            undoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAdReady() {
        try {
            // Ready means ad type 0 or 1 is ready for zone 14002; a missing manager or any
            // exception counts as not ready.
            return AdManager.getInstance() != null &&
                    (AdManager.getInstance().isAdReady(0, 14002) || AdManager.getInstance().isAdReady(1, 14002));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isMagicMode() {
        // Level indexes 0 to 2 use hints, and 3 and above use magic.
        return GameState.getLevelIndex() >= 3;
    }

    public boolean shouldShowNetworkDialog() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            return false;
        }

        // The remote value is in hours, and a negative value turns the dialog off. Example: 24
        // shows the dialog only when offline and at least 86,400,000 ms after the new-user
        // timestamp.
        long delay = activity.getRemoteConfig().getLongValue("Number_start_network_dlg_time");
        return delay >= 0 && System.currentTimeMillis() - GamePreferences.getInstance().getNewUserTimestamp()
                >= delay * 3600 * 1000;
    }

    public boolean canShowAgreement() {
        String flavor = "play".toLowerCase();
        if (flavor.contains("play") || flavor.contains("monkey") || flavor.contains("inner")) {
            return false;
        }

        // Otherwise the dialog is offered only on first launch, before the user has accepted it.
        return activity.isFirstLaunch() && !GamePreferences.getInstance().isPolicyDlgShown();
    }

    private AdEventListener2 adListener = null;
    public void registerAdListener() {
        // Only one listener is registered at a time; later calls return early until
        // unregisterAdListener clears the field.
        if (adListener != null) {
            return;
        }

        adListener = new AdEventListener2() {
            @Override
            public void onAdShowFailed(int adType, int zoneId) {
                AdEventNotifier.notifyAdShowFailed(this, adType, zoneId);
            }

            @Override
            public void onAdClicked(int adType, int zoneId) {

            }

            private void refreshHints() {
                refreshHintViews();
            }

            private void applyReward(boolean magic, int count, int delta) {
                if (magic) {
                    GamePreferences.getInstance().setMagicCount(count + delta);
                } else {
                    GamePreferences.getInstance().setHintCount(count + delta);
                }
                activity.playAnimation(DrawableIds.number_reward1,
                        magic ? magicCountText : hintCountText,
                        this::refreshHints);
            }

            @Override
            public void onAdClosed(int adType, int zoneId) {
                // onGameResumed reads this flag to skip the daily hint dialog once, then resets it.
                dialogShowing = false;
                adRewarded = true;
            }

            @Override
            public void onAdRewarded(int adType, int zoneId) {
                Log.i("ad", "ad onRewarded " + adType + ", " + zoneId);
                // A listener waiting on this zone goes first. It runs now if the panel is active;
                // otherwise it is queued for runPendingActions.
                AdRewardListener listener =  AdManager.getInstance().takePrimaryAd(zoneId);
                if (listener != null) {
                    Log.i("ad", "onRewarded to handle");
                    if (active) {
                        listener.grant();
                    } else {
                        pendingActions.add(listener);
                    }
                } else if (zoneId == 14002) {
                    // The mode is fixed when the reward arrives, so a queued grant still adds to
                    // that mode's count even if the level changes first.
                    boolean magic = isMagicMode();
                    GamePreferences prefs = GamePreferences.getInstance();
                    // The count is read when the grant runs, so a queued grant adds one to the
                    // count of that moment.
                    listener = () -> applyReward(magic, magic ? prefs.getMagicCount() : prefs.getHintCount(), 1);
                    if (active) {
                        listener.grant();
                    } else {
                        pendingActions.add(listener);
                    }
                }
            }

            @Override
            public void onAdLoaded(int adType, int zoneId) {
                if (zoneId == 14002) {
                    // A newly loaded ad can turn an empty badge into the AD+1 badge.
                    refreshHintViews();
                }

                AdRewardListener listener = AdManager.getInstance().takeSecondaryAd(zoneId);
                if (listener != null) {
                    // A secondary listener is granted at once, whether or not the panel is active.
                    listener.grant();
                }
            }

            @Override
            public void onAdOpened(int adType, int zoneId) {

            }

            @Override
            public void onAdImpression(int adType, int zoneId) {
                AdEventNotifier.notifyAdImpression(this, adType, zoneId);
            }
        };

        try {
            AdManager.getInstance().setAdListener(adListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterAdListener() {
        try {
            AdManager.getInstance().removeAdListener(adListener);
            // The field is cleared only after the removal succeeds; if removal throws,
            // registerAdListener keeps returning early.
            adListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applySolvedHint(SolveResult result) {
        LogUtil.error("ControlPanel", "onSolve " + result);
        // The move comes from GameState's solver, not from result. It is applied only while the
        // board still equals the first state of the solution path, so if the player has moved in
        // the meantime, nothing happens and no hint is spent.
        int playerIndex = GameState.getSolver().nextMoveCell();
        if (playerIndex >= 0) {
            Board b = new Board(GameState.getTiles());
            if (b.equals(result.getPath().getNodes()[0].getState())) {
                Tile tile = GameState.findTileByPosition(playerIndex);
                GameState.getCommandStack().execute(new ToggleCommand(tile));
                GameState.onMoveMade();
                useHint(1);
            }
        }
    }

    public void onHintRequested() {
        try {
            int hintCount = GamePreferences.getInstance().getHintCount();
            Bundle bundle = new Bundle();

            // With hints left, level index 3 and up only shows a toast. Otherwise, a cached
            // solution that still fits the board gives the next move at once and spends one hint.
            // A stale solution restarts the solver, and no solution starts a search whose answer
            // arrives through applySolvedHint. With no hints left, NoHintDialog opens.
            if (hintCount > 0) {
                if (GameState.getLevelIndex() >= 3) {
                    ToastUtil.show("TODO...", 1);
                } else {
                    TimedSolver solver = GameState.getSolver();
                    int playerIndex = -1;
                    boolean canSolve = false;
                    if (solver.hasResult()) {
                        // acceptMove decides whether the cached solution still fits the current
                        // tiles.
                        boolean valid = solver.acceptMove(GameState.getTiles());
                        if (!valid) {
                            GameState.startSolver();
                            solver = GameState.getSolver();
                            canSolve = true;
                        } else {
                            playerIndex = solver.nextMoveCell();
                            Tile tile = GameState.findTileByPosition(playerIndex);
                            GameState.getCommandStack().execute(new ToggleCommand(tile));
                            GameState.onMoveMade();
                            useHint(1);
                        }
                    } else if (solver.isSearching()) {
                        // While the solver is still searching, no hint is spent.
                        ToastUtil.show(StringIds.lib_thinking, 1);
                        return;
                    } else {
                        canSolve = true;
                    }

                    // The start is skipped while a search is running, so repeated taps do not
                    // launch a second search.
                    if (canSolve && !solver.isRunning()) {
                        solver.start(new TimedSolver.Listener() {
                            @Override
                            public void onSolved(SolveResult result) {
                                // The solver's thread hands the move to the main thread, which
                                // owns the board and the views.
                                MiscUtils.postToMainHandler(() -> applySolvedHint(result));
                            }

                            @Override
                            public void onTimeout() {
                                // A timeout only writes a log line; no move is made and no hint is
                                // spent.
                                LogUtil.error("ControlPanel", "onSolve timeout ");
                            }
                        });
                    }
                }
            } else {
                (new NoHintDialog(activity, this)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMagicRequested() {
        try {
            int magicCount = GamePreferences.getInstance().getMagicCount();
            Bundle bundle = new Bundle();

            if (magicCount > 0) {
                int magicTarget = GameState.getFirstUnsolvedRow();
                // The row shift and the spent use happen only in the callback, after the cell
                // animation.
                activity.playCellAnimation(magicTarget, new Runnable() {
                    @Override
                    public void run() {
                        GameState.shiftRow(magicTarget);
                        useMagic(1);
                    }
                });
            } else {
                (new NoHintDialog(activity, this)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetState() {
        // Marks the panel inactive so that ad rewards queue, and turns the no-network dialog off
        // for good, since only this method sets that flag.
        active = false;
        networkDialogEnabled = false;
    }

    public void onGameResumed(boolean allowAd, boolean allowNetworkDialog) {
        active = true;
        refreshHintViews();
        long dailyHintTime = GamePreferences.getInstance().getDailyHintTime();

        // The checks run in a fixed order: agreement, no-network dialog, daily login, then daily
        // hint. The first two return at once. Every dialog shown pauses the game, and its dismiss
        // listener resumes it.
        if (canShowAgreement()) {
            showAgreementDialog();
            return;
        }

        boolean showDialog = false;
        if (shouldShowNetworkDialog() && networkDialogEnabled && allowNetworkDialog) {
            NoNetworkDialog dlg = new NoNetworkDialog(activity, ResourceUtils.getString(StringIds.lib_no_network_feature));
            dlg.setOnDismissListener(ControlPanel::onNetworkDismissed);
            dlg.setConfirmListener(v -> dismissNetworkDialog(dlg, v));
            dlg.show();

            // The confirm button is disabled after the dialog shows and re-enabled once the delay
            // from Number_network_dlg_skip_button_time has passed.
            dlg.setConfirmEnabled(false);
            MiscUtils.postToMainHandlerDelayed(() -> enableNetworkDialogSkip(dlg),
                    activity.getRemoteConfig().getLongValue("Number_network_dlg_skip_button_time"));
            GameAnalytics.getInstance().logEvent("No_Network", null);
            GameState.pause();
            return;
        }

        if (DailyLoginDialog.isDailyRewardAvailable()) {
            DailyLoginDialog dailyDialog = new DailyLoginDialog(activity);
            // showForToday reports whether the dialog opened; only then is the game paused and the
            // reward granted on dismiss.
            showDialog = dailyDialog.showForToday();
            if (showDialog) {
                GameState.pause();
                dailyDialog.setOnDismissListener(d -> onDailyLoginDismissed(dailyDialog, d));
            }

        }

        // The daily hint dialog is offered only if no login dialog opened on this resume, ads are
        // allowed, and more than the stored interval has passed since it last showed.
        if (!showDialog && allowAd && System.currentTimeMillis() - dailyHintTime > GamePreferences.getInstance().getDailyHintInterval()) {
            if (!adRewarded && GamePreferences.getInstance().isDailyHintEnabled()
                    &&
                    AdManager.getInstance().isAnyReady(new int[]{0, 1}, 14002)) {
                // Pending grants are not run here; the dialog's dismiss listener resumes the game
                // and then drains them.
                DailyHintDialog dialog = new DailyHintDialog(activity, this::onDailyHintRewarded);
                dialog.setOnDismissListener(this::onDailyHintDismissed);
                dialog.show();
                GameState.pause();
                dialogShowing = true;

                // The time is stamped when the dialog opens, so the interval counts from that
                // showing, whether or not the ad is watched.
                GamePreferences.getInstance().setDailyHintTime(System.currentTimeMillis());
            } else {
                adRewarded = false;
                runPendingActions();
            }

            // Called in both branches above, whenever the interval has passed and ads are allowed.
            AdManager.getInstance().reportAllEntrances();

        } else {
            runPendingActions();
        }
    }

    public void runPendingActions() {
        // The size is checked on each pass, so grants queued while draining also run, in order.
        while (pendingActions.size() > 0) {
            pendingActions.remove(0).grant();
        }
    }

    /** Show the user agreement dialog for first launch. */
    public void showAgreementDialog() {
        PolicyDialog dialog = new PolicyDialog(activity);
        dialog.setNegativeButton(ResourceUtils.getString(StringIds.user_agreement_cancel),
                v -> onAgreementCancel(dialog, v));
        dialog.setPositiveButton(ResourceUtils.getString(StringIds.user_agreement_ok),
                v -> onAgreementOk(dialog, v));
        dialog.setOnDismissListener(ControlPanel::onAgreementDismiss);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTextColor(ResourceUtils.getColor(ColorIds.number_setting_item_text));
        dialog.setPositiveBackground(DrawableIds.number_btn_click_expert_selector);
        dialog.show();
        GameState.pause();
    }

    /** Update hint count and visibility based on current game mode. */
    public void refreshHintViews() {
        // The update is posted through MiscUtils.postToMainHandler, so the mode and counts are
        // read when it runs, not when this method is called.
        MiscUtils.postToMainHandler(new Runnable() {
            @Override
            public void run() {
                if (isMagicMode()) {
                    hintLayout.setVisibility(GONE);
                    magicLayout.setVisibility(VISIBLE);
                    updateCountView(GamePreferences.getInstance().getMagicCount(), magicCountText);
                } else {
                    hintLayout.setVisibility(VISIBLE);
                    magicLayout.setVisibility(GONE);
                    updateCountView(GamePreferences.getInstance().getHintCount(), hintCountText);
                }
            }
        });

    }

    public void updateCountView(int count, TextView tv) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv.getLayoutParams();
        // There are three states. A positive count shows a 20 dp round badge with the number. A
        // count of zero with an ad ready shows a 16 dp high rectangle reading AD+1. A count of
        // zero with no ad ready hides the badge with INVISIBLE, which keeps its space.
        if (count > 0) {
            params.height = params.width = DimenUtil.dpToPx(20);
            tv.setBackground(ResourceUtils.getDrawable(DrawableIds.number_hint_bg_48dp));
            tv.setVisibility(VISIBLE);
            tv.setText("" + count);
        } else if (isAdReady()) {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = DimenUtil.dpToPx(16);
            tv.setBackground(ResourceUtils.getDrawable(DrawableIds.number_hint_bg_rect_48dp));
            tv.setVisibility(VISIBLE);

            Drawable adDrawable = ResourceUtils.getDrawable(DrawableIds.number_ad_plus);
            adDrawable.setBounds(0, 0, DimenUtil.dpToPx(10), DimenUtil.dpToPx(10));
            CenteredImageSpan span = new CenteredImageSpan(adDrawable);
            SpannableString str = new SpannableString("AD+1");
            // The span covers indexes 0 to 2, the letters AD, so the 10 dp icon replaces them and
            // the badge reads as the icon followed by +1.
            str.setSpan(span, 0, 2,  Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tv.setText(str);

        } else {
            tv.setVisibility(INVISIBLE);
        }
    }
}
