/*
 * Each load call starts one interstitial request and stores the result in ad; the listener passed
 * to load is told only when a load succeeds.
 */
package ads.format;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;

import ads.load.AdLoadListener;
import ads.load.AdMetadata;

/**
 * Loads one interstitial ad through Google Mobile Ads and keeps it once loaded.
 */
public class InterstitialAdLoader {
    private final Context context;
    private final String unitId;
    private InterstitialAd ad;

    public InterstitialAdLoader(Context context, String unitId, AdMetadata request, d_2 handler, h_2 listener) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load(final AdLoadListener listener) {
        // Every call builds a new default AdRequest; overlapping calls each overwrite ad, so the
        // last one to succeed is kept.
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                // The ad is stored before the listener runs, so it is already held when the
                // listener hears.
                ad = loaded;
                listener.onAdLoaded();
            }
        });
    }
}
