package providers;

import c7.c_2;
import d7.a_2;

/**
 * Each get() builds a new Solver from whatever State the source supplies at that moment.
 */
public final class SolverFactory implements c_2<Solver> {
	private final a_2<State> source;

	public SolverFactory(a_2<State> source) {
		this.source = source;
	}

	public static SolverFactory of(a_2<State> source) {
		return new SolverFactory(source);
	}

	public static Solver newInstance(State state) {
		return new Solver(state);
	}

	@Override
	public Solver get() {
		return newInstance(source.get());
	}
}
