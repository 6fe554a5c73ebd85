/* Stand-in for Google Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String unitId;
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener listener;
    private boolean loading;

    AdLoader(String unitId) {
        this.unitId = unitId;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.deliver(unitId, () -> {
            loading = false;
            // The native ad's only content is a headline, "Ad " plus the unit id; for unit id "x1"
            // that gives "Ad x1".
            nativeListener.onNativeAdLoaded(new NativeAd("Ad " + unitId));
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String unitId) {
            loader = new AdLoader(unitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
