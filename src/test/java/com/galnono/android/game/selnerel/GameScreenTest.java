/*
 * Drives the game screen through its own controls: taps on the board, the toolbar buttons and the
 * dialogs those open. start resets the saved puzzle, the time challenge and the hint count, then
 * launches; restart launches again and closes the first dialog shown, which is the daily login on
 * a first start. board puts a fixed tile list in place through the same restore path a saved game
 * takes, and tap turns a cell index into a touch at that cell's centre from the board's layout.
 * Many tests wait for real time, either through looper idling or through polling for work done on
 * other threads.
 */
package com.galnono.android.game.selnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnono.android.game.library.ui.dialog.HeartDialog;
import com.galnono.android.game.library.ui.dialog.TimeOverDialog;
import com.galnono.android.game.selnerel.control.GameSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.DiamondDescDialog;
import app.dialog.MessageDialog;
import app.dialog.NewGameDialog;
import app.dialog.NoNetworkDialog;
import app.dialog.WinDialog;
import app.resources.ViewIds;
import app.selnerel.GameAnalytics;
import app.settings.GamePreferences;
import selnerel.core.BoardLayout;
import selnerel.core.GameState;

/** The game screen, started as the app starts, used through its own controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameScreenTest {
    /**
     * Kept so tests can take the screen down through pause, stop and destroy, as leaving the app
     * does.
     */
    private ActivityController<GameActivity> screen;
    private GameActivity activity;

    /**
     * The app starts with no saved game, out of the time challenge; the day's login reward, shown
     * on a first start, is taken. (The app keeps its state in singletons across these tests.)
     */
    private void start() {
        GamePreferences prefs = GamePreferences.getInstance();
        // Clearing the saved puzzle makes the launch start a new game rather than restore one.
        prefs.clearPuzzle();
        prefs.setTimeChallenge(false);
        prefs.setHintCount(3);
        restart();
    }

    private void restart() {
        screen = AppStart.launch();
        activity = screen.get();
        Dialog first = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is dismissed, since Robolectric's latest dialog can be an
        // old one.
        if (first != null && first.isShowing()) {
            first.dismiss();
            idle(1);
        }
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle(2);
    }

    /** Puts a board on the screen, as a saved game would be. */
    private void board(int columns, Integer... tiles) {
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(tiles));
        // Rows equal columns; the tile list is copied as the start tiles, and the five zeros are
        // the counters a saved game would carry.
        GameState.restoreState(columns, columns, list, new ArrayList<>(list), 0, 0, 0, 0, 0);
        ((GameSurface) activity.findViewById(ViewIds.game_view2)).relayout();
        idle(1);
    }

    private void tap(int cell) {
        GameSurface surface = activity.findViewById(ViewIds.game_view2);
        // A cell plus the line after it gives one step, and the tap lands at the centre of the
        // cell. On a 3×3 board, cell 4 is column 4 % 3 = 1 and row 4 / 3 = 1.
        float step = BoardLayout.cellSize + BoardLayout.lineWidth;
        float x = BoardLayout.offsetX + (cell % GameState.getColumns()) * step + BoardLayout.cellSize / 2;
        float y = BoardLayout.offsetY + (cell / GameState.getColumns()) * step + BoardLayout.cellSize / 2;
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart count as a tap rather than a drag.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    @Test
    public void theScreenShowsTheLevelStepsTimeDiamondsAndHearts() {
        start();
        assertEquals(GameState.getLevelName(), text(ViewIds.text_difficulty));
        assertEquals("Steps:0", text(ViewIds.text_step));
        assertEquals(0, GameState.getMoveCount());
        // The clock only has to show two-digit minutes and seconds, since the time shown depends
        // on how long the launch took.
        assertTrue(text(ViewIds.text_time).matches("\\d\\d:\\d\\d"));
        assertEquals(String.valueOf(selnerel.core.Energy.getInstance().get()), text(ViewIds.diamon_count));
        assertEquals(String.valueOf(GameActivity.heartNumLimit), text(ViewIds.tv_heart_num));
    }

    @Test
    public void aTapOnTheBoardSlidesATileAndTheStepCountRises() {
        start();
        // 0 is the empty cell, here at index 7; tapping cell 4, the tile above it, slides 5 down
        // and leaves the gap at 4.
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        tap(4);
        assertEquals(Arrays.asList(1, 2, 3, 4, 0, 6, 7, 5, 8), GameState.getTiles());
        assertEquals("Steps:1", text(ViewIds.text_step));
    }

    @Test
    public void undoTakesBackThePlayersSlidesOneTileAPress() {
        start();
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        tap(4);
        // With the gap now at 4, tapping cell 5 slides 6 left.
        tap(5);
        assertEquals(Arrays.asList(1, 2, 3, 4, 6, 0, 7, 5, 8), GameState.getTiles());
        click(ViewIds.undo_layout);
        assertEquals(Arrays.asList(1, 2, 3, 4, 0, 6, 7, 5, 8), GameState.getTiles());
        click(ViewIds.undo_layout);
        // Each undo press takes back one slide, newest first, and both count as undos.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 0, 8), GameState.getTiles());
        assertEquals(2, GameState.getUndoCount());
    }

    @Test
    public void theHintButtonMovesATileAndUndoPutsItBack() {
        start();
        // The gap is at index 4, and the only solving move is 5 sliding left into it.
        board(3, 1, 2, 3, 4, 0, 5, 7, 8, 6);
        int hints = GamePreferences.getInstance().getHintCount();
        click(ViewIds.hint_layout);
        // The solver works on its own thread, then hands the move to the main thread.
        for (int i = 0; i < 100 && GameState.getTiles().get(4) == 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(1);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 0, 7, 8, 6), GameState.getTiles());
        assertEquals(hints - 1, GamePreferences.getInstance().getHintCount());

        // Lets the hint's animation finish before undo, so the undo acts on the finished move.
        idle(1);
        click(ViewIds.undo_layout);
        assertEquals(Arrays.asList(1, 2, 3, 4, 0, 5, 7, 8, 6), GameState.getTiles());
    }

    @Test
    public void magicFillsARowOnBigBoards() {
        start();
        activity.showGradeDialog(true);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_adavanced).performClick();
        idle(2);
        assertEquals(5, GameState.getColumns());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.magic_layout).getVisibility());
        // Read before the press, because the press fills this row and the first unsolved row then
        // moves on.
        int row = GameState.getFirstUnsolvedRow();
        click(ViewIds.magic_layout);
        for (int cell = row * 5; cell < row * 5 + 5; cell++) {
            // A solved board holds cell + 1 at each cell, so on row 1 of a 5-column board cells 5
            // to 9 hold 6 to 10.
            assertEquals(cell + 1, (int) GameState.getTiles().get(cell));
        }
    }

    @Test
    public void winningOpensTheWinDialogAndRecordsTheStatistics() {
        start();
        int wins = GameAnalytics.getWinTimes(false, 1);
        // One move from solved: tapping cell 8 slides 8 left into the gap and completes the board.
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        tap(8);
        // The win dialog opens only after the board's animation, so frames must be drawn and time
        // passed.
        AppStart.play(activity, 10_000);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof WinDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The index 1 in the statistics call is the same one the win is expected to be recorded
        // under.
        assertEquals(wins + 1, GameAnalytics.getWinTimes(false, 1));
    }

    @Test
    public void theNewGameButtonOpensTheLevelChooserAndWhileAGameRunsAsksFirst() {
        start();
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        click(ViewIds.icon_new);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof MessageDialog);
        // Cancelling keeps the running game, so the board can still be won below.
        ask.findViewById(ViewIds.tv_cancel).performClick();
        idle(1);

        tap(8);
        AppStart.play(activity, 10_000);
        ShadowDialog.getLatestDialog().dismiss();
        click(ViewIds.icon_new);
        // Once the game is won, the same button opens the level chooser with no question first.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewGameDialog);
    }

    @Test
    public void theTimeChallengeCountsDownAndOpensTheTimeOverDialogAtZero() {
        start();
        // The type is set before choosing the time challenge, so the countdown uses that type's
        // length.
        GamePreferences.getInstance().setTimeChallengeType(0);
        activity.showGradeDialog(true);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_time_challenge).performClick();
        // Six seconds passes the chooser's delay so the countdown is running before the first
        // reading.
        idle(6);
        String first = text(ViewIds.text_time);
        idle(3);
        assertNotEquals(first, text(ViewIds.text_time));
        // Twenty more seconds is expected to run the clock down to zero.
        idle(20);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeOverDialog);
    }

    @Test
    public void theHeartDiamondThemeAndSettingsIconsOpenTheirDialogs() {
        start();
        List<Class<?>> opened = new ArrayList<>();
        // The icons are clicked in this order, which the class checks below follow.
        for (int id : new int[]{ViewIds.v_heart, ViewIds.diamond_layout, ViewIds.icon_theme, ViewIds.icon_setting}) {
            click(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            opened.add(dialog.getClass());
            // Each dialog is closed before the next icon, so every click is made on the game
            // screen.
            dialog.dismiss();
            idle(1);
        }
        assertEquals(HeartDialog.class, opened.get(0));
        assertEquals(DiamondDescDialog.class, opened.get(1));
        assertEquals(com.galnono.android.game.library.ui.dialog.ThemeSettingsDialog.class, opened.get(2));
        assertEquals(com.galnono.android.game.library.ui.dialog.SettingsDialog.class, opened.get(3));
    }

    @Test
    public void withNoNetworkAStartADayLaterOpensTheNoNetworkDialog() {
        // The user is made 25 hours old, past one day, with no active network, so the launch shows
        // the no-network dialog.
        GamePreferences.getInstance().setNewUserTimestamp(System.currentTimeMillis() - 25 * 3600_000L);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = AppStart.launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoNetworkDialog);
        assertEquals("This feature needs a network connection", ((TextView) dialog.findViewById(ViewIds.tv_message)).getText().toString());
        // Six seconds lets the launch delay pass before the confirm is pressed.
        idle(6);
        dialog.findViewById(ViewIds.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The picker's side: one picked image, served by a content:// Uri. */
    public static class Picker extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets the file before
         * the picker reads it.
         */
        static File image;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row gives the MIME type and file size, two values, so it fits a query that asks
            // for two columns.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"image/png", image.length()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The caller only reads the image, so the file is opened read-only.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedImageBecomesTheBackgroundAndStaysOnANewStart() throws Exception {
        start();
        Picker.image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(Picker.image)) {
            // A real 40×60 PNG is written so the screen has a valid image to decode.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Picker.class, "picker");
        // Delivers the picker's result straight to the screen, with the request code and Uri the
        // screen's own image pick would get back.
        activity.onActivityResult(801, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/picked.png")));
        // The image is copied off the main thread, so the test polls up to 100 times, 50 ms apart,
        // until the background preference holds the expected value.
        for (int i = 0; i < 100 && GamePreferences.getInstance().getBackground() != 99999; i++) {
            Thread.sleep(50);
            idle(1);
        }
        assertEquals(99999, GamePreferences.getInstance().getBackground());
        // The copy in the app's files directory is what a new start loads, which is why it must
        // exist before the restart.
        assertTrue(new File(activity.getFilesDir(), "bg_image.png").isFile());
        // Taking the screen down fully before relaunching copies what leaving and reopening the
        // app does.
        screen.pause().stop().destroy();
        restart();
        assertEquals(99999, GamePreferences.getInstance().getBackground());
    }

    @Test
    public void theSavedGameIsRestoredOnANewStart() {
        start();
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        // Cell 6 holds 7, next to the gap at 7; tapping it slides 7 right, one step.
        tap(6);
        List<Integer> tiles = new ArrayList<>(GameState.getTiles());
        // Destroying the screen saves the game.
        screen.pause().stop().destroy();
        idle(1);
        // Changing the level before the restart makes sure the tiles checked below come from the
        // saved game, not from memory.
        GameState.setLevel(4);
        restart();
        assertEquals(tiles, GameState.getTiles());
        assertEquals("Steps:1", text(ViewIds.text_step));
        // Cell 3 is now above the gap at 6, so the restored board still takes moves and the step
        // count goes on from 1.
        tap(3);
        assertEquals("Steps:2", text(ViewIds.text_step));
    }
}
