/*
 * Runs an IDA* search with the linear-conflict heuristic on a background thread. A Timer reports a
 * timeout and stops everything if no result arrives within timeoutMillis. onSolved comes on the
 * search thread and onTimeout on the Timer thread. Once a result exists, acceptMove finds the
 * player's current board on the path, and nextMoveCell names the cell of the tile to slide next.
 */
package puzzle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimedSolver {
	private boolean running = false;
	/**
	 * Index into the path of the node whose move is hinted next; 1 is the first move after the
	 * start board.
	 */
	private int nextMoveIndex = 1;
	/**
	 * 60 seconds.
	 */
	private long timeoutMillis = 60_000;

	private Board start;

	/**
	 * Returns the tiles of a random board as unsigned ints, or null for sizes outside 2 to 7.
	 */
	public static List<Integer> randomBoardTiles(int size) {
		Board board = Board.randomBoard(size);

		if (board != null) {
			byte[] tiles = board.getTiles();

			List<Integer> list = new ArrayList<>();
			for (byte tile : tiles) {
				list.add(tile & 0xFF);
			}

			return list;
		}

		return null;
	}

	public boolean acceptMove(List<Integer> tiles) {
		if (result == null)
			return false;

		Board b = new Board(tiles);
		SearchNode[] nodes = result.getPath().getNodes();

		for (int i = 0; i < nodes.length; i++) {
			SearchNode searchNode = nodes[i];
			if (b.equals(searchNode.getState())) {
				if (i + 1 < nodes.length) {
					// For example, a board equal to node 1 makes node 2's move the next hint; a
					// board matching the last node, the goal, returns false.
					nextMoveIndex = i + 1;
					return true;
				}
			}
		}

		return false;
	}

	public int nextMoveCell() {
		if (result == null)
			return -1;

		SearchNode[] nodes = result.getPath().getNodes();
		if (nextMoveIndex >= nodes.length)
			return -1;

		final Move move = nodes[nextMoveIndex].getMove();
		// The move's position is the tile's cell before it slides, as a row-major index; e.g. row
		// 2, column 1 on size 4 gives 9.
		return move.getPosition().row * start.getSize() + move.getPosition().col;
	}

	public interface Listener {
		void onSolved(SolveResult result);

		void onTimeout();
	}

	private Board goal;
	private IdaStarSearch search;
	private Listener listener;
	private volatile Timer timer;
	private volatile SolveResult result;

	public TimedSolver(List<Integer> tiles) {
		start = new Board(tiles);
		// Null for sizes outside 2 to 7.
		goal = Board.getSolved(start.getSize());
		search = new IdaStarSearch();
	}

	public boolean hasResult() {
		return result != null;
	}

	public boolean isSearching() {
		return running && result == null;
	}

	public boolean isRunning() {
		return running;
	}

	public void start(Listener listener) {
		// Stored even while already running, so a second call only changes who gets the callbacks.
		this.listener = listener;

		if (running)
			return;

		// Captured so the thread keeps its own search after stop swaps in a new one; stop cancels
		// this instance first.
		final IdaStarSearch current = search;
		new Thread(new Runnable() {
			@Override
			public void run() {
				current.setHeuristic(new LinearConflictHeuristic());
				SolveResult found = current.solve(start, goal);
				// A cancelled search ends without a path; it leaves no result, so a later start
				// searches again.
				if (found.getPath() == null)
					return;
				result = found;
				if (timer != null)
					timer.cancel();

				if (TimedSolver.this.listener != null)
					TimedSolver.this.listener.onSolved(result);
			}
		}).start();

		// Stored only once scheduled: a search that ends first then cancels no unscheduled timer.
		final Timer scheduled = new Timer();

		scheduled.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!hasResult()) {
					if (TimedSolver.this.listener != null) {
						TimedSolver.this.listener.onTimeout();
					}
					stop();
				}
			}
		}, timeoutMillis);
		timer = scheduled;

		running = true;
	}

	/**
	 * Clears the listener so later results or timeouts are not reported, then cancels the search.
	 * A later start runs a new search.
	 */
	public void stop() {
		listener = null;
		if (timer != null)
			timer.cancel();
		search.cancel();
		// A new instance is needed because a cancel on the old one is never undone.
		search = new IdaStarSearch();
		running = false;
	}

}
