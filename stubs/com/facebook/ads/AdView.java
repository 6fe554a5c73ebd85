/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain view; loaded, then an impression when it is on screen. */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(size.height);
        // No creative is rendered; the banner is only a gray view with the size's minimum height.
        setBackgroundColor(0xFF90A4AE);
    }

    public LoadConfig<AdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<AdListener> config) {
        listener = config.listener;
        LoadConfig.deliver(this, placementId, listener, () -> { });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Logs the impression on every attach, even before a load finishes, where the real SDK
        // logs one when the ad is viewable.
        if (listener != null) listener.onLoggingImpression(this);
    }
}
