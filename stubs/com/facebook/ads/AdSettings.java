/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

public class AdSettings {
    static boolean testMode;

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE, INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void setTestMode(boolean test) {
        // Only stored here; nothing in the stub reads it, so test mode changes no behaviour.
        testMode = test;
    }

    /**
     * Empty in this stub, so the mode has no effect; the real call sets how integration errors are
     * reported.
     */
    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
