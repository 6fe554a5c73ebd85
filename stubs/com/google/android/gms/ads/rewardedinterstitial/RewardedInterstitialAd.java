/* Stand-in for Google Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String unitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        MobileAds.deliver(unitId, () -> loadCallback.onAdLoaded(new RewardedInterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity goes unused here; the SDK presents the ad over it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback.play(callback, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
