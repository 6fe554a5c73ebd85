/*
 * Dagger factory that builds a new Solver on every get call from a State drawn from the given
 * provider; newInstance builds one directly from a State.
 */
package providers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SolverFactory implements Factory<Solver> {
	private final Provider<State> source;

	public SolverFactory(Provider<State> source) {
		this.source = source;
	}

	public static SolverFactory of(Provider<State> source) {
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
