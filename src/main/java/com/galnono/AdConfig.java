/*
 * Logs the package name when the ad module starts, and adds a test-build note when the build is
 * debuggable.
 */
package com.galnono;

import android.content.Context;

/**
 * Reports the ad module's setting at start: whether the build is a test build.
 */
public class AdConfig {
    public static void init(Context context) {
        AdLog.logDebug("AdConfig", "ad module for " + context.getPackageName()
                + (AdUtils.isDebugOrInnerTest() ? ", test build" : ""));
    }
}
