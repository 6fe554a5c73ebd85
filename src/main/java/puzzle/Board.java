/*
 * Sliding-tile board kept as a flat row-major byte array, with 0 as the blank. Solved layouts for
 * sizes 2 to 7 are shared constants, and random boards come from walking random slides away from
 * them. getNeighbours lists the legal slides, and Move.apply turns each into a new board. equals
 * and hashCode use the tiles alone, which is how searches match a board against the goal.
 */
package puzzle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Board {
	/**
	 * Each holds 1 to n²-1 in order with the blank last; e.g. SOLVED_3 is [1, 2, 3, 4, 5, 6, 7, 8,
	 * 0]. getSolved and randomBoard share these instances.
	 */
	public static final Board SOLVED_2 = createSolved(2);
	public static final Board SOLVED_3 = createSolved(3);
	public static final Board SOLVED_4 = createSolved(4);
	public static final Board SOLVED_5 = createSolved(5);
	public static final Board SOLVED_6 = createSolved(6);
	public static final Board SOLVED_7 = createSolved(7);
	private int size;
	private byte[] tiles;
	/**
	 * -1 means not yet computed; setTile resets it.
	 */
	private int cachedHash = -1;

	private static Board createSolved(int size) {
		int count = size * size;
		byte[] tiles = new byte[count];
		// A byte counter is enough, as size 7 needs values only up to 48.
		for (byte i = 1; i < count; i++) {
			tiles[i - 1] = i;
		}

		tiles[tiles.length - 1] = 0;

		return new Board(tiles);
	}

	public static Board randomBoard(int size) {
		Board solved = getSolved(size);
		if (solved == null)
			return null;

		// The constructor copies the array, so the walk never alters the shared solved constant.
		Board board = new Board(solved.getTiles());

		Random random = new Random();

		Move last = null;

		// Every step is a legal slide from the solved layout, so the result can always be slid
		// back to it.
		for (int i = 0; i < 500; i++) {
			List<Move> moves = board.getNeighbours();
			int index = random.nextInt(moves.size());
			Move temp = moves.get(index);

			// Take a neighbouring move instead of undoing the previous one
			if (last != null && last.isInverseOf(temp)) {
				// Directions in the list are distinct, so only the picked entry can undo last and
				// its neighbour never does; index 1 exists because a blank has at least two
				// neighbours on any board of size 2 or more.
				last = moves.get(index == 0 ? 1 : index - 1);
			} else {
				last = temp;
			}

			board = last.apply(board);
		}

		return board;
	}

	private Position findBlank() {
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] == 0) {
				// For example, index 5 on a size-3 board gives row 1, column 2.
				return new Position(i / size, i % size);
			}
		}

		// Reached only when the tiles hold no 0, e.g. a board built from a list without one.
		throw new RuntimeException("No Empty cell found");
	}

	public static Board getSolved(int size) {
		switch (size) {
			case 2:
				return SOLVED_2;
			case 3:
				return SOLVED_3;
			case 4:
				return SOLVED_4;
			case 5:
				return SOLVED_5;
			case 6:
				return SOLVED_6;
			case 7:
				return SOLVED_7;
			default:
				// Sizes outside 2 to 7 give null, which randomBoard passes on and TimedSolver
				// takes as its goal.
				return null;
		}
	}

	private void invalidateHash() {
		cachedHash = -1;
	}

	public Board() {
	}

	public Board(byte[] tiles) {
		this.tiles = new byte[tiles.length];
		System.arraycopy(tiles, 0, this.tiles, 0, tiles.length);
		// Expects a square length; size is the truncated root, e.g. 16 tiles give size 4.
		size = (int) Math.sqrt(tiles.length);
	}

	public Board(List<Integer> tiles) {
		this.tiles = new byte[tiles.size()];

		for (int i = 0; i < tiles.size(); i++) {
			// Each value is cut to its low 8 bits before the byte cast.
			this.tiles[i] = (byte) (tiles.get(i) & 0xFF);
		}

		size = (int) Math.sqrt(tiles.size());
	}

	public byte[] getTiles() {
		// Returns the array itself, not a copy.
		return tiles;
	}

	public byte getTile(int i, int j) {
		return tiles[i * size + j];
	}

	public byte getTile(Position position) {
		return getTile(position.row, position.col);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Board) {
			Board b = (Board) o;
			// Two boards from different paths compare equal when their tiles are laid out alike.
			return Arrays.equals(tiles, b.tiles);
		}

		return false;
	}

	public int getSize() {
		return size;
	}

	@Override
	public int hashCode() {
		if (cachedHash == -1) {
			int hash = 17;
			for (int i = 0; i < tiles.length; i++) {
				// For example, [1, 0] gives (17·31 + 1)·31 + 0 = 16368.
				hash = hash * 31 + tiles[i];
			}
			cachedHash = hash;
		}
		return cachedHash;
	}

	/**
	 * Each move names a tile next to the blank and the direction it slides into the blank, in the
	 * order above, below, left, right; a corner blank yields two moves and an inner blank four.
	 */
	public List<Move> getNeighbours() {
		List<Move> neighbours = new ArrayList<>();
		Position emptyPosition = findBlank();

		if (emptyPosition.getRow() > 0) {
			Position pos = new Position(emptyPosition.getRow() - 1, emptyPosition.getCol());
			neighbours.add(new Move(pos, Direction.DOWN));
		}

		if (emptyPosition.getRow() < size - 1) {
			Position pos = new Position(emptyPosition.getRow() + 1, emptyPosition.getCol());
			neighbours.add(new Move(pos, Direction.UP));
		}

		if (emptyPosition.getCol() > 0) {
			Position pos = new Position(emptyPosition.getRow(), emptyPosition.getCol() - 1);
			neighbours.add(new Move(pos, Direction.RIGHT));
		}

		if (emptyPosition.getCol() < size - 1) {
			Position pos = new Position(emptyPosition.getRow(), emptyPosition.getCol() + 1);
			neighbours.add(new Move(pos, Direction.LEFT));
		}

		return neighbours;
	}

	public void setTile(Position n, byte value) {
		tiles[n.getRow() * size + n.getCol()] = value;
		// Clears the cached hash so the next hashCode call reflects the new tile.
		invalidateHash();
	}

	@Override
	public String toString() {
		return Arrays.toString(tiles);
	}
}
