/*
 * Checks the app-wide singletons the screens depend on: preferences, the saved puzzle, life
 * recovery, theme resolution, the crash log, duration formatting and the diamond store. Each test
 * sets the shared state it needs through the same singletons the app uses, then reads it back
 * through their getters or the raw storage. No test relies on another having run first. The crash
 * test installs its own default handler and puts the earlier one back, so the JVM's handler is
 * unchanged afterwards.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.galnono.android.game.selnerel.GameActivity;
import com.galnono.android.game.selnerel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.resources.AppContext;
import app.settings.GamePreferences;
import app.theme.ThemeManager;
import app.theme.TintingInflater;
import app.util.CrashHandler;
import app.util.LifeManager;
import app.util.MiscUtils;
import app.util.ResourceUtils;
import app.util.TimeFormatter;
import selnerel.core.Energy;
import selnerel.core.GameState;

/** The app-wide parts as the app joins them at start (MainApplication runs first). */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {

    @Test
    public void settingsAndASavedPuzzleSurviveARoundTrip() {
        // The instance is shared, so every change below persists for later reads through any
        // caller.
        GamePreferences prefs = GamePreferences.getInstance();
        prefs.setSoundEnabled(false);
        prefs.setLabelEnabled(false);
        prefs.setTimeChallengeType(3);
        // 120 is out of range on purpose: the assertion below expects the stored count to be
        // capped at 99.
        prefs.setHintCount(120);
        assertFalse(prefs.isSoundEnabled());
        assertFalse(prefs.isLabelEnabled());
        assertEquals(3, prefs.getTimeChallengeType());
        assertEquals(99, prefs.getHintCount());

        // One hint and one magic use plus an elapsed time give the restore something besides the
        // tiles to bring back.
        GameState.setLevel(1);
        GameState.incrementHintCount();
        GameState.incrementMagicCount();
        GameState.setElapsedTime(4200);
        // Both tile strings are captured before saving, so they can be compared with what restore
        // rebuilds.
        String tiles = GameState.tilesString();
        String start = GameState.getStartTilesString();
        prefs.savePuzzle();

        // Switching level replaces the board before restore runs, so the checks below pass only if
        // restore really reloads the saved puzzle, which has 3 columns.
        GameState.setLevel(3);
        GameState.restore();
        assertEquals(3, GameState.getColumns());
        assertEquals(tiles, GameState.tilesString());
        assertEquals(start, GameState.getStartTilesString());
        assertEquals(4200, GameState.getElapsedTime());
        assertEquals(1, GameState.getHintCount());
        assertEquals(1, GameState.getMagicCount());
    }

    @Test
    public void aLifeComesBackAfterTheRecoveryTimeAndNotBefore() {
        LifeManager.setLives(3);
        // The first value is taken as the recovery interval, 600 000 ms; the saved time is placed
        // 599 000 ms back, one second short, so no life is due yet.
        GamePreferences.getInstance().putLong(GamePreferences.heartLastMilliSec, 600000);
        long now = System.currentTimeMillis();
        GamePreferences.getInstance().putLong(GamePreferences.heartSavedTime, now - 599000);
        // The true argument asks for a recount from the stored times; lives stay at 3 until a full
        // interval has passed.
        LifeManager.refreshRecoverTime(true);
        assertEquals(3, LifeManager.getLives());

        // 601 000 ms back is just over one interval, so exactly one life is added: 3 becomes 4.
        GamePreferences.getInstance().putLong(GamePreferences.heartSavedTime, now - 601000);
        LifeManager.refreshRecoverTime(true);
        assertEquals(4, LifeManager.getLives());

        // never above the limit
        GamePreferences.getInstance().putLong(GamePreferences.heartSavedTime, now - 100 * 600000L);
        // A hundred intervals would add a hundred lives, but the count is expected to stop at the
        // game's limit.
        LifeManager.refreshRecoverTime(true);
        assertEquals(GameActivity.heartNumLimit, LifeManager.getLives());
    }

    @Test
    public void aThemeSwitchedOnResolvesItsDrawableAndColourAndBack() {
        ThemeManager themes = ThemeManager.getInstance();
        // Theme 2 is set before enabling, so the manager picks it up when it switches on and
        // reports it as dark.
        GamePreferences.getInstance().setCurrentTheme(2);
        themes.setEnabled(true);
        assertTrue(themes.isDark());
        // A drawable with a theme 2 variant resolves to that variant.
        assertEquals(R.drawable.theme2_number_dialog_bg, themes.resolveDrawableId(R.drawable.number_dialog_bg));
        // Colours follow the enabled theme; this resource gives a different value once the theme
        // is off again.
        assertEquals(0xFFECEFF1, ResourceUtils.getColor(R.color.number_text_title));
        // A drawable with no theme 2 variant falls back to its own id.
        assertEquals(R.drawable.number_dot, themes.resolveDrawableId(R.drawable.number_dot));
        // A themed inflater cloned into another context inflates there, with its theme.
        Context other = new ContextThemeWrapper(AppContext.context, android.R.style.Theme_Material);
        // The clone must use the new context rather than keep the application's, or themed views
        // would get the wrong theme.
        LayoutInflater clone = TintingInflater.from(AppContext.context).cloneInContext(other);
        assertEquals(other, clone.inflate(R.layout.lib_recyclerview, null, false).getContext());

        GamePreferences.getInstance().setCurrentTheme(1);
        themes.setEnabled(false);
        assertFalse(themes.isDark());
        assertEquals(R.drawable.number_dialog_bg, themes.resolveDrawableId(R.drawable.number_dialog_bg));
        assertEquals(0xFF263238, ResourceUtils.getColor(R.color.number_text_title));
    }

    @Test
    public void theCrashHandlerWhenEnabledWritesTheCrashLog() throws Exception {
        // Marks external storage as mounted so the crash log can go to the external cache
        // directory read below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A one-slot array lets the lambda count calls, since a lambda can only capture
        // effectively final locals.
        int[] passedOn = {0};
        // The counting handler goes in before enabling, so the crash handler takes it as the one
        // to pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0]++);
        try {
            CrashHandler.setEnabled(true);
            assertTrue(CrashHandler.isEnabled());
            // Enabled again, as the settings' long press does after a start that enabled it.
            CrashHandler.setEnabled(true);
            // Throwing through the default handler copies a real crash without killing the test
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            // Puts the JVM's earlier handler back even if an assertion above fails.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Exactly one call shows that enabling a second time did not pass the crash on more than
        // once.
        assertEquals(1, passedOn[0]);
        File log = new File(AppContext.context.getExternalCacheDir(), "crashLog.txt");
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text.contains("IllegalStateException: boom"));
        // The log is expected to carry device details along with the exception line.
        assertTrue(text.contains("device="));
    }

    @Test
    public void timesAreWrittenAsTheirCallersShowThem() {
        TimeFormatter formatter = new TimeFormatter();
        // This formatter takes milliseconds: 65 000 ms is 1 min 5 s, giving two-digit minutes and
        // seconds.
        assertEquals("01:05", formatter.formatDuration(65_000));
        // 3 725 000 ms is 1 h 2 min 5 s; with hours present the hour is not padded.
        assertEquals("1:02:05", formatter.formatDuration(3_725_000));
        // This one takes seconds and always shows three padded fields: 600 s is 10 minutes.
        assertEquals("00:10:00", MiscUtils.formatDuration(600));
        assertEquals("01:01:01", MiscUtils.formatDuration(3661));
    }

    @Test
    public void diamondsAndThemeUnlocksAreStoredEncodedAndReadBack() {
        GamePreferences prefs = GamePreferences.getInstance();
        // The count starts at 10.
        assertEquals(10, Energy.getInstance().get());
        Energy.getInstance().add(250);
        // Adding 250 to 10 would make 260; the store is expected to cap at 200.
        assertEquals(200, Energy.getInstance().get());
        Energy.getInstance().subtract(500);
        // Subtracting 500 from 200 stops at zero rather than going negative.
        assertEquals(0, prefs.getDiamondNumber());
        prefs.setDiamondNumber(37);
        String stored = AppContext.context.getSharedPreferences(GamePreferences.numberPrefix, 0).getString("diamond_number", null);
        // The raw preference string must differ from the plain number, so the value is expected to
        // be stored encoded.
        assertNotEquals("37", stored);
        // A value written through the preferences is read back through the Energy singleton, so
        // both views share one store.
        assertEquals(37, Energy.getInstance().get());

        assertFalse(prefs.isThemeUnlocked(9));
        prefs.unlockTheme(9);
        assertTrue(prefs.isThemeUnlocked(9));
        // Unlocks are kept per index: unlocking 9 leaves 10 and 1 locked.
        assertFalse(prefs.isThemeUnlocked(10));
        assertFalse(prefs.isThemeUnlocked(1));
    }
}
