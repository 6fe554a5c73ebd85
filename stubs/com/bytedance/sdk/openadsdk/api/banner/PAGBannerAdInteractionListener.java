/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
