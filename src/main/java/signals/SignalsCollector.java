/*
 * Takes a context, arrays of URLs and selectors, and a listener that receives the outcome.
 */
package signals;

import android.content.Context;

public interface SignalsCollector {

	void collect(
			final Context context,
			final String[] urls,
			final String[] selectors,
			final SignalsListener listener
	);
}
