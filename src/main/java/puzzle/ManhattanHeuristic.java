package puzzle;

// Sum of the row and column distances of every tile from its goal cell.
public class ManhattanHeuristic extends CachedHeuristic {
	@Override
	protected int computeHeuristic(Board board) {
		final byte[] tiles = board.getTiles();
		final int size = board.getSize();
		int score = 0;

		for (int i = 0; i < tiles.length; i++) {
			int tile = tiles[i];

			if (tile != 0) {
				// Row and column of cell i; tile-1 below gives the cell where the tile belongs.
				// Example, size 3: tile 5 at i=0 scores |0-1|+|0-1| = 2.
				int x_goal = i / size;
				int y_goal = i % size;

				tile = tile - 1;
				int x = tile / size;
				int y = tile % size;

				int x_diff = Math.abs(x_goal - x);
				int y_diff = Math.abs(y_goal - y);

				int tileScore = x_diff + y_diff;
				score += tileScore;
			}
		}

		return score;
	}
}
