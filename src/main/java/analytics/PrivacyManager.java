/*
 * Logs a test-events notice with the package name when debug is set, and does nothing otherwise.
 */
package analytics;

import android.content.Context;
import android.util.Log;

/**
 * The privacy setting at start: a debug build logs that its events are test events.
 */
public class PrivacyManager {
    public static void init(Context context, boolean debug) {
        if (debug) {
            Log.i("PrivacyManager", "test events from " + context.getPackageName());
        }
    }
}
