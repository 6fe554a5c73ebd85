/*
 * Builds and drives the game's settings screen on top of a library SettingsDialog, which it fills
 * with a list of setting items. buildItems adds, in order, the two switches (sound and labels),
 * buttons for statistics, time challenge and guide, a long-press item, the rate button, an
 * optional more-games button and a version line. The item listeners save changes to
 * GamePreferences and open child dialogs (difficulty, guide, reset stats, about). showDialog
 * clears settingsChanged, so isSettingsChanged reports only changes made since the latest show.
 * setOnDismissListener wraps the caller's listener so the RemarkManager listener is cleared
 * whenever the dialog closes.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.galnono.android.game.library.ui.dialog.ButtonSettingItem;
import com.galnono.android.game.library.ui.dialog.SettingItem;
import com.galnono.android.game.library.ui.dialog.SwitchSettingItem;
import com.galnono.android.game.library.ui.dialog.TapCountDialog;
import com.galnono.android.game.library.ui.dialog.TextSettingItem;
import com.galnono.android.game.selnerel.GameActivity;
import com.galnono.remark.RemarkManager;

import audio.AudioPlayer;
import app.util.DimenUtil;
import app.util.ResourceUtils;
import app.resources.StringIds;
import app.selnerel.AdManager;
import app.selnerel.GameAnalytics;
import promo.CrossPromotion;
import app.resources.ColorIds;
import app.resources.ConfigHelper;
import app.res.DrawableIds;
import app.resources.LayoutIds;
import app.settings.GamePreferences;
import app.settings.LabelSettings;
import app.theme.ThemeManager;
import app.theme.TintingInflater;
import app.util.CrashHandler;
import util.StoreUtils;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.ScreenUtils;
import selnerel.core.Energy;
import selnerel.core.GameState;

import java.util.ArrayList;
import java.util.List;

public class SettingsDialog {
    private GameActivity activity;
    /**
     * Set to true by the sound and label switch handlers. It is cleared only in showDialog.
     */
    private boolean settingsChanged;
    private com.galnono.android.game.library.ui.dialog.SettingsDialog settingsDialog;
    /**
     * Created lazily on the first tap of the version text and then reused, so its tap count
     * carries over between taps.
     */
    private TapCountDialog aboutDialog;
    private SettingItem supportItem = new SettingItem(null) {

        @Override
        public View createView(Context context, ViewGroup parent) {
            View view = TintingInflater.from(context).inflate(LayoutIds.number_setting_support_item, null);
            return view;
        }
    };
    private SettingItem crashHandlerItem = new SettingItem(null) {

        @Override
        public View createView(Context context, ViewGroup parent) {
            View view = TintingInflater.from(context).inflate(LayoutIds.number_setting_support_item, null);
            // Long press enables the crash handler; debug builds also get extra energy
            view.setOnLongClickListener(v -> {
                    CrashHandler.setEnabled(true);
                    LogUtil.error("SettingsDialogWrapper", "enable crash handler");
                    if (ConfigHelper.debugMode) {
                        Energy.getInstance().add(200);
                    }
                return false;
            });
            return view;
        }
    };

    public SettingsDialog(GameActivity activity) {
        this.activity = activity;
        buildItems();
    }

    /**
     * Only the switches receive thumb and track colours, and trackColor is reused as the version
     * text colour in the dark theme. The library dialog is built from the list only after all
     * items are added, so items must be added before that point.
     */
    private void buildItems() {
        int labelTextColor = ResourceUtils.getColor(ColorIds.number_text_dialog_content_label);
        int textColor = ResourceUtils.getColor(ColorIds.number_text_dialog_button);
        boolean dark = ThemeManager.getInstance().isDark();
        // Both stay -1 (the switch's own colours) unless the theme is dark. The version text takes
        // trackColor under the dark theme, else the theme's text colour.
        int thumbColor = -1, trackColor = -1;
        if (dark) {
            thumbColor = ResourceUtils.getColor(ColorIds.number_text_dialog_button);
            trackColor = ResourceUtils.getColor(ColorIds.number_text_switch_unselect);
        }
        List<SettingItem> items = new ArrayList<>();
        {
            SwitchSettingItem sound = new SwitchSettingItem(ResourceUtils.getString(StringIds.lib_settings_sounds_title));
            sound.setTextColor(labelTextColor);
            sound.setChecked(GamePreferences.getInstance().isSoundEnabled());
            sound.configure(ResourceUtils.getString(StringIds.lib_on), ResourceUtils.getString(StringIds.lib_off), textColor, thumbColor, trackColor);
            sound.setThumbResource(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_switch_bg));
            sound.setAlpha(dark ? 0.5f : 1);
            sound.setCheckedListener((buttonView, isChecked) -> onSoundsChanged(buttonView, isChecked));
            items.add(sound);
        }

        {
            SwitchSettingItem labelItem = new SwitchSettingItem(ResourceUtils.getString(StringIds.lib_enable_label));
            labelItem.setTextColor(labelTextColor);
            labelItem.setChecked(GamePreferences.getInstance().isLabelEnabled());
            labelItem.configure(ResourceUtils.getString(StringIds.lib_on), ResourceUtils.getString(StringIds.lib_off), textColor, thumbColor, trackColor);
            labelItem.setThumbResource(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_switch_bg));
            labelItem.setAlpha(dark ? 0.5f : 1);
            labelItem.setCheckedListener((buttonView, isChecked) -> onLabelChanged(buttonView, isChecked));
            items.add(labelItem);
        }

        {
            ButtonSettingItem statistics = new ButtonSettingItem(ResourceUtils.getString(StringIds.lib_title_activity_statistics));
            statistics.setTextColor(labelTextColor);
            statistics.
                    setButtonText(ResourceUtils.getString(StringIds.lib_action_view)).
                    setItemAlpha(dark ? 0.5f : 1).
                    setBackgroundRes(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_btn_click_easy_selector));
            statistics.setClickListener(v -> onStatisticsClick(v));
            statistics.setItemTextColor(textColor);
            items.add(statistics);
        }

        {
            ButtonSettingItem timeChallenge = new ButtonSettingItem(ResourceUtils.getString(StringIds.lib_time_challenge));
            timeChallenge.setTextColor(labelTextColor);
            // The button text is the label for the saved time-challenge type. openDifficultyDialog
            // refreshes it after each difficulty dialog closes.
            timeChallenge.
                    setButtonText(GameState.getSizeLabel(GamePreferences.getInstance().getTimeChallengeType())).
                    setItemAlpha(dark ? 0.5f : 1).
                    setBackgroundRes(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_btn_click_medium_selector));
            timeChallenge.setClickListener(v -> openDifficultyDialog(timeChallenge, v));
            timeChallenge.setItemTextColor(textColor);
            items.add(timeChallenge);
        }

        {
            ButtonSettingItem btnItem = new ButtonSettingItem(ResourceUtils.getString(StringIds.lib_app_guide));
            btnItem.setTextColor(labelTextColor);
            btnItem.setButtonText(ResourceUtils.getString(StringIds.lib_action_view)).
                    setItemAlpha(dark ? 0.5f : 1).
                    setBackgroundRes(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_btn_click_advanced_selector));
            btnItem.setItemTextColor(textColor);
            btnItem.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guide height is four fifths of the screen width. For example, a width of
                    // 1080 px gives 864 px.
                    int height = ScreenUtils.getScreenSize(activity).width * 4 / 5;
                    new GuideDialog(activity).showWithHeight(height);
                }
            });
            items.add(btnItem);
        }

        items.add(crashHandlerItem);

        {
            ButtonSettingItem rate = new ButtonSettingItem(ResourceUtils.getString(StringIds.lib_app_rate));
            rate.setHideName(true).
                    setButtonText(ResourceUtils.getString(StringIds.lib_app_rate)).
                    setItemAlpha(dark ? 0.5f : 1).
                    setBackgroundRes(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_btn_click_expert_selector));
            rate.setClickListener(v -> onRateClick(v));
            rate.setItemTextColor(textColor);
            items.add(rate);
        }

        // This button is added only while cross promotion is enabled, and its badge dot is shown
        // only while the app is promoted. It also gets a 10dp margin, unlike the other buttons.
        if (CrossPromotion.isEnabled()) {
            ButtonSettingItem moreItem = new ButtonSettingItem(ResourceUtils.getString(StringIds.lib_more_games));
            moreItem.setHideName(true);
            moreItem.setBadge(ResourceUtils.getBitmap(DrawableIds.number_dot), DimenUtil.dpToPx(8), DimenUtil.dpToPx(6), DimenUtil.dpToPx(20));
            if (CrossPromotion.isPromoted())
                moreItem.setShowDot(true);
            moreItem.setItemTextColor(textColor);
            moreItem.
                    setButtonText(ResourceUtils.getString(StringIds.lib_more_games)).
                    setItemAlpha(dark ? 0.5f : 1).
                    setBackgroundRes(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_btn_click_expert_selector));
            moreItem.setClickListener(v -> onRecommendClick(moreItem, v));
            items.add(moreItem.setMargin(DimenUtil.dpToPx(10)));
        }

        TextSettingItem versionItem = new TextSettingItem(ResourceUtils.getString(StringIds.lib_version) + " 0.91");
        versionItem.setMargin(DimenUtil.dpToPx(16));
        versionItem.setTextColor(dark ? trackColor : 0);
        items.add(versionItem);

        settingsDialog = new com.galnono.android.game.library.ui.dialog.SettingsDialog(activity, items);
        // Requests ads with the same id array and number that showDialog later uses to fill the ad
        // slot.
        AdManager.getInstance().preloadAds(new int[]{2, 3}, 14006);

        // The text view is styled only after the library dialog has been built from the items.
        // Each tap on the version line goes to showAbout.
        versionItem.getTextView().setGravity(Gravity.CENTER);
        versionItem.getTextView().setAlpha(0.5f);
        versionItem.getTextView().setOnClickListener(v -> showAbout(textColor, v));
    }

    private void onSoundsChanged(CompoundButton buttonView, boolean isChecked) {
        // needPlay must be computed before the new value is saved, because afterwards the previous
        // state is gone. The click plays only on an off-to-on change, after the setting is stored.
        boolean needPlay = false;
        if (!GamePreferences.getInstance().isSoundEnabled() && isChecked)
            needPlay = true;
        GamePreferences.getInstance().setSoundEnabled(isChecked);
        if (needPlay) {
            AudioPlayer.getInstance().play(AudioPlayer.SoundEvent.CLICK);
        }
        settingsChanged = true;
    }

    private void onLabelChanged(CompoundButton buttonView, boolean isChecked) {
        settingsChanged = true;
        GamePreferences.getInstance().setLabelEnabled(isChecked);
        // Updates both the stored preference and the static LabelSettings flag, so code that reads
        // either one sees the new value.
        LabelSettings.labelEnabled = isChecked;
    }

    private void onStatisticsClick(View v) {
        new ResetStatsDialog(activity, GamePreferences.getInstance().isDailyChallengeMode()).open();
    }


    /**
     * Runs on every dismissal of the difficulty dialog, whether or not an option was picked. With
     * no pick, getDifficulty still holds the type read from preferences, so the label and the
     * preference are rewritten unchanged.
     */
    private static void updateDifficultyLabel(ButtonSettingItem timeChallenge, DifficultyDialog dialog, DialogInterface dialog1) {
        timeChallenge.setButtonText(GameState.getSizeLabel(dialog.getDifficulty()));
        GamePreferences.getInstance().setTimeChallengeType(dialog.getDifficulty());
    }

    private void openDifficultyDialog(ButtonSettingItem timeChallenge, View view) {
        DifficultyDialog dialog = new DifficultyDialog(activity);
        dialog.setOnDismissListener(dialog1 -> updateDifficultyLabel(timeChallenge, dialog, dialog1));
        dialog.show();
    }

    /**
     * The counter is incremented and saved on every tap. The prompt appears only while the new
     * count is below 3: the first tap gives 1 and the second gives 2, which both prompt, while the
     * third gives 3 and does not.
     */
    private void onRateClick(View v) {
        StoreUtils.openAppPage(activity, activity.getPackageName());
        settingsDialog.dismiss();
        int clickTimes = GamePreferences.getInstance().getRateClickTimes();
        clickTimes++;
        GamePreferences.getInstance().setRateClickTimes(clickTimes);
        if (AdManager.getInstance() != null && clickTimes < 3) {
            AdManager.getInstance().showRatePrompt();
        }
    }

    private void onRecommendClick(ButtonSettingItem item, View v) {
        // Clears this item's badge dot right away and turns off the recommend flag in
        // CrossPromotion.
        item.setShowDot(false);
        // Turning the flag off here is what ends the promoted state for later dialogs. The badge
        // dot only changes this instance's item.
        CrossPromotion.setRecommendEnabled(false);

        MiscUtils.openStorePage(activity);
        GameAnalytics.getInstance().logEvent("Click_Recommend", null);
    }

    private void showAbout(int textColor, View view) {
        if (aboutDialog == null) {
            aboutDialog = new TapCountDialog(view.getContext(), "2023-12-25 15:10:41");
            aboutDialog.setButtonTextColor(textColor);
        }

        // Every tap on the version text is counted on the same dialog instance.
        aboutDialog.countTap();
    }


    public boolean isSettingsChanged() {
        return settingsChanged;
    }

    /**
     * Must be called after construction, which has already built settingsDialog. A second call
     * replaces the first wrapper. The caller's listener runs first, and then the remark listener
     * is cleared even when the given listener is null.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null)
                    listener.onDismiss(dialog);
                RemarkManager.getInstance().setRemarkListener(null);
            }
        });
    }

    public void showDialog() {
        // Resetting the flag before showing makes isSettingsChanged reflect only this showing.
        settingsChanged = false;
        settingsDialog.show();

        FrameLayout adLayout = settingsDialog.getAdLayout();
        // The ad slot is shown only when an ad was actually placed in it, and is removed from
        // layout otherwise.
        boolean shown = AdManager.getInstance().showAdInGroupForAny(adLayout, new int[]{2, 3}, 14006);
        adLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

}
