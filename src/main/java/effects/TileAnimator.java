/*
 * Staggers each tile's appear delay by its place in the list.
 */
package effects;

import java.util.ArrayList;
import java.util.List;

import selnerel.core.Tile;

/**
 * Brings a new board in: each tile added scales in a little after the one before.
 */
public class TileAnimator {
    static final int STEP_MS = 15;
    private final List<Tile> tiles = new ArrayList<>();

    public void clear() {
        tiles.clear();
    }

    public void add(Tile tile) {
        // The delay is the number of tiles before it times 15 ms: 0, 15, 30 and so on, so the 16th
        // tile waits 225 ms; clear starts the count again at 0.
        tile.appear((long) tiles.size() * STEP_MS);
        tiles.add(tile);
    }
}
