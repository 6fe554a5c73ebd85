/* Stand-in for AppLovin MAX (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One ad per unit id. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener.deliver(adUnitId, listener, () -> ready = true);
    }

    /** Displayed, started, completed, rewarded, hidden; without a loaded ad, a display failure. */
    public void showAd() {
        boolean wasReady = ready;
        ready = false;
        MaxAd ad = new MaxAd(adUnitId);
        // The whole sequence runs in one main-looper turn with nothing on screen, whereas in the
        // SDK the reward follows real video playback.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasReady) {
                listener.onAdDisplayFailed(ad, new MaxError(-23, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, new MaxReward());
            listener.onAdHidden(ad);
        });
    }
}
