/*
 * Holds the one puzzle in play behind a static API: the board as a row-major list of tile numbers
 * with 0 for the blank, the size, the move, time, undo, hint and magic counters, and the status
 * flags. newGame, restore or restartGame set the board up, and slideTile, shiftRow and undo change
 * it. After each change the cached blank index must match the board, and checkWin compares the
 * board with the solved order from TileOrder. The listener hears about moves and wins, and a win
 * clears the saved puzzle from GamePreferences. setTileList must run before the Tile lookups,
 * which scan that list.
 */
package selnerel.core;

import android.util.Pair;

import audio.AudioPlayer;
import app.command.CommandStack;
import app.command.SwapCommand;
import app.util.ResourceUtils;
import app.selnerel.GameAnalytics;
import app.resources.ConfigHelper;
import app.resources.StringIds;
import app.settings.GamePreferences;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.RepeatingTimer;
import effects.EffectManager;
import puzzle.TimedSolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameState {
    /**
     * Created eagerly, so the static methods can use it before any game starts; columns and rows
     * start at 2.
     */
    private static GameState instance = new GameState();
    /**
     * Static and possibly null; pause and resume only stop and start it once setTimer has supplied
     * one.
     */
    private static RepeatingTimer timer;
    private int columns = 2;
    private int rows = 2;
    /**
     * Row-major tile numbers, where the cell holding 0 is the blank. restoreState and restartGame
     * replace this list.
     */
    private List<Integer> tiles = new ArrayList<>();
    private List<Integer> spiral;
    /**
     * The order that counts as a win, built by TileOrder mode 0: the numbers 1..total-1 in order
     * with the blank last.
     */
    private List<Integer> solvedTiles;
    /**
     * The board as first dealt, kept so that restartGame can clone it.
     */
    private ArrayList<Integer> startTiles;
    /**
     * Cached index of 0 in tiles. Every path that changes tiles sets it again, because slideTile,
     * getMovableTiles and distanceToBlank read it instead of searching.
     */
    private int blankIndex;
    private int moveCount;
    private long elapsedTime;
    private int undoCount;
    private int hintCount;
    private int magicCount;
    private boolean won = false;
    /**
     * True while paused. pause sets it; resume, restoreState and the new-game and restart resets
     * clear it.
     */
    private boolean saved = false;
    private boolean solving = false;
    private boolean dirty = false;
    private boolean selecting = false;
    private TimedSolver solver;

    public interface Listener {
        void onChanged();

        void onWin();
    }

    private CommandStack commandStack = new CommandStack();
    private Listener listener = null;
    private List<Tile> tileList;

    public static CommandStack getCommandStack() {
        return instance.commandStack;
    }

    /**
     * Scans tileList in order and returns null when no tile has the id. tileList is null until
     * setTileList runs.
     */
    public static Tile findTileById(int id) {
        for (Tile tile : instance.tileList) {
            if (id == tile.getId()) {
                return tile;
            }
        }
        return null;
    }

    public static Tile findTileByPosition(int position) {
        for (Tile tile : instance.tileList) {
            if (position == tile.getPosition()) {
                return tile;
            }
        }
        return null;
    }

    /**
     * The result follows the order of ids. An id with no tile adds nothing, and a repeated id adds
     * its tile again.
     */
    public static List<Tile> findTiles(List<Integer> ids) {
        List<Tile> out = new ArrayList<>();
        for (Integer id : ids) {
            for (Tile tile : instance.tileList) {
                if (id == tile.getId()) {
                    out.add(tile);
                }
            }
        }
        return out;
    }

    public static long getElapsedTime() {
        return instance.elapsedTime;
    }

    public static int getUndoCount() {
        return instance.undoCount;
    }

    public static int getColumns() {
        return instance.columns;
    }

    /**
     * Gives 0 unless the game is won. Time is capped at one hour and moves at 1000, so the last
     * two terms stay at least 1. For example, 4x4 with a 60000 ms limit, 120 s used and 200 moves
     * scores 60 * 15 * 10 + (3601 - 120) + (1001 - 200) = 13282.
     */
    public static int calculateWinScore() {
        if (!GameState.isWon()) return 0;
        int levelIndex = getLevelIndex();
        int baseMoves = getBaseMoves(levelIndex);
        long time = GameState.getDisplayTime();
        if (time > 3600_000) time = 3600_000; // One hour max
        int move = GameState.getMoveCount();
        if (move > 1000) move = 1000;
        int result = (int) (getTimeLimit(levelIndex) / 1000 * (getColumns() * getRows() - 1) * 10 + (3601 - time / 1000) + (1001 - move));
        LogUtil.error("Game", "getWinScore " + result + ", baseMove " + baseMoves + ", move " + getMoveCount() + ", baseTime " + getTimeLimit(levelIndex) + ", time " + getDisplayTime());
        return result;
    }

    public static void incrementHintCount() {
        instance.hintCount++;
    }

    /**
     * undo and shiftRow call this after changing the board; slideTile does not count a move
     * itself.
     */
    public static void onMoveMade() {
        instance.moveCount++;
        if (instance.listener != null) instance.listener.onChanged();
        AudioPlayer.getInstance().play(AudioPlayer.SoundEvent.CLICK);
    }

    /**
     * Deals a fresh shuffled board from TimedSolver and zeroes the counters and the won, solving,
     * saved and dirty flags. A deal that is already solved is redealt by calling this method
     * again, and the first unsolved deal is kept as startTiles for restarts.
     */
    private void initialize(int columns, int rows) {
        this.rows = rows;
        this.columns = columns;
        this.tiles.clear();
        solvedTiles = TileOrder.build(columns, rows, 0);
        // The shuffle is sized by columns alone.
        tiles.addAll(TimedSolver.randomBoardTiles(columns));
        blankIndex = tiles.indexOf(0);
        moveCount = 0;
        elapsedTime = 0;
        hintCount = 0;
        magicCount = 0;
        undoCount = 0;
        won = false;
        solving = false;
        saved = false;
        dirty = false;
        checkSolvable();
        if (isSolved()) {
            initialize(this.columns, this.rows);
        } else {
            LogUtil.debug("Game", "init: grid=" + tiles);
            // A copy, so later moves on tiles leave the starting layout intact.
            this.startTiles = (ArrayList<Integer>) ((ArrayList<Integer>) tiles).clone();
        }
        spiral = buildSpiral();
    }

    /**
     * Lists cell indices ring by ring from the outside in. Each ring takes its top row left to
     * right, its right column down, its bottom row right to left and its left column up. rows is
     * never read, so the result fits square boards. For example, 3x3 gives [0, 1, 2, 5, 8, 7, 6,
     * 3, 4] and 2x2 gives [0, 1, 3, 2].
     */
    private List<Integer> buildSpiral() {
        List<Integer> out = new ArrayList<>();
        try {
            final int N = getColumns();
            // The ring count is rounded up, so an odd side gets its single centre cell as the last
            // ring.
            final int C = (N % 2 != 0 ? N / 2 + 1 : N / 2);
            for (int cIndex = 0; cIndex < C; cIndex++) {
                // top
                for (int i = cIndex; i < N - cIndex; i++) {
                    out.add(N * (cIndex) + i);

                }
                //right
                for (int i = cIndex + 1; i < N - cIndex; i++) {
                    out.add(N * i + N - cIndex - 1);
                }
                // bottom
                for (int i = N - cIndex - 2; i >= cIndex; i--) {
                    out.add(N * (N - cIndex - 1) + i);
                }
                // left
                for (int i = N - cIndex - 2; i > cIndex; i--) {
                    out.add(N * i + cIndex);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return out;
    }

    public static boolean isSolving() {
        return instance.solving;
    }

    public static boolean hasNoMoves() {
        return instance.moveCount == 0;
    }

    public static boolean isSaved() {
        return instance.saved;
    }

    public static boolean isDirty() {
        return instance.dirty;
    }

    private boolean checkSolvable() {
        return isSolvable(tiles);
    }

    public static boolean isWon() {
        return instance.won;
    }

    public static boolean isSolverSearching() {
        return instance.solver != null && instance.solver.isSearching();
    }

    /**
     * Starts at -1 and adds one for each row whose cells all hold their own number. The blank's
     * cell never matches, since 0 - 1 is -1, so the row holding the blank is never counted.
     */
    public static int getSolvedRowCount() {
        int columns = getColumns();
        int rows = getRows();
        int result = -1;
        for (int row = 0; row < rows; row++) {
            boolean rowSolved = true;
            for (int col = 0; col < columns; col++) {
                int index = (row * columns) + col;
                if (index != getTiles().get(index) - 1) {
                    rowSolved = false;
                    break;
                }
            }
            if (rowSolved) result++;
        }
        return result;
    }

    /**
     * Resumes the saved puzzle from GamePreferences. A saved puzzle without tiles is dropped and
     * replaced by a new game of its size, and when nothing is saved a 2x2 game starts. The undo
     * history is loaded later, by setTileList.
     */
    public static void restore() {
        if (GamePreferences.getInstance().hasPuzzle()) {
            PuzzleSnapshot snapshot = GamePreferences.getInstance().getPuzzleState();
            if (!snapshot.hasTiles()) {
                GamePreferences.getInstance().clearPuzzle();
                newGame(snapshot.columns, snapshot.rows);
            } else {
                restoreState(snapshot.columns, snapshot.rows, snapshot.tiles, snapshot.startTiles, snapshot.moves, snapshot.elapsedTime, snapshot.undoCount, snapshot.hintCount, snapshot.magicCount);
            }
        } else {
            newGame(2, 2);
        }
    }

    /**
     * The lists are kept, not copied. startTiles must be an ArrayList because restartGame clones
     * it. The restored game is not paused, so the screen's start resumes it.
     */
    public static void restoreState(int columns, int rows, List<Integer> tiles, List<Integer> startTiles, int moves, long elapsedTime, int undoCount, int hintCount, int magicCount) {
        instance.columns = columns;
        instance.rows = rows;
        instance.tiles = tiles;
        instance.startTiles = (ArrayList<Integer>) startTiles;
        instance.moveCount = moves;
        instance.elapsedTime = elapsedTime;
        instance.blankIndex = tiles.indexOf(0);
        instance.saved = false;
        instance.undoCount = undoCount;
        instance.hintCount = hintCount;
        instance.magicCount = magicCount;
        instance.solvedTiles = TileOrder.build(columns, rows, 0);
        // getSpiral rebuilds the spiral for the new size on its next call. The won, solving and
        // dirty flags keep the values they had.
        instance.spiral = null;
    }

    /**
     * setTileList calls this; when no puzzle is saved, the current stack is kept.
     */
    public static void restoreCommandStack() {
        if (GamePreferences.getInstance().hasPuzzle()) {
            instance.commandStack = GamePreferences.getInstance().getPuzzleStack();
        }
    }

    public static void incrementMagicCount() {
        instance.magicCount++;
    }

    /**
     * Slides the tile at (col, row) into the blank when the two are next to each other. When
     * nothing moves, because the blank itself was touched or the tile is not next to it, this
     * returns the touched index. Otherwise it returns the old blank index, where the tile now
     * sits. Only the blank's Tile object gets its new position here, and no move is counted. For
     * example, on 3x3 with the blank at 4, touching (1, 0) swaps cells 1 and 4 and returns 4.
     */
    public static int slideTile(int col, int row) {
        int index = instance.columns * row + col;
        if (instance.tiles.get(index) == 0) return index;

        int blankIndex = instance.blankIndex;
        int blankCol = blankIndex % instance.columns;
        int blankRow = blankIndex / instance.columns;
        if (MiscUtils.manhattanDistance(blankCol, blankRow, col, row) > 1) return index;

        Collections.swap(instance.tiles, index, instance.blankIndex);
        LogUtil.debug("Game", "move: grid= " + instance.tiles);
        int prevIndex = instance.blankIndex;
        instance.blankIndex = index;
        Tile tile = findTileById(0);
        if (tile != null) {
            tile.setPosition(index);
        }
        checkWin();
        return prevIndex;
    }

    /**
     * Stops the clock for a paused game and marks it saved.
     */
    public static void pause() {
        instance.saved = true;
        if (timer != null) {
            timer.stop();
        }
    }

    private boolean isSolved() {
        return tiles.equals(solvedTiles);
    }

    /**
     * Zeroes the move, hint, undo and magic counts too. The command stack starts empty, as the
     * restarted board has no moves to undo.
     */
    public static void restartGame() {
        instance.commandStack = new CommandStack();
        // Cloned again, so the moves of the restarted game leave startTiles untouched for the next
        // restart.
        instance.tiles = (ArrayList<Integer>) instance.startTiles.clone();
        instance.blankIndex = instance.tiles.indexOf(0);
        instance.moveCount = 0;
        instance.elapsedTime = 0;
        instance.magicCount = 0;
        instance.hintCount = 0;
        instance.undoCount = 0;
        instance.won = false;
        instance.solving = false;
        instance.saved = false;
        instance.dirty = false;
        instance.spiral = null;
        GameAnalytics.getInstance().logGameStart();
    }

    // Inversion parity check; for even sizes the blank's row counted from the bottom matters too
    private boolean isSolvable(List<Integer> grid) {
        int N = grid.size();
        // The side is taken as the square root of the size, so this fits square boards.
        int n = (int) Math.sqrt(grid.size());
        int inversions = 0;
        int blankIndex = grid.indexOf(0);
        for (int i = 0; i < N; i++) {
            int left = grid.get(i);
            for (int j = i + 1; j < N; j++) {
                int right = grid.get(j);
                // The blank, 0, is never counted: as the left item it fails left > right, and as
                // the right item it fails right > 0.
                if (right > 0 && left > right) {
                    inversions++;
                }
            }
        }
        LogUtil.debug("Game", "inversions=" + inversions);
        // The blank's row counted from the bottom, where the bottom row is 1.
        int fromBottom = (n - (blankIndex / n));
        boolean pair = n % 2 == 0;
        // An even side with the blank on an even row from the bottom needs odd inversions; every
        // other case needs even ones. For example, 2x2 [1, 2, 0, 3] has 0 inversions and its blank
        // on row 1 from the bottom, so it is solvable.
        if (pair && fromBottom % 2 == 0) {
            return inversions % 2 == 1;
        }
        return inversions % 2 == 0;
    }

    public static void startSolver() {
        // An earlier solver is stopped only while it is still searching.
        if (instance.solver != null && instance.solver.isSearching()) {
            instance.solver.stop();
        }
        instance.solver = new TimedSolver(instance.tiles);
    }

    /**
     * Each call on a solved board sets won, notifies the listener and clears the saved puzzle; an
     * unsolved board leaves won unchanged.
     */
    public static boolean checkWin() {
        if (instance.isSolved()) {
            instance.won = true;
            if (instance.listener != null) {
                instance.listener.onWin();
            }
            GamePreferences.getInstance().clearPuzzle();
            return true;
        } else {
            return false;
        }
    }

    public static void resume() {
        instance.saved = false;
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Level 2 and any unlisted value reach the default, 4x4; the other levels map as in
     * getSizeLabel.
     */
    public static void setLevel(int level) {
        switch (level) {
            case 0:
                GameState.newGame(2, 2);
                break;
            case 1:
                GameState.newGame(3, 3);
                break;
            case 3:
                GameState.newGame(5, 5);
                break;
            case 4:
                GameState.newGame(6, 6);
                break;
            case 5:
                GameState.newGame(7, 7);
                break;
            default:
                GameState.newGame(4, 4);
                break;
        }
    }

    /**
     * Calls onChanged at once, so a new listener can show the current state.
     */
    public static void setListener(Listener listener) {
        instance.listener = listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * A new game also drops the undo history and logs a game start.
     */
    public static void newGame(int columns, int rows) {
        instance.initialize(columns, rows);
        instance.commandStack = new CommandStack();
        GameAnalytics.getInstance().logGameStart();
    }

    public static void setSolving(boolean solving) {
        instance.solving = solving;
    }

    /**
     * Returns the row of the first cell not holding its own number. The blank's cell never
     * matches, so on a solved board this is the last row.
     */
    public static int getFirstUnsolvedRow() {
        int columns = getColumns();
        int rows = getRows();
        List<Integer> tiles = getTiles();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                int index = (row * columns) + col;
                if (index != tiles.get(index) - 1) {
                    return row;
                }
            }
        }
        return rows;
    }

    /** True while a slide or a hint is still moving on the board. */
    public static boolean isAnimating() {
        return EffectManager.getInstance().isBusy();
    }

    public static boolean isSelecting() {
        return instance.selecting;
    }

    public static void setSelecting(boolean selecting) {
        instance.selecting = selecting;
    }

    /** The time left in a time challenge, in ms; 0 outside one. */
    public static long getRemainingTime() {
        return GamePreferences.getInstance().isTimeChallenge() ? instance.elapsedTime : 0;
    }

    public static void setDirty(boolean dirty) {
        instance.dirty = dirty;
    }

    /**
     * Lists the cells that would move if the tile at index tileId were pushed toward the blank
     * along its row or column, nearest to the blank first. Direction 0 takes a tile below the
     * blank, 1 a tile to its left, 2 a tile above it and 3 a tile to its right. A tile off the
     * blank's line or on the other side, a negative tileId, or any other direction gives an empty
     * list. For example, on 4x4 with the blank at 5, tileId 13 and direction 0 give [9, 13].
     */
    public static List<Integer> getMovableTiles(int direction, int tileId) {
        if (tileId < 0) return Collections.emptyList();
        int columns = instance.columns;
        int tileIdCol = tileId % columns;
        int tileIdRow = tileId / columns;
        int blankIndex = instance.blankIndex;
        int blankCol = blankIndex % columns;
        int blankRow = blankIndex / columns;
        ArrayList<Integer> out = new ArrayList<>();
        switch (direction) {
            case 0:
                if (tileIdCol == blankCol) {
                    for (int i = blankRow + 1; i < Math.min(instance.rows, tileIdRow + 1); i++) {
                        out.add(instance.columns * i + blankCol);
                    }
                }
                break;
            case 1:
                if (tileIdRow == blankRow) {
                    for (int i = blankCol - 1; i >= Math.max(0, tileIdCol); i--) {
                        out.add(instance.columns * blankRow + i);
                    }
                }
                break;
            case 2:
                if (tileIdCol == blankCol) {
                    for (int i = blankRow - 1; i >= Math.max(0, tileIdRow); i--) {
                        out.add(instance.columns * i + blankCol);
                    }
                }
                break;
            case 3:
                if (tileIdRow == blankRow) {
                    for (int i = blankCol + 1; i < Math.min(instance.columns, tileIdCol + 1); i++) {
                        out.add(instance.columns * blankRow + i);
                    }
                }
                break;
        }
        return out;
    }

    /**
     * The Tile lookups scan this list; setting it also loads any saved undo history.
     */
    public static void setTileList(List<Tile> tileList) {
        instance.tileList = tileList;
        restoreCommandStack();
    }

    /**
     * Puts the tiles that belong in selectedRow into place by swapping each one in from wherever
     * it is, on a copy, and records each swap as an index pair. If the result cannot be solved,
     * the two highest tiles are swapped as well, since one swap of two numbered tiles flips the
     * inversion parity. The pairs run as one SwapCommand on the command stack, so the whole shift
     * is a single undoable move.
     */
    public static void shiftRow(int selectedRow) {
        int columns = getColumns();
        int total = getTileCount();
        List<Integer> current = (ArrayList<Integer>) ((ArrayList<Integer>) getTiles()).clone();
        List<Pair<Integer, Integer>> commands = new ArrayList<>();
        for (int j = 0; j < columns; j++) {
            int index = selectedRow * columns + j; // position
            int value = current.get(index) - 1; // intended position
            // The last cell is left for the blank. For example, on 3x3 with row 0 holding [2, 1,
            // 3], cell 0 holds 2, so tile 1 is swapped in from cell 1 and (0, 1) is recorded;
            // cells 1 and 2 then match.
            if (index < (total - 1) && index != value) {
                int pos = current.indexOf(index + 1); // current position of the tile that belongs here
                Collections.swap(current, pos, index);
                commands.add(new Pair<>(index, pos));
            }
        }
        if (!instance.isSolvable(current)) {
            // Swap the two highest tiles to flip the inversion parity
            int n1 = current.indexOf(total - 1);
            int n2 = current.indexOf(total - 2);
            Collections.swap(current, n1, n2);
            commands.add(new Pair<>(n1, n2));
        }
        if (commands.size() > 0) {
            GameState.getCommandStack().execute(new SwapCommand(commands));
            onMoveMade();
            // Re-read from the live tiles after the command runs, since the swaps may have moved
            // the blank.
            instance.blankIndex = instance.tiles.indexOf(0);
            checkWin();
        }
    }

    public static void setElapsedTime(long elapsedTime) {
        instance.elapsedTime = elapsedTime;
    }

    public static int tileAt(int index) {
        return instance.tiles.get(index);
    }

    public static void setTimer(RepeatingTimer timer) {
        GameState.timer = timer;
    }

    /**
     * Reads the per-level limits in seconds from the max_time_sec preference and returns entry
     * levelIndex in ms, so an entry of 120 gives 120000. A missing or empty value, too few entries
     * or an entry that is not a number gives 20000.
     */
    public static int getTimeLimit(int levelIndex) {
        try {
            String seconds = GamePreferences.getInstance().getString("max_time_sec", "20;40;60;120;300;450");
            if (seconds == null || seconds.isEmpty()) return 20000;
            String[] array = seconds.split(ConfigHelper.SEPARATOR);
            if (array.length - 1 < levelIndex) return 20000;
            return Integer.parseInt(array[levelIndex]) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 20000;
    }

    /**
     * Only a successful undo is counted. undoCount rises, and onMoveMade adds to moveCount as
     * well, so an undo also counts as a move.
     */
    public static void undo() {
        if (instance.commandStack.undo()) {
            // A swap may have moved the blank.
            instance.blankIndex = instance.tiles.indexOf(0);
            instance.undoCount++;
            GameState.onMoveMade();
        }
    }

    /**
     * Made on first use from the live tiles when startSolver has not run.
     */
    public static TimedSolver getSolver() {
        if (instance.solver == null) instance.solver = new TimedSolver(instance.tiles);
        return instance.solver;
    }

    /**
     * Indexes 0..5 give sizes and 6 and 7 give localized labels; anything else falls back to 4x4.
     */
    public static String getSizeLabel(int levelIndex) {
        switch (levelIndex) {
            case 0:
                return "2x2";
            case 1:
                return "3x3";
            case 2:
                return "4x4";
            case 3:
                return "5x5";
            case 4:
                return "6x6";
            case 5:
                return "7x7";
            case 6:
                return ResourceUtils.getString(StringIds.lib_random);
            case 7:
                return ResourceUtils.getString(StringIds.lib_customize);
            default:
                return "4x4";
        }
    }

    /**
     * Chosen by column count only; sizes outside 2..7 get a single space.
     */
    public static String getLevelName() {
        switch (instance.columns) {
            case 2:
                return ResourceUtils.getString(StringIds.lib_level_beginner);
            case 3:
                return ResourceUtils.getString(StringIds.lib_level_easy);
            case 4:
                return ResourceUtils.getString(StringIds.lib_level_normal);
            case 5:
                return ResourceUtils.getString(StringIds.lib_level_advanced);
            case 6:
                return ResourceUtils.getString(StringIds.lib_level_hard);
            case 7:
                return ResourceUtils.getString(StringIds.lib_level_expert);
        }
        return " ";
    }

    /**
     * Columns 2..7 give 0..5; any other width gives 0, the 2x2 index.
     */
    public static int getLevelIndex() {
        switch (instance.columns) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
        }
        return 0;
    }

    public static int distanceToBlank(int index) {
        int blankIndex = instance.blankIndex;
        return MiscUtils.manhattanDistance(blankIndex % instance.columns, blankIndex / instance.columns, index % instance.columns, index / instance.columns);
    }

    /**
     * In time-challenge mode the timer counts down, so this is the limit less the remaining ms:
     * the time used.
     */
    public static long getDisplayTime() {
        long displayTime = instance.elapsedTime;
        if (GamePreferences.getInstance().isTimeChallenge()) {
            return getTimeLimit(getLevelIndex()) - displayTime;
        }
        return displayTime;
    }

    public static List<Integer> getTiles() {
        return instance.tiles;
    }

    /**
     * List.toString without its brackets, so [1, 2, 0, 3] becomes "1, 2, 0, 3".
     */
    public static String tilesString() {
        String out = instance.tiles.toString();
        return out.substring(1, out.length() - 1);
    }

    public static int getRows() {
        return instance.rows;
    }

    public static int getHintCount() {
        return instance.hintCount;
    }

    public static int getMagicCount() {
        return instance.magicCount;
    }

    public static int getMoveCount() {
        return instance.moveCount;
    }

    /**
     * The same bracket-free form, for the starting layout.
     */
    public static String getStartTilesString() {
        String out = instance.startTiles.toString();
        return out.substring(1, out.length() - 1);
    }

    public static int getTileCount() {
        return instance.columns * instance.rows;
    }

    /**
     * Built on first use; restoreState and restartGame clear it so that the next call rebuilds it.
     */
    public static List<Integer> getSpiral() {
        if (instance.spiral == null) instance.spiral = instance.buildSpiral();
        return instance.spiral;
    }

    /**
     * Base move count per level; levels outside 0..5 get 20.
     */
    private static int getBaseMoves(int level) {
        switch (level) {
            case 0:
                return 1;
            case 1:
                return 10;
            case 2:
                return 30;
            case 3:
                return 40;
            case 4:
                return 50;
            case 5:
                return 70;
        }
        return 20;
    }
}
