/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A banner: a plain view that reports showed when it is on screen. */
public class PAGBannerAd {
    private PAGBannerAdInteractionListener listener;
    private View view;

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener loadListener) {
        PAGSdk.deliver(placementId, PAGBannerAd::new, loadListener::onAdLoaded, loadListener::onError);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        if (view == null) {
            // A plain coloured view, built once and reused, takes the place of the rendered
            // creative the SDK's banner shows.
            view = new View(PAGSdk.context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (listener != null) listener.onAdShowed();
                }
            };
            view.setBackgroundColor(0xFF607D8B);
        }
        return view;
    }
}
