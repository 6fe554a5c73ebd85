/*
 * A lazily created singleton shared by input and drawing. waitFor stretches a busy deadline on the
 * uptime clock, addMoving registers tiles that draw until they stop, and update resets both after
 * a rebuild; every method locks the instance.
 */
package effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import selnerel.core.Tile;

/**
 * The board's moving parts: the busy window while tiles slide or turn (input waits for it), and
 * the moving tiles, drawn above the standing ones.
 */
public class EffectManager {
    private static EffectManager instance;
    private long busyUntil;
    private final List<Tile> moving = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static EffectManager getInstance() {
        if (instance == null) {
            instance = new EffectManager();
        }
        return instance;
    }

    /** The board is busy for ms from now, or longer if it already is. */
    public synchronized void waitFor(int ms) {
        // The deadline never shortens: if the board is busy until 1000 at time 900, waitFor(50)
        // keeps 1000, while waitFor(200) moves it to 1100.
        busyUntil = Math.max(busyUntil, SystemClock.uptimeMillis() + ms);
    }

    public synchronized boolean isBusy() {
        return SystemClock.uptimeMillis() < busyUntil;
    }

    public synchronized void addMoving(Tile tile) {
        // Duplicates are ignored, so a tile draws only once per frame.
        if (!moving.contains(tile)) {
            moving.add(tile);
        }
    }

    public synchronized boolean isMoving(Tile tile) {
        return moving.contains(tile);
    }

    /** Draws the moving tiles and lets go of those that have stopped. */
    public synchronized void draw(Canvas canvas) {
        // Walks backwards, so remove(i) does not skip the next tile; a tile that has just stopped
        // still gets its last frame.
        for (int i = moving.size() - 1; i >= 0; i--) {
            Tile tile = moving.get(i);
            tile.draw(canvas, paint);
            if (!tile.isSliding()) {
                moving.remove(i);
            }
        }
    }

    /** After the board is rebuilt: the old tiles no longer move. */
    public synchronized void update() {
        moving.clear();
        busyUntil = 0;
    }
}
