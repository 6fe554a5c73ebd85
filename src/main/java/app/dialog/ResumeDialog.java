/*
 * Shows a prompt that cannot be cancelled, offering to continue the current game or start a new
 * one. A new game closes this dialog and asks the activity for its grade dialog. Continuing shows
 * an ad from groups 0 or 1 and then closes. As in NewGameDialog, dismiss() preloads ads for groups
 * 2 and 3, and show() fills the ad area, both only when the preference enables them.
 */
package app.dialog;

import android.view.View;

import com.galnono.android.game.selnerel.GameActivity;

import app.selnerel.AdManager;
import app.theme.TintingInflater;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;

public class ResumeDialog extends BaseDialog {
    private GameActivity activity;

    public ResumeDialog(GameActivity gameActivity) {
        super(gameActivity);
        activity = gameActivity;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_resume, null));
        boolean dark = ThemeManager.getInstance().isDark();
        View newGame = findViewById(ViewIds.tv_new_game);
        newGame.setOnClickListener(ResumeDialog.this::onNewGameClick);
        newGame.setAlpha(dark ? 0.5f : 1.0f);
        View resume = findViewById(ViewIds.tv_continue);
        resume.setOnClickListener(ResumeDialog.this::onContinueClick);
        resume.setAlpha(dark ? 0.5f : 1.0f);
        // Back press and outside touches do not close it, so the player has to pick one of the two
        // entries.
        setCancelable(false);
    }

    public void dismiss() {
        super.dismiss();
        if (GamePreferences.getInstance().isNewDialogAdEnabled() && AdManager.getInstance() != null) {
            AdManager.getInstance().preloadAds(new int[]{2, 3}, 14004);
        }
    }

    private void onNewGameClick(View view) {
        dismiss();
        // Runs while the collapse animation from BaseDialog.dismiss is still playing.
        activity.showGradeDialog(false);
    }

    private void onContinueClick(View view) {
        if (AdManager.getInstance() != null) {
            // The dialog closes whether or not an ad was shown.
            AdManager.getInstance().showAnyAd(new int[]{0, 1}, 14001);
        }
        dismiss();
    }

    /**
     * The ad area is only touched when an ad for 2 or 3 is ready.
     */
    public void show() {
        super.show();
        // Unlike NewGameDialog.show, the ad area is filled only when the new-dialog ad preference
        // is on.
        if (GamePreferences.getInstance().isNewDialogAdEnabled()) {
            if (AdManager.getInstance() != null && AdManager.getInstance().isAnyReady(new int[]{2, 3}, 14004)) {
                boolean shown = AdManager.getInstance().showAdInGroupForAny(findViewById(ViewIds.ad_layout), new int[]{2, 3}, 14004);
                findViewById(ViewIds.ad_linear_layout).setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
