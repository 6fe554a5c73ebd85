/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What an ad loads with: its listener. buildLoadAdConfig() starts one. */
public class LoadConfig<L extends AdListener> {
    L listener;

    public LoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadConfig<L> build() {
        return this;
    }

    /** Posts the outcome of a load on the main looper: loaded for a placement id, an error without one. */
    static void deliver(Ad ad, String placementId, AdListener listener, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only a null or empty placement id fails; every other id loads, while the real
            // network can also fail, for example with no fill.
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(1002, "No placement id"));
            } else {
                loaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
