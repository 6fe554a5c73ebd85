/* Stand-in for Unity Ads (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner: a plain view that reports loaded for a placement id. */
public class BannerView extends View {
    private final String placementId;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerClick(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);

        void onBannerLeftApplication(BannerView view);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        // Draws only a flat color and ignores size; Unity's view renders the banner ad at that
        // size.
        setBackgroundColor(0xFF455A64);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No placement id"));
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }
}
