/*
 * An immutable pair of row and column; the fields and the getters give the same values.
 */
package puzzle;

/**
 * A cell of the board: row and column from the top left, as in row * size + col.
 */
public class Position {
	public final int row;
	public final int col;

	public Position(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}
