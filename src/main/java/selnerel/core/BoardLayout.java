/*
 * Computes the board's drawing sizes from the surface size, scaled by the width and height
 * fractions, into static fields that the drawing code reads. It reads the grid size and tile count
 * from GameState, so it has to run again whenever the board size changes.
 */
package selnerel.core;

import app.util.DimenUtil;

public class BoardLayout {
    public static float width;
    public static float height;
    public static float cellSize;
    public static float textSize;
    public static float cornerRadius;
    public static float lineWidth;
    public static float offsetX;
    public static float offsetY;

    public static float margin;
    public static float gridGap;
    public static float contentWidth;
    public static float contentHeight;
    public static float bottomReserve;

    public static float cornerRadiusLarge;

    public static void layout(int w, int h) {
        layout(w, h, 1.0f, 1.0f);
    }

    public static void layout(int w, int h, float wp, float hp) {
        width = w * wp;
        height = h * hp;
        margin = DimenUtil.dpToPx(10);
        gridGap = DimenUtil.dpToPx(2);
        lineWidth = Math.min(width, height) * 0.005f;
        bottomReserve = DimenUtil.dpToPx(24);
        int lines = Math.max(GameState.getColumns(), GameState.getRows());
        float tileTotal = Math.min(width, height - bottomReserve);
        cellSize = (tileTotal - (lines + 1) * lineWidth - margin * 2) / lines;
        contentWidth = (cellSize + lineWidth) * GameState.getColumns() - lineWidth;
        contentHeight = (cellSize + lineWidth) * GameState.getRows() - lineWidth;
        // Centres the board horizontally; offsetY stays 0, so the board is drawn from the top.
        offsetX = BoardLayout.width * 0.5f - contentWidth * 0.5f;
        float textRatio = GameState.getTileCount() > 15 ? 1.5f : 1.2f;
        textSize = Math.max(cellSize / textRatio, 4.25f);
        cornerRadius = Math.max(Math.round(BoardLayout.width * 0.045), 10.0f);
        cornerRadiusLarge = cornerRadius * 1.5f;
        offsetY = 0;
    }
}
