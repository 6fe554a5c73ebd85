/*
 * Dagger factory that returns a new State on every get call; its one shared instance is created by
 * the holder class on the first getInstance call.
 */
package providers;

import dagger.internal.Factory;

public final class StateProvider implements Factory<State> {
	public static StateProvider getInstance() {
		return Holder.INSTANCE;
	}

	public static State newState() {
		return new State();
	}

	@Override
	public State get() {
		return newState();
	}

	private static final class Holder {
		private static final StateProvider INSTANCE = new StateProvider();
	}
}
