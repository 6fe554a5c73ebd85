/*
 * Holds the State it is built with; nothing else is stored.
 */
package providers;

/**
 * Built by SolverFactory from the State that its source supplies.
 */
public class Solver {
	private final State state;

	public Solver(State state) {
		this.state = state;
	}
}
