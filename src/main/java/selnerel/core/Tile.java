/*
 * Models one sliding-puzzle tile and draws it from the clock. Value 0 is the blank; position is a
 * cell index, read as column position % columns and row position / columns. animateTo keeps the
 * old cell and a start time, and getBounds slides the drawn tile linearly between the two cells in
 * BoardLayout's geometry. flip asks GameState for the move and, if the tile moved, starts a slide
 * plus a squash of its width that draw applies.
 */
package selnerel.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import app.settings.LabelSettings;
import effects.EffectManager;

/**
 * One board tile: its value (0 is the blank) and the cell it stands on. Its bounds come from
 * BoardLayout; a slide moves the drawn tile from its old cell to the new one over a time, and a
 * flip (a player's or the hint's move) turns it over onto the blank next to it.
 */
public class Tile {
    /**
     * Flip length in milliseconds; flip also passes it to animateTo as the slide time, so the
     * squash and the slide end together.
     */
    static final int FLIP_MS = 200;

    private final int value;
    private int position;
    private final RectF bounds = new RectF();
    private int fromPosition;
    private long slideStart;
    private int slideMs;
    /**
     * Starting a whole flip length before zero makes now - flipStart at least FLIP_MS from the
     * start, so no squash is drawn before the first flip.
     */
    private long flipStart = -FLIP_MS;
    private long appearAt;
    private boolean shadowEnabled;
    private boolean highContrast;
    private boolean inverted;
    private Bitmap picture;

    public Tile(int value, int position) {
        this.value = value;
        this.position = position;
        this.fromPosition = position;
    }

    public int getId() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Jumps with no animation: resetting fromPosition and slideMs makes getBounds use the new
        // cell at once and ends any running slide.
        this.position = position;
        this.fromPosition = position;
        this.slideMs = 0;
    }

    /** Stands on pos at once; the drawn tile slides there over ms. */
    public void animateTo(int pos, int ms) {
        // The slide starts from the previous logical cell, not from wherever the tile is drawn if
        // an earlier slide is still running.
        fromPosition = position;
        position = pos;
        slideStart = SystemClock.uptimeMillis();
        slideMs = ms;
        EffectManager.getInstance().addMoving(this);
    }

    /** Ends a slide at once, on the tile's cell. */
    public void finishSlide() {
        slideMs = 0;
        fromPosition = position;
    }

    public boolean isSliding() {
        return slideMs > 0 && SystemClock.uptimeMillis() - slideStart < slideMs;
    }

    /**
     * Turns the tile over onto the blank next to it, on the board and in GameState; flipping it
     * again turns it back. A tile away from the blank stays.
     */
    public void flip() {
        int columns = GameState.getColumns();
        int from = position;
        // slideTile takes a column and a row and returns the tile's cell after the move; on 4
        // columns, cell 6 is column 2, row 1. An unchanged cell means no move, so no flip or slide
        // starts.
        int to = GameState.slideTile(from % columns, from / columns);
        if (to != from) {
            flipStart = SystemClock.uptimeMillis();
            animateTo(to, FLIP_MS);
        }
    }

    /** True when the tile stands away from the blank, so it can't be turned over onto it. */
    public boolean isAwayFromBlank() {
        return GameState.distanceToBlank(position) != 1;
    }

    /** The tile scales in from nothing once delayMs has passed. */
    public void appear(long delayMs) {
        appearAt = SystemClock.uptimeMillis() + delayMs;
    }

    /** Where the tile is drawn now, in the surface's pixels. */
    public RectF getBounds() {
        float step = BoardLayout.cellSize + BoardLayout.lineWidth;
        int columns = GameState.getColumns();
        // t runs from 0 at slideStart toward 1; outside a slide it is 1, which puts the tile on
        // position.
        float t = isSliding() ? (SystemClock.uptimeMillis() - slideStart) / (float) slideMs : 1f;
        // Column and row move separately: on 4 columns, going from cell 1 to cell 5 runs from
        // column 1, row 0 to column 1, row 1, and at t = 0.5 the row is 0.5.
        float col = fromPosition % columns + (position % columns - fromPosition % columns) * t;
        float row = fromPosition / columns + (position / columns - fromPosition / columns) * t;
        float left = BoardLayout.offsetX + col * step;
        float top = BoardLayout.offsetY + row * step;
        bounds.set(left, top, left + BoardLayout.cellSize, top + BoardLayout.cellSize);
        return bounds;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    public void setHighContrast(boolean highContrast) {
        this.highContrast = highContrast;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    /**
     * Draws the tile; the blank draws nothing. With a picture, the tile shows the part of it that
     * belongs on its home cell.
     */
    public void draw(Canvas canvas, Paint paint) {
        long now = SystemClock.uptimeMillis();
        if (value == 0 || now < appearAt) {
            return;
        }
        float grow = Math.min(1f, (now - appearAt) / 200f);
        // During a flip, |cos| falls from 1 to 0 at the halfway point and climbs back, so the tile
        // narrows to nothing and widens again; at 100 ms, cos(pi/2) = 0.
        float turn = now - flipStart < FLIP_MS ? Math.abs((float) Math.cos(Math.PI * (now - flipStart) / FLIP_MS)) : 1f;
        RectF r = new RectF(getBounds());
        // turn narrows only the width, while grow shrinks both sides: with grow 1 and turn 0.5, a
        // 100 px tile loses 25 px on the left and right and nothing at the top and bottom.
        r.inset(r.width() * (1 - grow * turn) / 2, r.height() * (1 - grow) / 2);
        float radius = BoardLayout.cornerRadius / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(highContrast ? Color.WHITE : inverted ? 0xFF5D4037 : 0xFFFFE0B2);
        if (shadowEnabled) {
            paint.setShadowLayer(BoardLayout.lineWidth * 2, 0, BoardLayout.lineWidth, 0x66000000);
        }
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.clearShadowLayer();
        if (picture != null) {
            int columns = GameState.getColumns();
            int w = picture.getWidth() / columns, h = picture.getHeight() / GameState.getRows();
            // Value v belongs on cell v - 1, so on 3 columns value 5 takes the slice at column 1,
            // row 1.
            int home = value - 1;
            Rect src = new Rect(home % columns * w, home / columns * h, home % columns * w + w, home / columns * h + h);
            canvas.drawBitmap(picture, src, r, paint);
        }
        // The label hides while the tile is under a fifth of its full width, early in appear and
        // around a flip's midpoint.
        if (LabelSettings.labelEnabled && grow * turn > 0.2f) {
            paint.setColor(highContrast ? Color.BLACK : inverted ? 0xFFFFF8E1 : 0xFF3E2723);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(BoardLayout.textSize * (picture != null ? 0.5f : 1f));
            canvas.drawText(String.valueOf(value), r.centerX(), r.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
