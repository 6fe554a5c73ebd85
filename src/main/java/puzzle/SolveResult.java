/*
 * Returned by IdaStarSearch.solve: the path, which is null after a cancel, plus the elapsed
 * nanoseconds and the count of expanded nodes.
 */
package puzzle;

public class SolveResult {
	private SolutionPath path;
	private long elapsedNanos;
	private long nodesExpanded;

	public SolutionPath getPath() {
		return path;
	}

	public void setNodesExpanded(long nodesExpanded) {
		this.nodesExpanded = nodesExpanded;
	}

	public void setPath(SolutionPath pathFound) {
		this.path = pathFound;
	}

	public void setElapsedNanos(long elapsedNanos) {
		this.elapsedNanos = elapsedNanos;
	}
}
