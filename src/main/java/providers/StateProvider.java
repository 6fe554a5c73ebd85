package providers;

import c7.c_2;

public final class StateProvider implements c_2<State> {
	public static StateProvider getInstance() {
		return Holder.INSTANCE;
	}

	public static State newState() {
		return new State();
	}

	/**
	 * Returns a new State on every call; only the provider itself is shared.
	 */
	@Override
	public State get() {
		return newState();
	}

	/**
	 * Holder class defers creating the shared instance until getInstance() is first called.
	 */
	private static final class Holder {
		private static final StateProvider INSTANCE = new StateProvider();
	}
}
