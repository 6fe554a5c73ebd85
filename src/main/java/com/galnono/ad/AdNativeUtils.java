/*
 * Stores the application context from init and the latest configuration string, with each
 * configure call replacing the one before.
 */
package com.galnono.ad;

import android.content.Context;

/**
 * Keeps the ad module's native configuration as the module hands it over, encoded; nothing here
 * reads or decodes it.
 */
public class AdNativeUtils {
    private static Context appContext;
    private static String configuration;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void configure(Context context, String encoded) {
        configuration = encoded;
    }
}
