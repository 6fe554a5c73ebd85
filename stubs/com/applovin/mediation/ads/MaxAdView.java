/* Stand-in for AppLovin MAX (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner: a plain view; loaded, then displayed when it is on screen. */
public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        // A flat colour takes the place of the banner content the SDK would load and show.
        setBackgroundColor(0xFF78909C);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener.deliver(adUnitId, listener, () -> { });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAdDisplayed(new MaxAd(adUnitId));
    }
}
