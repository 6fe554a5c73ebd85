/*
 * Builds a statistics dialog from GameAnalytics figures and lets the player reset them.
 * buildDialog reads each level's wins, games played, fastest time and total win time into a
 * StatisticsGroup, then creates a new StatisticsDialog whose OK slot carries the reset label.
 * Clicking it opens a confirmation CustomDialog; confirming clears the stored figures through
 * GamePreferences.resetAllModes and rebuilds and reopens the dialog so the zeros are read back.
 * The constructor already builds the dialog, so callers only need open().
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.galnono.android.game.library.ui.dialog.CustomDialog;
import com.galnono.android.game.library.ui.dialog.StatisticsDialog;
import com.galnono.android.game.library.ui.dialog.StatisticsDialog.StatisticsGroup;
import com.galnono.android.game.library.ui.dialog.StatisticsDialog.StatisticsLine;

import app.util.ResourceUtils;
import app.selnerel.GameAnalytics;
import app.resources.ColorIds;
import res.DimenRes;
import app.res.DrawableIds;
import app.resources.StringIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.util.MiscUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows win, fastest-time and average-time lines for levels 0 to 5. dailyChallenge selects which
 * set of figures is read and reset.
 */
public class ResetStatsDialog {
    Context context;
    /**
     * Replaced by every buildDialog call; open always shows the current instance.
     */
    StatisticsDialog dialog;
    private boolean dailyChallenge;
    /**
     * Position in the list equals the level number, 0 to 5.
     */
    List<StatisticsGroup> levelItems;

    public ResetStatsDialog(Context context, boolean dailyChallenge) {
        this.context = context;
        this.dailyChallenge = dailyChallenge;
        buildDialog();
    }

    private String levelName(int level) {
        // Only levels 0 to 5 have a name; any other value gives a null title.
        switch (level) {
            case 0:
                return ResourceUtils.getString(StringIds.lib_level_beginner);
            case 1:
                return ResourceUtils.getString(StringIds.lib_level_easy);
            case 2:
                return ResourceUtils.getString(StringIds.lib_level_normal);
            case 3:
                return ResourceUtils.getString(StringIds.lib_level_advanced);
            case 4:
                return ResourceUtils.getString(StringIds.lib_level_hard);
            case 5:
                return ResourceUtils.getString(StringIds.lib_level_expert);
            default:
                return null;
        }
    }

    private void buildDialog() {
        // A new list each build, so a rebuild never alters the list held by the dialog it
        // replaces.
        levelItems = new ArrayList<>();
        levelItems.add(buildLevelStats(dailyChallenge, 0));
        levelItems.add(buildLevelStats(dailyChallenge, 1));
        levelItems.add(buildLevelStats(dailyChallenge, 2));
        levelItems.add(buildLevelStats(dailyChallenge, 3));
        levelItems.add(buildLevelStats(dailyChallenge, 4));
        levelItems.add(buildLevelStats(dailyChallenge, 5));
        dialog = new StatisticsDialog(context, levelItems, ResourceUtils.getColor(ColorIds.number_text_dialog_button), ResourceUtils.getColor(ColorIds.number_text_dialog_desc));
        dialog.setHighlightColor(14);
        dialog.setSecondOkVisible(false);
        // The reset action sits in the OK slot but only opens the confirmation; nothing is cleared
        // until the player confirms.
        dialog.showOkText(ResourceUtils.getString(StringIds.lib_reset), -1, ResourceUtils.getColor(ColorIds.number_text_dialog_desc), true, new View.OnClickListener() {
            public void onClick(View view) {
                ResetStatsDialog.this.showResetConfirm(view);
            }
        });
        dialog.setOkTextSize(16);
        dialog.setColors(ResourceUtils.getColor(ColorIds.number_text_dialog_content_label), ResourceUtils.getColor(ColorIds.number_text_dialog_value));
    }

    /**
     * Order: close the confirm, reset the stored data, drop the old dialog, then rebuild it and
     * show the new figures.
     */
    private void onResetConfirmed(CustomDialog customDialog, View view) {
        customDialog.dismiss();
        GamePreferences.getInstance().resetAllModes(dailyChallenge);
        // Must come before buildDialog, which overwrites the field that holds the only reference
        // to the old dialog.
        dialog.dismiss();
        buildDialog();
        open();
    }

    /**
     * Static because cancelling only closes the confirmation and touches no instance state.
     */
    private static void onResetCancel(CustomDialog customDialog, View view) {
        customDialog.dismiss();
    }

    private void showResetConfirm(View view) {
        // The title is the reset label followed by a question mark.
        final CustomDialog customDialog = new CustomDialog(context, ResourceUtils.getString(StringIds.lib_reset) + "?", 0);
        customDialog.setPositiveButton(StringIds.lib_button_confirm, new View.OnClickListener() {
            public void onClick(View view) {
                ResetStatsDialog.this.onResetConfirmed(customDialog, view);
            }
        });

        customDialog.setNegativeButton(StringIds.lib_button_cancel, new View.OnClickListener() {
            public void onClick(View view) {
                ResetStatsDialog.onResetCancel(customDialog, view);
            }
        });
        customDialog.setTextColor(ResourceUtils.getColor(ColorIds.number_text_title));
        customDialog.getNegativeButton().setTextColor(ResourceUtils.getColor(ColorIds.number_text_dialog_button));
        customDialog.getPositiveButton().setTextColor(ResourceUtils.getColor(ColorIds.number_text_dialog_button));
        boolean dark = ThemeManager.getInstance().isDark();
        // Both buttons drop to half alpha in the dark theme, as in the game dialogs.
        customDialog.getNegativeButton().setAlpha(dark ? 0.5f : 1.0f);
        customDialog.getPositiveButton().setAlpha(dark ? 0.5f : 1.0f);
        customDialog.show();
    }

    private StatisticsGroup buildLevelStats(boolean dailyChallenge, int level) {
        int wins = GameAnalytics.getWinTimes(dailyChallenge, level);
        int played = GameAnalytics.getTimes(dailyChallenge, level);
        // Win duration is read in milliseconds and cut to whole seconds by integer division, e.g.
        // 125999 ms gives 125 s.
        int totalSeconds = GameAnalytics.getTotalWinDuration(dailyChallenge, level) / 1000;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        StatisticsGroup statisticsGroup = new StatisticsGroup();
        statisticsGroup.title = levelName(level);
        statisticsGroup.backgroundRes = DrawableIds.number_label_bg;
        statisticsGroup.lines = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append(wins);
        sb.append(" (");
        // Win rate as a percentage with two decimals, e.g. 3 wins of 8 played gives "3 (37.50%)";
        // with nothing played it shows 0.00 instead of dividing by zero.
        sb.append(decimalFormat.format(played > 0 ? wins * 100.0f / played : 0.0f));
        sb.append("%)");
        statisticsGroup.lines.add(new StatisticsLine(ResourceUtils.getString(StringIds.lib_wins), sb.toString()));
        // The fastest record is also stored in milliseconds and truncated to whole seconds before
        // formatting.
        statisticsGroup.lines.add(new StatisticsLine(ResourceUtils.getString(StringIds.lib_fastest_time), MiscUtils.formatDuration(GameAnalytics.getMinRecord(dailyChallenge, level) / 1000)));
        // Average is whole seconds divided by wins, truncated, e.g. 125 s over 2 wins gives 62 s;
        // with no wins it shows 0.
        statisticsGroup.lines.add(new StatisticsLine(ResourceUtils.getString(StringIds.lib_avg_time), MiscUtils.formatDuration(wins > 0 ? totalSeconds / wins : 0L)));
        return statisticsGroup;
    }

    public void open() {
        // The dialog height is the sum of four dp48, three dp20 and two dp16 dimension values.
        dialog.show((ResourceUtils.getDimension(DimenRes.dp48) * 4) + (ResourceUtils.getDimension(DimenRes.dp20) * 3) + (ResourceUtils.getDimension(DimenRes.dp16) * 2));
    }
}
