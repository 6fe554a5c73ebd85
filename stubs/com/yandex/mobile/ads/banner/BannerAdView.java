/* Stand-in for Yandex Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

/** A banner: a plain view; loaded, then an impression when it is on screen. */
public class BannerAdView extends View {
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
        setBackgroundColor(0xFF546E7A);
    }

    /**
     * Size is ignored here, unlike the SDK.
     */
    public void setAdSize(BannerAdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(adUnitId, () -> this, view -> listener.onAdLoaded(), error -> listener.onAdFailedToLoad(error));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, even unloaded; the SDK reports impressions only for a shown ad.
        if (listener != null) listener.onImpression(new ImpressionData());
    }
}
