/*
 * Keeps the tile list, their shared picture and the board rectangle. draw paints the board and its
 * standing tiles, while the touch calls map pixels to cells through BoardLayout and make moves
 * through GameState. clearTiles must come before a new board's addTile calls, since each tile
 * takes the picture set there.
 */
package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.command.ToggleCommand;
import app.resources.ColorIds;
import app.settings.GamePreferences;
import app.util.ResourceUtils;
import effects.EffectManager;
import selnerel.core.BoardLayout;
import selnerel.core.GameState;
import selnerel.core.Tile;
import settings.PieceRepository;

/**
 * The board on the game surface: it holds the tiles, draws them and turns touches into slides.
 * A tap slides the tiles between the touched one and the blank; a swipe does the same in its
 * direction. Each tile that moves is one step on the command stack, and the last one may win the
 * game.
 */
public class BoardScene {
    private final RectF boardRect;
    private final List<Tile> tiles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap picture;

    /** boardRect is the board with its margin, filled in by the surface's layout. */
    public BoardScene(RectF boardRect) {
        this.boardRect = boardRect;
    }

    /** Empties the board and takes up the tile picture of the saved pieces style. */
    public void clearTiles() {
        tiles.clear();
        // Reloaded for every new board, so a style change shows from the next board on.
        picture = loadPicture(GamePreferences.getInstance().getPiecesStyle());
    }

    /** "0" is the plain numbered tiles, "-1" a random saved picture, any other a picture's name. */
    private static Bitmap loadPicture(String style) {
        List<String> pieces = PieceRepository.listPieces();
        // An empty list leaves "-1" as it is, so there is no picture.
        if ("-1".equals(style) && !pieces.isEmpty()) {
            style = pieces.get(new Random().nextInt(pieces.size()));
        }
        // A style not in the list, or a drawable that is not a bitmap, gives null.
        Drawable drawable = pieces.contains(style) ? PieceRepository.loadPieceDrawable(style) : null;
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public void addTile(Tile tile) {
        tile.setPicture(picture);
        tiles.add(tile);
    }

    public List<Tile> getTiles() {
        return tiles;
    }

    /** Draws the board and its standing tiles; the moving ones are drawn above by EffectManager. */
    public void draw(Canvas canvas, long frameMs) {
        paint.setColor(ResourceUtils.getColor(ColorIds.number_content_bg));
        canvas.drawRoundRect(boardRect, BoardLayout.cornerRadius, BoardLayout.cornerRadius, paint);
        for (int i = 0; i < tiles.size(); i++) {
            Tile tile = tiles.get(i);
            // Moving tiles are skipped so that none is drawn twice in a frame.
            if (!EffectManager.getInstance().isMoving(tile)) {
                tile.draw(canvas, paint);
            }
        }
    }

    /** The cell under a point, or -1 off the board. */
    private int cellAt(int x, int y) {
        float step = BoardLayout.cellSize + BoardLayout.lineWidth;
        // For example, with offsetX 10, cellSize 100 and lineWidth 4, x 218 gives 208 / 104 = 2,
        // so column 2. x 5 gives floor(-0.05) = -1, off the board, where a plain cast would give
        // 0.
        int col = (int) Math.floor((x - BoardLayout.offsetX) / step);
        int row = (int) Math.floor((y - BoardLayout.offsetY) / step);
        if (col < 0 || row < 0 || col >= GameState.getColumns() || row >= GameState.getRows()) {
            return -1;
        }
        // Row-major index: row 1, column 2 on four columns is cell 6.
        return row * GameState.getColumns() + col;
    }

    /** True when the point is on a tile that is still sliding: the finger catches it. */
    public boolean hitTest(int x, int y) {
        int cell = cellAt(x, y);
        for (Tile tile : tiles) {
            // Compares against the tile's position index, the same numbering cellAt returns.
            if (tile.getPosition() == cell && tile.isSliding()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slides from the touched tile: dir is a swipe direction (0 up, 1 right, 2 down, 3 left), or
     * -1 for a tap, which slides toward the blank.
     */
    public void startDrag(int x, int y, int dir) {
        int cell = cellAt(x, y);
        // Off the board or after a win, touches do nothing.
        if (cell < 0 || GameState.isWon()) {
            return;
        }
        if (dir < 0) {
            dir = directionToBlank(cell);
        }
        // Each index GameState returns is slid in turn, as one command each.
        for (int index : GameState.getMovableTiles(dir, cell)) {
            slide(index);
        }
    }

    /** The swipe direction that brings a tile to the blank along its row or column, or -1. */
    private static int directionToBlank(int cell) {
        int columns = GameState.getColumns();
        // The blank is the cell whose value is 0.
        int blank = GameState.getTiles().indexOf(0);
        if (cell % columns == blank % columns) {
            // For example, with four columns and the blank at 6, cell 14 is below it in column 2,
            // so the result is 0 (up); cell 4 is left of it in row 1, so the result is 1 (right).
            return cell > blank ? 0 : 2;
        }
        if (cell / columns == blank / columns) {
            return cell < blank ? 1 : 3;
        }
        return -1;
    }

    /** Moves the tile next to the blank onto the blank, as a step that Undo takes back. */
    private void slide(int index) {
        // Counts the move before the command runs.
        GameState.onMoveMade();
        GameState.getCommandStack().execute(new ToggleCommand(GameState.findTileByPosition(index)));
    }

    /**
     * The finger moved on a tile it caught: the slides end where they were going, and with commit
     * the gesture slides on from there in dir.
     */
    public void moveDrag(int x, int y, int dir, boolean commit) {
        // Snapping first puts every tile on its end cell, so the new drag starts from settled
        // positions.
        cancelDrag();
        if (commit) {
            startDrag(x, y, dir);
        }
    }

    /** Ends every slide at once. */
    public void cancelDrag() {
        for (Tile tile : tiles) {
            // Called on every tile, whether it is moving or not.
            tile.finishSlide();
        }
    }
}
