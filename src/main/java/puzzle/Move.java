/*
 * Slides the tile at position in direction. apply returns a new board with that tile in the cell
 * that direction.move gives and 0 in its old cell, and leaves the input board as it was.
 */
package puzzle;

public class Move {
	private Direction direction;
	private Position position;

	public Move() {
	}

	public Move(Position position, Direction direction) {
		this.direction = direction;
		this.position = position;
	}

	public Board apply(Board board) {
		byte tile = board.getTile(position);
		Position emptyPosition = direction.move(position);
		Board newBoard = new Board(board.getTiles());

		newBoard.setTile(emptyPosition, tile);
		newBoard.setTile(position, (byte) 0);

		return newBoard;
	}

	public Position getPosition() {
		return position;
	}

	public Direction getDirection() {
		return direction;
	}

	public boolean isInverseOf(Move move) {
		// A null move counts as not inverse, which is the case for the root node, which has no
		// move.
		return move != null && direction.opposite() == move.getDirection();
	}

	@Override
	public String toString() {
		// Prints the column before the row.
		return direction + "(" + position.getCol() + "," + position.getRow() + ")";
	}
}
