/*
 * Each load call starts one rewarded request and stores the result in ad; the listener is told
 * only when a load succeeds.
 */
package ads.format;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;

import ads.load.AdLoadListener;
import ads.load.AdMetadata;

/**
 * Loads one rewarded ad through Google Mobile Ads and keeps it once loaded.
 */
public class RewardedAdLoader {
    private final Context context;
    private final String unitId;
    private RewardedAd ad;

    public RewardedAdLoader(Context context, String unitId, AdMetadata request, d_2 handler, g_2 listener) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load(final AdLoadListener listener) {
        // Each call sends a fresh default AdRequest; with overlapping calls, the last success
        // overwrites ad.
        RewardedAd.load(context, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                // The ad is kept before the listener is called, so it is held by the time the
                // listener runs.
                ad = loaded;
                listener.onAdLoaded();
            }
        });
    }
}
