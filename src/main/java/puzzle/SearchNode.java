/*
 * One node of the search tree: a board, the move that produced it, its parent and depth, and a
 * heuristic cache where -1 means not yet computed.
 */
package puzzle;

public class SearchNode {
	private Board state;
	private Move move;
	private int depth = 0;
	private int cachedHeuristic = -1;
	private SearchNode parent = null;

	public SearchNode() {
	}

	public Move getMove() {
		return move;
	}

	public int getDepth() {
		return depth;
	}

	public int getCachedHeuristic() {
		return cachedHeuristic;
	}

	public SearchNode getParent() {
		return parent;
	}

	public Board getState() {
		return state;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SearchNode) {
			SearchNode n = (SearchNode) o;
			// Equality and hash follow the board only, ignoring move, depth and parent.
			return state.equals(n.state);
		}
		return false;
	}

	public void setMove(Move move) {
		this.move = move;
	}

	public void setCachedHeuristic(int cached) {
		cachedHeuristic = cached;
	}

	public void setParent(SearchNode parent) {
		this.parent = parent;
		// Depth follows the parent, so the root stays at 0 and each child is one deeper; the
		// parent must already carry its own depth.
		this.depth = parent.getDepth() + 1;
	}

	@Override
	public int hashCode() {
		return state.hashCode();
	}

	public SearchNode(Board state) {
		this.state = state;
	}
}
