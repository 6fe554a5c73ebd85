/* Stand-in for Google Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    /** A full-screen show: shown, impression, the reward when there is one, then dismissed. */
    public static void play(FullScreenContentCallback callback, Runnable reward) {
        // Not part of the real API. Every callback runs in one post, so the ad is dismissed at
        // once instead of when the user closes it.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
