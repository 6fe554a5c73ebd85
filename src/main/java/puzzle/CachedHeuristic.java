/*
 * Computes a board's heuristic at most once per SearchNode and keeps it in the node, where -1
 * marks not yet computed.
 */
package puzzle;

public abstract class CachedHeuristic implements Heuristic {
	@Override
	public int estimate(SearchNode node) {
		int h = node.getCachedHeuristic();
		if (h == -1) {
			h = computeHeuristic(node.getState());
			node.setCachedHeuristic(h);
		}
		return h;
	}

	protected abstract int computeHeuristic(Board board);
}
