package providers;

/**
 * What a Solver is built from; StateProvider hands out a new one on every call.
 */
public class State {
}
