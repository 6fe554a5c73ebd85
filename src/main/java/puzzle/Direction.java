/*
 * Pairs each direction with a row step and a column step, with rows growing downward.
 */
package puzzle;

/**
 * The way a tile slides; move gives the cell it slides onto.
 */
public enum Direction {
	UP(-1, 0), DOWN(1, 0), LEFT(0, -1), RIGHT(0, 1);

	private final int rowStep;
	private final int colStep;

	Direction(int rowStep, int colStep) {
		this.rowStep = rowStep;
		this.colStep = colStep;
	}

	public Position move(Position position) {
		// There is no bounds check: UP from (0, 2) gives (-1, 2).
		return new Position(position.row + rowStep, position.col + colStep);
	}

	public Direction opposite() {
		switch (this) {
			case UP:
				return DOWN;
			case DOWN:
				return UP;
			case LEFT:
				return RIGHT;
			default:
				// The default case covers RIGHT.
				return LEFT;
		}
	}
}
