/*
 * Tests the solver behind the hint and the board's move list. assertSolves starts a TimedSolver
 * with a listener that stores the result and releases a latch, then waits for it. It replays the
 * found path from the start position with slide, which checks that each step moves a tile
 * orthogonally next to the blank. The replay must match every node's tiles and end on the solved
 * board. The first step is also checked through acceptMove and nextMoveCell, the calls the hint
 * makes. The last test compares Board.getNeighbours with every cell at Manhattan distance one from
 * the blank.
 */
package puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimedSolverTest {

	/** Swaps the tile at cell with the blank, failing unless they are orthogonal neighbours. */
	private static byte[] slide(byte[] tiles, int size, int cell) {
		// Finds the first 0, the blank; a board with no 0 runs off the end and throws.
		int blank = 0;
		while (tiles[blank] != 0) blank++;
		// Manhattan distance. On size 3 with the blank at 4 (row 1, col 1), cell 5 gives 0 + 1 = 1
		// and is a legal slide, while cell 8 gives 2 and fails.
		int distance = Math.abs(blank / size - cell / size) + Math.abs(blank % size - cell % size);
		assertEquals("tile " + cell + " is not next to the blank " + blank, 1, distance);
		// Works on a copy, so the caller's array is left unchanged.
		byte[] next = tiles.clone();
		next[blank] = tiles[cell];
		next[cell] = 0;
		return next;
	}

	private static List<Integer> toList(byte[] tiles) {
		List<Integer> list = new ArrayList<>();
		for (byte tile : tiles) list.add((int) tile);
		return list;
	}

	/** Solves as the hint does and checks every step of the path by hand. */
	private static void assertSolves(List<Integer> start) throws InterruptedException {
		// Assumes a square board: 9 tiles give 3 and 16 give 4.
		int size = (int) Math.sqrt(start.size());
		TimedSolver solver = new TimedSolver(start);
		CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the anonymous listener hand back its result; countDown before
		// await makes that write visible here.
		SolveResult[] found = new SolveResult[1];
		solver.start(new TimedSolver.Listener() {
			@Override
			public void onSolved(SolveResult result) {
				found[0] = result;
				done.countDown();
			}

			@Override
			public void onTimeout() {
				// A timeout also releases the latch, so the test fails at the null check below
				// instead of waiting out the full minute.
				done.countDown();
			}
		});
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertNotNull(found[0]);
		SearchNode[] nodes = found[0].getPath().getNodes();
		assertEquals(new Board(start), nodes[0].getState());

		byte[] tiles = new Board(start).getTiles().clone();
		for (int i = 1; i < nodes.length; i++) {
			// Only the first step is checked against the hint calls: acceptMove on the start tiles
			// must succeed, and nextMoveCell must name that step's cell.
			if (i == 1) assertTrue(solver.acceptMove(start));
			Position p = nodes[i].getMove().getPosition();
			// Row-major cell index: row 1, col 2 on size 3 is 5.
			int cell = p.getRow() * size + p.getCol();
			if (i == 1) assertEquals(cell, solver.nextMoveCell());
			tiles = slide(tiles, size, cell);
			assertArrayEquals(tiles, nodes[i].getState().getTiles());
		}
		assertArrayEquals(Board.getSolved(size).getTiles(), tiles);
	}

	@Test
	public void solvesAShuffledThreeByThree() throws InterruptedException {
		assertSolves(TimedSolver.randomBoardTiles(3));
	}

	@Test
	public void solvesAFourByFourDozensOfMovesFromSolved() throws InterruptedException {
		// A fixed seed gives the same shuffle on every run.
		Random random = new Random(7);
		byte[] tiles = Board.getSolved(4).getTiles().clone();
		for (int i = 0; i < 40; i++) {
			int blank = 0;
			while (tiles[blank] != 0) blank++;
			// Up, down, left, right. Left and right become -1 at a row edge so a slide never
			// wraps; for example, blank 4 has no left. Up and down fall outside 0..15 at the top
			// and bottom edges and are drawn again.
			int[] cells = {blank - 4, blank + 4, blank % 4 > 0 ? blank - 1 : -1, blank % 4 < 3 ? blank + 1 : -1};
			int cell;
			do cell = cells[random.nextInt(4)]; while (cell < 0 || cell >= 16);
			tiles = slide(tiles, 4, cell);
		}
		// Forty random slides keep the position at most forty moves from solved.
		assertSolves(toList(tiles));
	}

	@Test
	public void neighboursAreExactlyTheSlidesOfTheBlank() {
		int size = 3;
		for (int blank = 0; blank < size * size; blank++) {
			byte[] tiles = {1, 2, 3, 4, 5, 6, 7, 8, 0};
			// Swaps the blank into cell blank, giving one board per blank position; blank 0 yields
			// {0,2,3,4,5,6,7,8,1}, and blank 8 leaves the board unchanged.
			tiles[8] = tiles[blank];
			tiles[blank] = 0;
			Board board = new Board(tiles);

			Set<Integer> expected = new HashSet<>();
			for (int cell = 0; cell < size * size; cell++) {
				if (Math.abs(blank / size - cell / size) + Math.abs(blank % size - cell % size) == 1) expected.add(cell);
			}
			Set<Integer> moved = new HashSet<>();
			// slide asserts that each move's cell is next to the blank and that applying the move
			// equals the slide made by hand; the set comparison then catches any neighbour without
			// a move.
			for (Move move : board.getNeighbours()) {
				int cell = move.getPosition().getRow() * size + move.getPosition().getCol();
				moved.add(cell);
				assertTrue(Arrays.equals(slide(tiles, size, cell), move.apply(board).getTiles()));
			}
			assertEquals(expected, moved);
		}
	}
}
