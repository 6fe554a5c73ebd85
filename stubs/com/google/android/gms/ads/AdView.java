/* Stand-in for Google Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain view that reports loaded, then an impression when it is on screen. */
public class AdView extends View {
    private String unitId;
    private AdListener listener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
        // No creative is drawn; the banner is a gray view that takes the size's height as its
        // minimum height.
        setBackgroundColor(0xFFB0BEC5);
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight(size.height);
    }

    public void setAdUnitId(String id) {
        unitId = id;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.deliver(unitId, () -> {
            loading = false;
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires an impression on every attach, even before or without a load, unlike the real SDK,
        // which counts one only for a shown ad.
        if (listener != null) listener.onAdImpression();
    }
}
