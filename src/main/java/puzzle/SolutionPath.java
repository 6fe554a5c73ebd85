/*
 * The route from the start board to the goal, as an array of nodes indexed by depth, built by
 * walking parent links back from the goal node.
 */
package puzzle;

public class SolutionPath {
	private SearchNode[] nodes;

	public static SolutionPath fromNode(SearchNode lastNode) {
		if (lastNode == null)
			return null;
		SolutionPath solutionPath = new SolutionPath(lastNode.getDepth() + 1);
		SearchNode[] nodes = solutionPath.getNodes();
		// Each node goes at its depth; e.g. a goal at depth 3 fills indexes 3, 2, 1 and 0 in turn,
		// with the root at 0.
		nodes[lastNode.getDepth()] = lastNode;
		SearchNode pathNode = lastNode.getParent();

		while (pathNode != null) {
			nodes[pathNode.getDepth()] = pathNode;
			pathNode = pathNode.getParent();
		}

		return solutionPath;
	}

	public SearchNode[] getNodes() {
		return nodes;
	}

	public SolutionPath(int size) {
		nodes = new SearchNode[size];
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Starts at 1 because the root has no move.
		for (int i = 1; i < nodes.length; i++) {
			builder.append(nodes[i].getMove());
			if (i < nodes.length - 1)
				builder.append(", ");
		}

		return builder.toString();
	}
}
