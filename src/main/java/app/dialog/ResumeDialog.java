package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.galnono.android.game.selnerel.GameActivity;

import app.selnerel.AdManager;
import app.theme.TintingInflater;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;

/**
 * Not cancelable, so only the new-game and continue buttons close it.
 */
public class ResumeDialog extends BaseDialog {
    private GameActivity activity;

    public ResumeDialog(GameActivity gameActivity) {
        super(gameActivity);
        activity = gameActivity;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_resume, null));
        boolean isLocked = ThemeManager.getInstance().isDark();
        View findViewById = findViewById(ViewIds.tv_new_game);
        findViewById.setOnClickListener(ResumeDialog.this::onNewGameClick);
        findViewById.setAlpha(isLocked ? 0.5f : 1.0f);
        View findViewById2 = findViewById(ViewIds.tv_continue);
        findViewById2.setOnClickListener(ResumeDialog.this::onContinueClick);
        findViewById2.setAlpha(isLocked ? 0.5f : 1.0f);
        setCancelable(false);
    }

    /**
     * Preloading runs only when the new-dialog ad flag is on and an AdManager exists.
     */
    public void dismiss() {
        super.dismiss();
        if (GamePreferences.getInstance().isNewDialogAdEnabled() && AdManager.getInstance() != null) {
            AdManager.getInstance().preloadAds(new int[]{2, 3}, 14004);
        }
    }

    private void onNewGameClick(View view) {
        dismiss();
        activity.showGradeDialog(false);
    }

    /**
     * The ad request is made before dismissing.
     */
    private void onContinueClick(View view) {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().showAnyAd(new int[]{0, 1}, 14001);
        }
        dismiss();
    }

    /**
     * The ad area is only touched when an ad for 2 or 3 is ready. Visibility 0 is VISIBLE and 8 is
     * GONE.
     */
    public void show() {
        super.show();
        if (GamePreferences.getInstance().isNewDialogAdEnabled()) {
            if (AdManager.getInstance() != null && AdManager.getInstance().isAnyReady(new int[]{2, 3}, 14004)) {
                boolean showAdInGroupForAny = AdManager.getInstance().showAdInGroupForAny((ViewGroup) findViewById(ViewIds.ad_layout), new int[]{2, 3}, 14004);
                findViewById(ViewIds.ad_linear_layout).setVisibility(showAdInGroupForAny ? 0 : 8);
            }
        }
    }
}
