/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private LoadConfig<RewardedVideoAdListener> config;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<RewardedVideoAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<RewardedVideoAdListener> config) {
        this.config = config;
        LoadConfig.deliver(this, placementId, config.listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false here, so a loaded ad never expires.
        return false;
    }

    /** Impression, completed (the reward), closed; the ad is used up. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // Impression, completion and close all arrive in one post, so the reward is always
        // granted; the real ad completes only if the video is watched.
        new Handler(Looper.getMainLooper()).post(() -> {
            config.listener.onLoggingImpression(this);
            config.listener.onRewardedVideoCompleted();
            config.listener.onRewardedVideoClosed();
        });
        return true;
    }
}
