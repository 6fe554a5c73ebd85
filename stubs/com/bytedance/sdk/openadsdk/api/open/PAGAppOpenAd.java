/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener loadListener) {
        PAGSdk.deliver(placementId, PAGAppOpenAd::new, loadListener::onAdLoaded, loadListener::onError);
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // The real ad stays up until closed; this stub reports showed and dismissed together and
        // ignores the activity.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShowed();
            listener.onAdDismissed();
        });
    }
}
