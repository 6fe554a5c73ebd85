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
				int row = i / size;
				int col = i % size;

				tile = tile - 1;
				int goalRow = tile / size;
				int goalCol = tile % size;

				score += Math.abs(row - goalRow) + Math.abs(col - goalCol);
			}
		}

		return score;
	}
}
