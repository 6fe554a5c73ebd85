/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        PAGSdk.deliver(placementId, PAGRewardedAd::new, loadListener::onAdLoaded, loadListener::onError);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // The real ad calls back as the user watches and closes it; this stub always grants the
        // reward between showed and dismissed in one post.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShowed();
            listener.onUserEarnedReward(new PAGRewardItem());
            listener.onAdDismissed();
        });
    }
}
