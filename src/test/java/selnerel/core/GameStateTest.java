/*
 * Drives the sliding game through GameState's static state and a GameSurface under Robolectric.
 * board() first restores a given layout into GameState, then builds the surface, lays it out at
 * 720 by 720 and calls surfaceCreated; stopBoard destroys it after each test. tap() turns a cell
 * index into screen coordinates from BoardLayout and sends a down and an up event, idling the main
 * looper before and after. The tests check tiles, step counts, the win, filling a row with undo,
 * the solver's hint, and save and restore.
 */
package selnerel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galnono.android.game.selnerel.control.GameSurface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.command.ToggleCommand;
import app.settings.GamePreferences;
import puzzle.SolveResult;
import puzzle.TimedSolver;

/** The sliding game through GameState and the board surface, as the game screen joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    private GameSurface surface;
    private ShadowSurfaceView.FakeSurfaceHolder holder;

    @After
    public void stopBoard() {
        // The first test never calls board(), so there may be no surface to destroy.
        if (surface != null) {
            surface.surfaceDestroyed(holder);
        }
    }

    private void board(int columns, Integer... tiles) {
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(tiles));
        // The level is set first; restoreState then replaces that level's board with the given
        // tiles and zero values.
        GameState.setLevel(0);
        // The list and a copy of it are passed, so the two arguments never share one list.
        GameState.restoreState(columns, columns, list, new ArrayList<>(list), 0, 0, 0, 0, 0);
        surface = new GameSurface(RuntimeEnvironment.getApplication(), null);
        surface.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        surface.layout(0, 0, 720, 720);
        // The same fake holder is passed later to surfaceDestroyed.
        holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        surface.surfaceCreated(holder);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** A tap on a cell once the board has come to rest. */
    private void tap(int cell) {
        // Idling first lets the previous slide's posted work finish before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float step = BoardLayout.cellSize + BoardLayout.lineWidth;
        // The cell's centre. For cell 7 on 3 columns, that is column 1 and row 2, so x = offsetX +
        // step + cellSize/2.
        float x = BoardLayout.offsetX + (cell % GameState.getColumns()) * step + BoardLayout.cellSize / 2;
        float y = BoardLayout.offsetY + (cell / GameState.getColumns()) * step + BoardLayout.cellSize / 2;
        long now = SystemClock.uptimeMillis();
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart, so the surface sees a tap rather than a drag.
        surface.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static boolean solvable(List<Integer> tiles, int n) {
        // Counts the pairs out of order, ignoring the blank.
        int inversions = 0;
        for (int i = 0; i < tiles.size(); i++) {
            for (int j = i + 1; j < tiles.size(); j++) {
                if (tiles.get(j) != 0 && tiles.get(i) > tiles.get(j)) inversions++;
            }
        }
        // On odd widths, the inversion count must be even.
        if (n % 2 == 1) return inversions % 2 == 0;
        // The bottom row counts as 1. For a solved 4 by 4, there are 0 inversions and the blank is
        // at index 15, which is row 3, so the row from the bottom is 1 and the sum of 1 is odd:
        // solvable.
        int blankRowFromBottom = n - tiles.indexOf(0) / n;
        return (inversions + blankRowFromBottom) % 2 == 1;
    }

    @Test
    public void aNewGameOfEachSizeIsShuffledAndSolvable() {
        // Levels 0 to 5 deal boards from 2 by 2 up to 7 by 7.
        for (int level = 0; level <= 5; level++) {
            GameState.setLevel(level);
            int n = level + 2;
            List<Integer> tiles = GameState.getTiles();
            List<Integer> sorted = new ArrayList<>(tiles);
            sorted.sort(null);
            // The sorted tiles must be exactly 0 to n*n-1, so each tile appears once.
            for (int i = 0; i < n * n; i++) assertEquals(i, (int) sorted.get(i));
            assertEquals(n, GameState.getColumns());
            assertNotEquals(TileOrder.build(n, n, 0), tiles);
            assertTrue("level " + level + ": " + tiles, solvable(tiles, n));
            assertEquals(0, GameState.getMoveCount());
        }
    }

    @Test
    public void aTapNextToTheBlankSlidesItAndCountsAStepElsewhereNothing() {
        // The blank is at cell 7. Cell 0 is not next to it, so the tap does nothing; cell 6 is, so
        // tile 7 slides right and one step is counted.
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        tap(0);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 0, 8), GameState.getTiles());
        assertEquals(0, GameState.getMoveCount());

        tap(6);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 0, 7, 8), GameState.getTiles());
        assertEquals(1, GameState.getMoveCount());
        // Positions are cell indices: tile 7 now sits in cell 7, and the blank is in cell 6.
        assertEquals(7, GameState.findTileById(7).getPosition());
        assertEquals(6, GameState.findTileById(0).getPosition());
    }

    @Test
    public void slidingTheLastTileHomeFiresTheWin() {
        board(3, 1, 2, 3, 4, 5, 6, 7, 0, 8);
        boolean[] won = new boolean[1];
        // The listener is set after board(), so only this tap's events reach it.
        GameState.setListener(new GameState.Listener() {
            @Override
            public void onChanged() {
            }

            @Override
            public void onWin() {
                won[0] = true;
            }
        });
        // Tile 8 slides left into cell 7 and completes the solved order.
        tap(8);
        assertTrue(won[0]);
        assertTrue(GameState.isWon());
        // After a win, the preferences hold no puzzle.
        assertFalse(GamePreferences.getInstance().hasPuzzle());
    }

    @Test
    public void magicFillsTheFirstUnsolvedRowAndUndoPutsTheBoardBack() {
        // The blank is in the row, so the fill moves it and the undo moves it back.
        board(3, 1, 0, 3, 4, 2, 5, 7, 8, 6);
        // Copied, so the check after undo compares against the board as it was before the fill.
        List<Integer> before = new ArrayList<>(GameState.getTiles());
        // Row 0 holds 1, 0, 3, so it is the first unsolved row.
        assertEquals(0, GameState.getFirstUnsolvedRow());
        GameState.shiftRow(0);
        assertEquals(Arrays.asList(1, 2, 3), GameState.getTiles().subList(0, 3));
        assertEquals(1, GameState.getFirstUnsolvedRow());
        assertTrue(solvable(GameState.getTiles(), 3));
        // The fill counts as a single step.
        assertEquals(1, GameState.getMoveCount());

        GameState.undo();
        assertEquals(before, GameState.getTiles());
        assertEquals(1, GameState.getUndoCount());
        // The undo itself counts as a step.
        assertEquals(2, GameState.getMoveCount());
        // Back at 1, 0, 3, tile 1 slides right, showing that the restored board still takes taps.
        tap(0);
        assertEquals(Arrays.asList(0, 1, 3, 4, 2, 5, 7, 8, 6), GameState.getTiles());
    }

    @Test
    public void theHintAppliesTheSolversNextMove() throws InterruptedException {
        // Two moves from solved: tile 5 left, then tile 6 up.
        board(3, 1, 2, 3, 4, 0, 5, 7, 8, 6);
        TimedSolver solver = GameState.getSolver();
        CountDownLatch done = new CountDownLatch(1);
        SolveResult[] found = new SolveResult[1];
        solver.start(new TimedSolver.Listener() {
            @Override
            public void onSolved(SolveResult result) {
                found[0] = result;
                done.countDown();
            }

            @Override
            public void onTimeout() {
            }
        });
        // onTimeout does nothing here, so a timeout shows up as this await failing.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // As in TimedSolverTest, acceptMove with the current tiles comes before nextMoveCell.
        assertTrue(solver.acceptMove(GameState.getTiles()));
        Tile tile = GameState.findTileByPosition(solver.nextMoveCell());
        // The hint goes through the command stack rather than a tap, so no touch event is
        // involved.
        GameState.getCommandStack().execute(new ToggleCommand(tile));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 0, 7, 8, 6), GameState.getTiles());
        assertEquals(4, tile.getPosition());

        // The next hint goes on from there and wins.
        assertTrue(solver.acceptMove(GameState.getTiles()));
        GameState.getCommandStack().execute(new ToggleCommand(GameState.findTileByPosition(solver.nextMoveCell())));
        assertTrue(GameState.isWon());
    }

    @Test
    public void theBoardStepsAndTimeSurviveSaveAndRestore() {
        // The blank is at 14; tapping 13 slides tile 14 right, for one step.
        board(4, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 0, 15);
        tap(13);
        GameState.setElapsedTime(75_000);
        List<Integer> tiles = new ArrayList<>(GameState.getTiles());
        GamePreferences.getInstance().savePuzzle();

        // Dealing a fresh level means the assertions pass only if restore loads the saved puzzle.
        GameState.setLevel(0);
        GameState.restore();
        assertEquals(tiles, GameState.getTiles());
        assertEquals(1, GameState.getMoveCount());
        assertEquals(75_000, GameState.getElapsedTime());
    }
}
