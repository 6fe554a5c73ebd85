/*
 * Adds to the Manhattan estimate: for each row and column, every tile that belongs in that line
 * and follows a larger tile of the same line adds 2. CachedHeuristic stores the total per node.
 */
package puzzle;

// h(state) = manhattan(state) + 2 * linear-conflict(state) where linear-conflict(state) is the number of goal-direct conflicts.
public class LinearConflictHeuristic extends ManhattanHeuristic {

	private int columnConflicts(Board board) {
		final int size = board.getSize();

		int conflicts = 0;

		for (int i = 0; i < size; i++) {
			// -1 is below every tile, so the first tile of the line that belongs there is always
			// recorded.
			byte lastInCorrectColumn = -1;

			for (int j = 0; j < size; j++) {
				final byte tile = board.getTile(j, i);

				if (tile == 0)
					continue;

				// (tile - 1) % size is the goal column; e.g. column 0 of a size-3 board read top
				// to bottom as 4, 1, 7 adds 2 for tile 1.
				if ((tile - 1) % size == i) {
					if (tile > lastInCorrectColumn)
						lastInCorrectColumn = tile;
					else
						conflicts += 2;
				}
			}
		}

		return conflicts;
	}

	private int rowConflicts(Board board) {
		final int size = board.getSize();
		int conflicts = 0;

		for (int i = 0; i < size; i++) {
			byte lastInCorrectRow = -1;

			for (int j = 0; j < size; j++) {
				final byte tile = board.getTile(i, j);
				if (tile == 0)
					continue;

				// (tile - 1) / size is the goal row; e.g. row 0 read as 2, 1, 3 adds 2 for tile 1,
				// and Manhattan gives 2 more, so h = 4.
				if ((tile - 1) / size == i) {
					if (tile > lastInCorrectRow)
						lastInCorrectRow = tile;
					else
						conflicts += 2;
				}
			}
		}

		return conflicts;
	}

	@Override
	protected int computeHeuristic(Board board) {
		return super.computeHeuristic(board) + rowConflicts(board) + columnConflicts(board);
	}
}
