/* Stand-in for Yandex Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;

public class RewardedAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /** Shown, impression, then dismissed. */
    public void show(Activity activity) {
        // Nothing is drawn and the reward always comes; the SDK rewards only a watched ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdShown();
            if (listener != null) listener.onAdImpression(new ImpressionData());
            if (listener != null) listener.onRewarded(new Reward());
            if (listener != null) listener.onAdDismissed();
        });
    }
}
