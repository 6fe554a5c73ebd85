/* Stand-in for AppLovin MAX (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    /** Posts a load: loaded with a unit id, failed without one. */
    static void deliver(String adUnitId, MaxAdListener listener, Runnable loaded) {
        // This helper is not in the SDK's interface; loads here resolve on the next main-looper
        // turn without a network.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "No ad unit id"));
            } else {
                loaded.run();
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }
}
