/* Stand-in for Yandex Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }

    /** Posts a load on the main looper: the ad for a unit id, an error without one. */
    public static <T> void deliver(String unitId, java.util.function.Supplier<T> ad,
                                   java.util.function.Consumer<T> loaded, java.util.function.Consumer<AdRequestError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                failed.accept(new AdRequestError(2, "No ad unit id"));
            } else {
                loaded.accept(ad.get());
            }
        });
    }
}
