/*
 * Builds the solved target order for a grid as a row-major list, in one of three layouts chosen by
 * mode; any other mode throws. Each cell holds the number of its tile and 0 marks the blank. Every
 * layout numbers the cells 1..total and takes each number modulo total, so the last number placed
 * becomes the blank.
 */
package selnerel.core;

import java.util.ArrayList;
import java.util.List;

public class TileOrder {
    private static List<Integer> sequential(int columns, int rows) {
        int total = columns * rows;
        List<Integer> solvedTiles = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            // For 2x2 this gives [1, 2, 3, 0].
            solvedTiles.add((i + 1) % total);
        }
        return solvedTiles;
    }

    public static List<Integer> build(int columns, int rows, int mode) {
        switch (mode) {
            case 0:
                return sequential(columns, rows);
            case 1:
                return serpentine(columns, rows);
            case 2:
                return spiral(columns, rows);
            default:
                throw new IllegalStateException("Unknown mode=" + mode);
        }
    }

    private static List<Integer> serpentine(int columns, int rows) {
        int total = columns * rows;
        List<Integer> out = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            int row = i / columns;
            int value;
            // Odd rows run right to left, so 3x3 gives [1, 2, 3, 6, 5, 4, 7, 8, 0].
            if (row % 2 == 0) {
                value = i + 1;
            } else {
                int currentRow = row + 1;
                int col = i % columns;
                value = currentRow * columns - col;
            }
            out.add(value % total);
        }
        return out;
    }

    private static List<Integer> spiral(int cols, int rows) {
        int total = cols * rows;
        int[][] arr = new int[rows][cols];
        int number = 1;
        int left = 0, top = 0;
        int right = cols, bottom = rows;

        // Fills the rings clockwise and shrinks the bounds after each side, so 3x3 gives [1, 2, 3,
        // 8, 0, 4, 7, 6, 5].
        while (left < right && top < bottom) {
            for (int i = left; i < right; i++) {
                arr[top][i] = number++ % total;
            }
            top++;

            for (int i = top; i < bottom; i++) {
                arr[i][right - 1] = number++ % total;
            }
            right--;

            // This check and the one before the left column stop a single leftover row or column
            // from being filled a second time in the reverse direction.
            if (top < bottom) {
                for (int i = right - 1; i >= left; i--) {
                    arr[bottom - 1][i] = number++ % total;
                }
                bottom--;
            }

            if (left < right) {
                for (int i = bottom - 1; i >= top; i--) {
                    arr[i][left] = number++ % total;
                }
                left++;
            }
        }

        List<Integer> out = new ArrayList<>(total);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                out.add(arr[row][col]);
            }
        }
        return out;
    }
}
