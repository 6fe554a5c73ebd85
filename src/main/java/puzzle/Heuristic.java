package puzzle;

/**
 * Interface for heuristics to be used with searches
 */
public interface Heuristic {
	/**
	 * Returns the node's estimate; the search adds it to the node's depth.
	 */
	int estimate(SearchNode node);
}
