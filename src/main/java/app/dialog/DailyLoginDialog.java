/*
 * Shows the seven-day login calendar from the library base class and pays out diamonds for the
 * current day. showForToday() derives a day index from the stored login timestamp and day counter,
 * saves any change, marks index+1 as the current day and shows the dialog. grantReward() then adds
 * that same day number to Energy and plays a diamond fly animation toward the activity's daily
 * icon. isDailyRewardAvailable() lets callers check beforehand whether today's value is newer than
 * the stored timestamp.
 */
package app.dialog;

import android.view.View;

import com.galnono.android.game.selnerel.GameActivity;

import app.util.ResourceUtils;
import selnerel.core.Energy;
import app.resources.ColorIds;
import app.res.DrawableIds;
import app.resources.StringIds;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.util.LogUtil;
import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyLoginDialog extends com.galnono.android.game.library.ui.dialog.DailyLoginDialog {

    private int currentDay = 0;
    private GameActivity activity;
    /**
     * Shared by every instance: the day numbers 1 to 7 and their ordinal labels, filled once in
     * the static block.
     */
    static List<Integer> dayNumbers = new ArrayList<>();
    static List<String> dayLabels = new ArrayList<>();

    static {
        for (int i = 0; i < 7; i++) {
            dayNumbers.add(i + 1);
            dayLabels.add(ResourceUtils.getString(StringIds.lib_day_ordinal, i + 1));
        }
    }

    public DailyLoginDialog(GameActivity activity) {
        super(activity, ResourceUtils.getString(StringIds.lib_text_login_everyday), 1, dayNumbers, dayLabels);
        this.activity = activity;
        // Title text colour
        setTitleTextColor(ResourceUtils.getColor(ColorIds.number_text_title));
        // Confirm button text colour
        setConfirmTextColor(ResourceUtils.getColor(ColorIds.number_text_dialog_button));
        setPointColor(ResourceUtils.getColor(ColorIds.number_text_dialog_desc));
        // Day text colour
        setDayTextColor(ResourceUtils.getColor(ColorIds.number_text_dialog_desc));
        setPositiveButton(ResourceUtils.getString(StringIds.lib_button_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyLoginDialog.this.dismiss();
            }
        });
    }

    /**
     * Compares today with the stored timestamp. A gap of more than one day resets the streak to
     * index 0, a gap of exactly 86400000 ms advances it, and anything smaller keeps the stored
     * index. Example: a stored index of 3 with a gap of exactly one day gives 4, which is saved
     * and shown as day 5; a stored 6 wraps to 0. On first run the stored timestamp is 0, so the
     * gap exceeds a day and the streak starts at index 0.
     */
    private int computeLoginDayIndex() {
        long today = MiscUtils.getTodayMillis();
        long offset = today - GamePreferences.getInstance().getLong(GamePreferences.dailyLoginTimestamp, 0L);
        LogUtil.debug("DailyLoginDialog", "getLoginDayIndex offset " + (offset / 3600000));
        int dayIndex = 0;
        if (offset > 86400000) {
            GamePreferences.getInstance().putInt(GamePreferences.dailyLoginDays, 0);
            GamePreferences.getInstance().putLong(GamePreferences.dailyLoginTimestamp, today);
            LogUtil.error("DailyLoginDialog", "login day index ret");
        } else if (offset == 86400000) {
            dayIndex = GamePreferences.getInstance().getInt(GamePreferences.dailyLoginDays, 0) + 1;
            if (dayIndex > 6) {
                dayIndex = 0;
            }
            GamePreferences.getInstance().putInt(GamePreferences.dailyLoginDays, dayIndex);
            GamePreferences.getInstance().putLong(GamePreferences.dailyLoginTimestamp, today);
            LogUtil.debug("DailyLoginDialog", "login day index " + dayIndex);
        } else {
            dayIndex = GamePreferences.getInstance().getInt(GamePreferences.dailyLoginDays, 0);
        }
        return dayIndex;
    }

    /**
     * True only while today's value is greater than the stored timestamp; the reset and advance
     * branches of computeLoginDayIndex store today, which makes this false again.
     */
    public static boolean isDailyRewardAvailable() {
        long today = MiscUtils.getTodayMillis();
        return today > GamePreferences.getInstance().getLong(GamePreferences.dailyLoginTimestamp, 0L);
    }

    /**
     * Pays currentDay diamonds, so with day 5 current the player gets 5. It must follow
     * showForToday(), because before that currentDay is 0 and nothing is added.
     */
    public void grantReward() {
        // Today's reward
        Energy.getInstance().add(currentDay);
        activity.playFlyAnimation(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_icon_diamond), activity.getDailyIcon(), null, 0.8f);
    }

    public boolean showForToday() {
        // Converts the zero-based index into the one-based day that both the calendar and
        // grantReward use.
        currentDay = computeLoginDayIndex() + 1;
        setCurrentDay(currentDay);
        super.show();
        return true;
    }
}
