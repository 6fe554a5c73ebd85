/*
 * Shows a theme-tinted dialog with eight difficulty options and records which one the player taps.
 * The constructor first loads the time-challenge type from GamePreferences as the current
 * difficulty. Each option's click handler overwrites that value, sets the chosen flag and
 * dismisses the dialog. A caller reads getDifficulty and isChosen from its dismiss listener, so
 * the result is read after the dialog closes.
 */
package app.dialog;

import android.view.View;

import com.galnono.android.game.selnerel.GameActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.theme.TintingInflater;

public class DifficultyDialog extends BaseDialog {
    private GameActivity activity;
    private boolean chosen = false;
    /**
     * Starts as the stored time-challenge type, so a dismissal with no option tapped still reports
     * the previously saved value. The codes set below are very easy 0, easy 1, medium 2, advanced
     * 3, hard 4, expert 5, random 6 and manual 7.
     */
    private int difficulty;

    public DifficultyDialog(GameActivity activity) {
        super(activity);
        // Read before any view is set up, so getDifficulty has a valid value even if no option is
        // ever clicked.
        difficulty = GamePreferences.getInstance().getTimeChallengeType();
        this.activity = activity;
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_type_choose, null));
        // Every option row is drawn at half opacity under the dark theme and fully opaque
        // otherwise.
        boolean dark = ThemeManager.getInstance().isDark();
        View tvRandom = this.findViewById(ViewIds.tv_random);
        tvRandom.setAlpha(dark ? 0.5f : 1);
        tvRandom.setOnClickListener(v -> selectRandom(v));

        View tvVeryEasy = this.findViewById(ViewIds.tv_very_easy);
        tvVeryEasy.setAlpha(dark ? 0.5f : 1);
        tvVeryEasy.setOnClickListener(v -> selectVeryEasy(v));

        View tvEasy = this.findViewById(ViewIds.tv_easy);
        tvEasy.setOnClickListener(v -> selectEasy(v));
        tvEasy.setAlpha(dark ? 0.5f : 1);

        View tvMedium = this.findViewById(ViewIds.tv_medium);
        tvMedium.setOnClickListener(v -> selectMedium(v));
        tvMedium.setAlpha(dark ? 0.5f : 1);

        View tvHard = this.findViewById(ViewIds.tv_hard);
        tvHard.setOnClickListener(v -> selectHard(v));
        tvHard.setAlpha(dark ? 0.5f : 1);


        View tvAdvance = this.findViewById(ViewIds.tv_adavanced);
        tvAdvance.setOnClickListener(v -> selectAdvanced(v));
        tvAdvance.setAlpha(dark ? 0.5f : 1);

        View tvExpert = this.findViewById(ViewIds.tv_expert);
        tvExpert.setOnClickListener(v -> selectExpert(v));
        tvExpert.setAlpha(dark ? 0.5f : 1);

        View tvManual = this.findViewById(ViewIds.tv_manual);
        tvManual.setOnClickListener(v -> selectManual(v));
        tvManual.setAlpha(dark ? 0.5f : 1);
    }

    /**
     * The handlers below share one pattern: store the code, flag the choice, then dismiss.
     * Dismissing last means a dismiss listener already sees the new difficulty and chosen == true.
     */
    private void selectAdvanced(View v) {
        difficulty = 3;
        chosen = true;
        this.dismiss();
    }

    private void selectExpert(View v) {
        difficulty = 5;
        chosen = true;
        this.dismiss();
    }

    private void selectManual(View v) {
        difficulty = 7;
        chosen = true;
        this.dismiss();
    }

    private void selectRandom(View v) {
        difficulty = 6;
        chosen = true;
        this.dismiss();
    }


    private void selectVeryEasy(View v) {
        difficulty = 0;
        chosen = true;
        this.dismiss();
    }

    private void selectEasy(View v) {
        difficulty = 1;
        chosen = true;
        this.dismiss();
    }

    private void selectMedium(View v) {
        difficulty = 2;
        chosen = true;
        this.dismiss();
    }

    private void selectHard(View v) {
        difficulty = 4;
        chosen = true;
        this.dismiss();
    }

    /**
     * Manual and random are shown only in daily challenge mode and are removed from layout
     * otherwise. Until this is called, those two rows keep the visibility given by the layout.
     */
    public void updateModeVisibility(boolean dailyChallengeMode) {
        findViewById(ViewIds.tv_manual).setVisibility(dailyChallengeMode ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.tv_random).setVisibility(dailyChallengeMode ? View.VISIBLE : View.GONE);
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * True only after one of the option handlers ran; a dismissal by other means leaves it false.
     */
    public boolean isChosen() {
        return chosen;
    }
}
