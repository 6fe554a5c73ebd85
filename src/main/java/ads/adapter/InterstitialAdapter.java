/*
 * Builds and starts ad loads for j_2. b creates an InterstitialAdLoader and c a RewardedAdLoader,
 * each from the context, the request, the AdInfoStore entry for the request's key, d and the
 * caller's listener. The constructor sets a to an AdInfoCollector over that same AdInfoStore, so
 * the collector and every loader share one store.
 */
package ads.adapter;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import ads.format.InterstitialAdLoader;
import ads.format.RewardedAdLoader;
import ads.info.AdInfoCollector;
import ads.info.AdInfoStore;
import ads.load.AdLoadListener;
import ads.load.AdMetadata;

public class InterstitialAdapter extends j_2 {
    private AdInfoStore factory = new AdInfoStore();

    public InterstitialAdapter(d_2 adapterFactory) {
        super(adapterFactory);
        a = new AdInfoCollector(factory);
    }

    @Override
    public void b(final Context context, final AdMetadata request, final h_2 listener) {
        // The loader is built at once, but load starts only when the Runnable given to k_2.a runs.
        // Only the onAdLoaded callback puts it into b under the request key, and nothing else in
        // this class stores it.
        final InterstitialAdLoader ad = new InterstitialAdLoader(context, factory.get(request.getKey()), request, d, listener);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        b.put(request.getKey(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void c(final Context context, final AdMetadata request, final g_2 listener) {
        final RewardedAdLoader ad = new RewardedAdLoader(context, factory.get(request.getKey()), request, d, listener);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        b.put(request.getKey(), ad);
                    }
                });
            }
        });
    }
}
