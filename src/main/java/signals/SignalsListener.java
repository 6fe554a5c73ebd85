/*
 * A pair of callbacks: one receives the collected result as a string, the other a failure given as
 * a string.
 */
package signals;

public interface SignalsListener {

	void onSignalsCollected(final String signals);

	void onSignalsCollectionFailed(final String throwable);
}
