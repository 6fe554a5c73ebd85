/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private LoadConfig<InterstitialAdListener> config;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        this.config = config;
        LoadConfig.deliver(this, placementId, config.listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false in this stub, so a loaded ad never expires.
        return false;
    }

    /** Displayed, impression, dismissed; the ad is used up. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // All three callbacks run in one post; the real ad is dismissed only when the user closes
        // it.
        new Handler(Looper.getMainLooper()).post(() -> {
            config.listener.onInterstitialDisplayed(this);
            config.listener.onLoggingImpression(this);
            config.listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
