/* Stand-in for Google Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration configuration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes on the next main-looper turn without doing any setup.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        // Only stored; the test device ids never affect a load here.
        configuration = requestConfiguration;
    }

    /** Posts a load's outcome on the main looper: loaded for a unit id, failed without one. */
    public static void deliver(String unitId, Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "Invalid request: no ad unit id"));
            } else {
                loaded.run();
            }
        });
    }
}
