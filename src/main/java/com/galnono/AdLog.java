/*
 * Wraps android.util.Log: the debug and error methods print only after setDebugEnabled(true) and
 * otherwise return 0, while logErrorAlways always prints.
 */
package com.galnono;

import android.util.Log;

public class AdLog {
    /**
     * Static and false by default, so the gated methods stay silent until enabled.
     */
    private static boolean debugEnabled;

    public static int logDebug(String tag, String string) {
        if (debugEnabled) {
            return Log.d(tag, string);
        } else {
            return 0;
        }
    }

    public static int logError(String tag, String string) {
        if (debugEnabled) {
            return Log.e(tag, string);
        } else {
            return 0;
        }
    }

    public static int logErrorAlways(String tag, String string) {
        return Log.e(tag, string);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        AdLog.debugEnabled = debugEnabled;
    }
}
