/*
 * Solves a board by iterative-deepening A*. Each pass of solve searches depth-first from the start
 * and prunes any child whose depth plus heuristic exceeds the current bound; after a failed pass
 * the bound rises. Children come from Board.getNeighbours, leaving out the move that undoes the
 * node's last one, and they link back through parents so SolutionPath can rebuild the route.
 * setHeuristic must be called before solve.
 */
package puzzle;

import app.util.LogUtil;

import java.util.List;

public class IdaStarSearch {
	private int threshold;
	private Heuristic heuristic;
	private long startTime;
	private long nodesExpanded;
	/**
	 * Volatile so that a cancel from another thread is seen by the search. It is never reset, so a
	 * cancelled instance stops every later pass at once.
	 */
	private volatile boolean cancelled = false;

	private SearchNode search(SearchNode node, int bound, Board goal) {
		final Board board = node.getState();

		if (board.equals(goal))
			return node;

		++nodesExpanded;

		for (SearchNode child : expand(node)) {
			if (cancelled) {
				break;
			}

			int estimate = child.getDepth() + heuristic.estimate(child);

			if (estimate <= bound) {
				SearchNode solution = search(child, bound, goal);
				if (solution != null)
					return solution;
			}
		}

		return null;
	}

	private SearchNode[] expand(SearchNode node) {
		final Board board = node.getState();
		final List<Move> neighbours = board.getNeighbours();
		final Move lastMove = node.getMove();
		int i = 0;
		// The array has one slot fewer when there is a last move, for the inverse the loop skips.
		// The root has no move, and isInverseOf(null) is false, so the root keeps all its
		// neighbours.
		final SearchNode[] children = new SearchNode[lastMove == null ? neighbours.size() : neighbours.size() - 1];

		for (Move move : neighbours) {
			if (!move.isInverseOf(lastMove)) {
				Board childBoard = move.apply(board);
				SearchNode child = new SearchNode(childBoard);
				child.setParent(node);
				child.setMove(move);
				children[i++] = child;
			}
		}

		return children;
	}

	public SolveResult solve(Board board, Board goal) {
		LogUtil.error("IDAStar", "start : " + board);
		LogUtil.error("IDAStar", "goal : " + goal);
		SearchNode root = new SearchNode(board);
		// The first bound is h(start); e.g. h = 10 gives passes with bounds 10, 12, 14 until one
		// reaches the goal.
		threshold = heuristic.estimate(root);
		startTime = System.nanoTime();
		nodesExpanded = 0;
		SearchNode goalNode = null;
		// The loop ends on a found node or on cancel; after a cancel goalNode stays null, so
		// fromNode returns a null path.
		while (goalNode == null) {
			goalNode = search(root, threshold, goal);
			threshold = threshold + 2; // each move keeps the parity of depth + estimate
			if (cancelled)
				break;
		}

		long endTime = System.nanoTime();
		long elapsedTime = endTime - startTime;

		SolveResult result = new SolveResult();
		result.setPath(SolutionPath.fromNode(goalNode));
		result.setElapsedNanos(elapsedTime);
		result.setNodesExpanded(nodesExpanded);
		return result;
	}

	public void setHeuristic(Heuristic heuristic) {
		this.heuristic = heuristic;
	}

	public void cancel() {
		cancelled = true;
	}
}
