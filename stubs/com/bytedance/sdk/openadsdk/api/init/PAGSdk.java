/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    /** The app, for the views the ads build. */
    public static Context context;
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    /** Succeeds for an app id, fails without one. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        // The real SDK contacts its servers during init; this stub only checks that the app id is
        // not null or empty.
        PAGSdk.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId == null || config.appId.isEmpty()) {
                callback.fail(4000, "No app id");
            } else {
                callback.success();
            }
        });
    }

    /** Posts a load on the main looper: the ad for a placement id, an error without one. */
    public static <T> void deliver(String placementId, java.util.function.Supplier<T> ad,
                                   java.util.function.Consumer<T> loaded, java.util.function.BiConsumer<Integer, String> error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                error.accept(40006, "No placement id");
            } else {
                loaded.accept(ad.get());
            }
        });
    }
}
