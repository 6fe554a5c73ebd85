/*
 * Carries a saved puzzle: board size, current and starting tile lists, move count, elapsed time
 * and three counters. The lists, moves and time are fixed once built, while the size and the
 * counters stay writable within the package.
 */
package selnerel.core;

import java.util.ArrayList;
import java.util.List;

public class PuzzleSnapshot {

    static List<Integer> emptyList = new ArrayList<>();
    /**
     * A 2x2 placeholder that reports no tiles. GameState.restore answers it with a new game of its
     * size. Both lists share one empty list.
     */
    public static final PuzzleSnapshot EMPTY = new PuzzleSnapshot(2, 2, emptyList, emptyList, 0, 0, 0, 0, 0) {
        @Override
        boolean hasTiles() {
            return false;
        }
    };

    /**
     * moves and elapsedTime are kept exactly as passed to the constructor, with no range check.
     */
    final int moves;
    int columns;
    int rows;
    final long elapsedTime;
    final List<Integer> tiles;
    final List<Integer> startTiles;
    int undoCount;
    int hintCount;
    int magicCount;

    /**
     * The lists are stored as given, not copied.
     */
    public PuzzleSnapshot(int columns, int rows, List<Integer> tiles, List<Integer> startTiles, int moves, long elapsedTime, int undoCount, int hintCount, int magicCount) {
        this.columns = columns;
        this.rows = rows;
        this.tiles = tiles;
        this.startTiles = startTiles;
        this.moves = moves;
        this.elapsedTime = elapsedTime;
        this.undoCount = undoCount;
        this.hintCount = hintCount;
        this.magicCount = magicCount;
    }

    /**
     * True when the current list holds at least one tile; EMPTY overrides this to answer false.
     */
    boolean hasTiles() {
        return tiles.size() > 0;
    }
}
