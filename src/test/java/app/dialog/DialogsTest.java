/*
 * Opens each game dialog the way the game screen opens it and drives it through its own buttons,
 * checking the diamonds, hearts, hints, themes and statistics it changes. Every test starts from a
 * freshly launched game screen and finds the dialog to act on through Robolectric's record of the
 * latest dialog shown. After each click the helper runs the main looper for two seconds, so posted
 * work and dialog transitions have finished before the checks. The colour helpers draw a dialog's
 * background into a bitmap to test that text contrasts with it under the dark theme.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnono.android.game.selnerel.AppStart;
import com.galnono.android.game.selnerel.GameActivity;
import com.galnono.android.game.selnerel.ui.ControlPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources.ColorIds;
import app.resources.ViewIds;
import app.selnerel.GameAnalytics;
import app.settings.GamePreferences;
import app.util.LifeManager;
import app.util.MiscUtils;
import app.util.ResourceUtils;
import selnerel.core.Energy;
import selnerel.core.GameState;

/** Each dialog opened as its caller opens it, on the game screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogsTest {
    /**
     * A new screen is launched before each test; tests that relaunch replace it here.
     */
    private GameActivity activity;

    @Before
    public void launch() {
        // Robolectric creates a new Activity for each test, but the app's singletons keep their
        // values across tests.
        activity = AppStart.launch().get();
    }

    private static void idle() {
        // Two seconds covers the delayed posts that dialogs make after a click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Only the newest dialog is returned, so a test that opens a second dialog must read this
     * again to reach it.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        // performClick returns true only when a click listener ran, so this fails if the view has
        // none.
        assertTrue(dialog.findViewById(id).performClick());
        idle();
    }

    /**
     * Collects every TextView's text, depth first and in child order, so a test can look for a
     * value without knowing which view holds it.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theLevelChooserStartsTheChosenSizeAndSpendsOneHeart() {
        LifeManager.setLives(5);
        // The true argument is passed as the game screen passes it when the chooser is opened at
        // start.
        activity.showGradeDialog(true);
        click(latest(), ViewIds.tv_adavanced);
        // The advanced choice is expected to start a 5×5 board, take one of the 5 lives and close
        // the chooser.
        assertEquals(5, GameState.getColumns());
        assertEquals(4, LifeManager.getLives());
        assertFalse(latest().isShowing());
    }

    @Test
    public void theHintShortageDialogGrantsAHintForTwoDiamondsAndRefusesWithTooFew() {
        ControlPanel panel = activity.findViewById(ViewIds.control_panel);
        GamePreferences.getInstance().setHintCount(0);
        // With 3 diamonds and a hint cost of 2, the first request succeeds and leaves 1 diamond
        // and 1 hint.
        Energy.getInstance().setValue(3);
        new NoHintDialog(activity, panel).show();
        Dialog shortage = latest();
        click(shortage, ViewIds.consume_diamond);
        assertEquals(1, Energy.getInstance().get());
        assertEquals(1, GamePreferences.getInstance().getHintCount());

        new NoHintDialog(activity, panel).show();
        shortage = latest();
        // A second request with 1 diamond is refused: diamonds and hints stay as they were and a
        // DiamondDescDialog opens on top.
        click(shortage, ViewIds.consume_diamond);
        assertEquals(1, Energy.getInstance().get());
        assertEquals(1, GamePreferences.getInstance().getHintCount());
        assertNotEquals(shortage, latest());
        assertTrue(latest() instanceof DiamondDescDialog);
    }

    @Test
    public void theHeartDialogAddsALifeForDiamonds() {
        LifeManager.setLives(2);
        Energy.getInstance().setValue(5);
        activity.showHeartDialog();
        // This confirm trades 2 diamonds for a life: 5 diamonds and 2 lives become 3 and 3.
        click(latest(), ViewIds.v_confirm_2);
        assertEquals(3, LifeManager.getLives());
        assertEquals(3, Energy.getInstance().get());
    }

    @Test
    public void theDailyLoginGrantsTheDaysDiamondsOnceADay() {
        // The last login is set to one day before today's start with 1 day counted, so the next
        // resume finds a reward due.
        GamePreferences.getInstance().putLong(GamePreferences.dailyLoginTimestamp, MiscUtils.getTodayMillis() - 86400000L);
        GamePreferences.getInstance().putInt(GamePreferences.dailyLoginDays, 1);
        Energy.getInstance().setValue(10);
        ControlPanel panel = activity.findViewById(ViewIds.control_panel);
        // Resuming the game panel is what checks the login and shows the reward dialog.
        panel.onGameResumed(false, false);
        Dialog login = latest();
        assertTrue(login instanceof DailyLoginDialog);
        click(login, ViewIds.tv_confirm);
        // Confirming adds 3 diamonds to the 10 set above.
        assertEquals(13, Energy.getInstance().get());

        panel.onGameResumed(false, false);
        // A second resume on the same day opens nothing new: the latest dialog is still the one
        // already taken.
        assertEquals(login, latest());
        assertFalse(DailyLoginDialog.isDailyRewardAvailable());
        assertEquals(13, Energy.getInstance().get());
        // Shown again, it still lists the week's seven days.
        login.show();
        assertEquals(7, ((ViewGroup) login.findViewById(ViewIds.v_list_container)).getChildCount());
    }

    /** The open theme menu's grid, laid out so that its items can be tapped. */
    private static RecyclerView themeGrid() {
        // Measuring with 0, the unspecified spec, then laying out at 600×1200 gives the list room
        // to bind its item views; without layout the holder lookups below would return null.
        RecyclerView grid = latest().findViewById(ViewIds.v_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 1200);
        return grid;
    }

    @Test
    public void theThemeMenuUnlocksALockedThemeForTenDiamondsAndAppliesIt() {
        // 25 diamonds cover one 10-diamond unlock and leave 15 to check against.
        Energy.getInstance().setValue(25);
        assertFalse(GamePreferences.getInstance().isThemeUnlocked(5));
        ThemeMenu menu = new ThemeMenu(activity);
        menu.showThemes();
        idle();
        ViewGroup tabs = latest().findViewById(ViewIds.v_toolbar_container);
        // A tab row with no height would mean the tabs are not laid out to be tapped.
        assertTrue(tabs.getHeight() > 0);
        // Tapping the second tab turns the pager to page 1; tapping the first goes back to the
        // grid the rest of the test uses.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) latest().findViewById(ViewIds.viewpager)).getCurrentItem());
        tabs.getChildAt(0).performClick();
        RecyclerView grid = themeGrid();
        // Position 5 is locked, so tapping it opens the unlock dialog instead of applying the
        // theme.
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(ViewIds.iv_icon).performClick();
        idle();
        Dialog unlock = latest();
        assertTrue(unlock instanceof UnlockDialog);
        click(unlock, ViewIds.v_confirm);
        assertEquals(15, Energy.getInstance().get());
        assertTrue(GamePreferences.getInstance().isThemeUnlocked(5));
        assertEquals(5, GamePreferences.getInstance().getCurrentTheme());

        // This colour belongs to theme 5, now applied; switching to theme 0 must change it.
        int bought = ResourceUtils.getColor(ColorIds.number_content_bg);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.iv_icon).performClick();
        idle();
        assertEquals(0, GamePreferences.getInstance().getCurrentTheme());
        int chosen = ResourceUtils.getColor(ColorIds.number_content_bg);
        assertNotEquals(bought, chosen);
        activity.finish();
        // A relaunched screen must show the colour of the last theme chosen, so the choice is kept
        // and applied at start.
        activity = AppStart.launch().get();
        assertEquals(chosen, ResourceUtils.getColor(ColorIds.number_content_bg));
    }

    /** The colour at the middle of a dialog's background, as drawn. */
    private static int backgroundColour(View root) {
        // Drawing needs a real canvas, which is why the test using this runs in native graphics
        // mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A drawable draws only within its bounds, which are not set when it has not been laid out
        // on its own.
        root.getBackground().setBounds(0, 0, root.getWidth(), root.getHeight());
        root.getBackground().draw(new Canvas(bitmap));
        return bitmap.getPixel(root.getWidth() / 2, root.getHeight() / 2);
    }

    /**
     * Adds the absolute differences of the blue, green and red bytes (shifts 0, 8, 16) and skips
     * alpha. For white text on 0xFF263238 that gives 199 + 205 + 217 = 621, well above the 150
     * needed.
     */
    private static void assertStandsOut(TextView text, View root) {
        int a = text.getCurrentTextColor(), b = backgroundColour(root);
        int distance = 0;
        for (int shift = 0; shift < 24; shift += 8) distance += Math.abs((a >> shift & 255) - (b >> shift & 255));
        // The message shows the text and both colours in hex, so a failure shows which pair was
        // too close.
        assertTrue(text.getText() + " " + Integer.toHexString(a) + " on " + Integer.toHexString(b), distance > 150);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void underTheDarkThemeTheGameAndLibraryDialogsShowTheirWords() {
        new ThemeMenu(activity).showThemes();
        idle();
        // Position 2 is the dark theme; applying it changes the colours the dialogs below are
        // drawn with.
        themeGrid().findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds.iv_icon).performClick();
        idle();
        assertEquals(2, GamePreferences.getInstance().getCurrentTheme());
        new WinDialog(activity).show();
        idle();
        // The title's parent is the panel whose background the words sit on.
        View win = (View) latest().findViewById(ViewIds.title).getParent();
        // The label is the first child beside the time value.
        assertStandsOut((TextView) ((ViewGroup) latest().findViewById(ViewIds.time_value).getParent()).getChildAt(0), win);
        activity.finish();
        // The heart dialog comes from the library, so the check runs on a new screen that applies
        // the saved theme at start.
        activity = AppStart.launch().get();
        activity.showHeartDialog();
        idle();
        assertStandsOut(latest().findViewById(ViewIds.tv_title), latest().findViewById(ViewIds.v_root));
    }

    @Test
    public void theSettingsSwitchesPersistAndEachButtonOpensWhatItNames() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("market");
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        GamePreferences.getInstance().setSoundEnabled(true);
        GamePreferences.getInstance().setLabelEnabled(true);
        new SettingsDialog(activity).showDialog();
        idle();
        ViewGroup rows = latest().findViewById(ViewIds.v_container);
        List<CompoundButton> switches = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(ViewIds.v_switch);
            // Only rows holding a switch are collected, in row order: sound first, then labels.
            if (button != null) switches.add((CompoundButton) button);
        }
        assertEquals(2, switches.size());
        // Both were set on above, so one click each turns them off.
        switches.get(0).performClick();
        switches.get(1).performClick();
        assertFalse(GamePreferences.getInstance().isSoundEnabled());
        assertFalse(GamePreferences.getInstance().isLabelEnabled());

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(ViewIds.v_button);
            if (button == null) continue;
            assertTrue(button.getHeight() > 0);
            Dialog before = latest();
            // Each button either starts an activity or opens a dialog; the host of the started
            // page is recorded if there is one, otherwise the new dialog's class name.
            button.performClick();
            idle();
            Intent page = shadowOf(activity).getNextStartedActivity();
            opened.add(page != null ? page.getData().getHost() : latest().getClass().getSimpleName());
            // A dialog opened by the button is closed so the next row is clicked on the settings
            // dialog.
            if (latest() != before) latest().dismiss();
        }
        // The market link's host is its path word, which is why "details" appears among the names.
        assertEquals(Arrays.asList("StatisticsDialog", "DifficultyDialog", "GuideDialog", "details", "www.sample-studio.example"), opened);
    }

    @Test
    public void theStatisticsShowTheRecordedWinsAndResetClearsThemAfterTheConfirm() {
        // Two games and one win give a 50% rate, which the statistics are expected to show as "1
        // (50.00%)".
        GameAnalytics.incrementGames(false, 0);
        GameAnalytics.incrementGames(false, 0);
        GameAnalytics.incrementWins(false, 0);
        new ResetStatsDialog(activity, false).open();
        idle();
        List<String> shown = new ArrayList<>();
        texts(latest().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("1 (50.00%)"));
        View reset = latest().findViewById(ViewIds.v_ok), root = latest().findViewById(ViewIds.v_root);
        // The reset button must have a height and its row must end within the dialog, so it can be
        // reached.
        assertTrue(reset.getHeight() > 0 && ((View) reset.getParent()).getBottom() <= root.getHeight());

        click(latest(), ViewIds.v_ok);
        Dialog confirm = latest();
        // Stats are cleared only after this confirm, not on the first press.
        click(confirm, ViewIds.tv_confirm);
        assertEquals(0, GameAnalytics.getWinTimes(false, 0));
        shown.clear();
        texts(latest().getWindow().getDecorView(), shown);
        // The dialog shown after confirming must still be open and list zero wins at 0.00%.
        assertTrue(latest().isShowing());
        assertTrue(shown.toString(), shown.contains("0 (0.00%)"));
    }

    @Test
    public void theGuidePagesTurn() {
        GuideDialog guide = new GuideDialog(activity);
        guide.show();
        idle();
        ViewPager pager = guide.findViewById(ViewIds.viewpager);
        assertNotNull(pager.getAdapter());
        // The guide is expected to have three pages.
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup dots = guide.findViewById(ViewIds.hint_layout);
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, pager.getCurrentItem());
        // The dot for the current page is tinted differently from the first page's dot.
        assertNotEquals(((android.widget.ImageView) dots.getChildAt(0)).getColorFilter(),
                ((android.widget.ImageView) dots.getChildAt(2)).getColorFilter());
    }
}
