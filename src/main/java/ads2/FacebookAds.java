/*
 * Adapts the Audience Network SDK to the AdProxy contract. Each load* hook wraps every unit id of
 * an entrance in its own wrapper and stores the array in the parent's per-format map, keyed by
 * entrance id. A wrapper owns one SDK ad object and uses a loading flag to stop overlapping
 * requests. It forwards SDK callbacks to the proxy's listener with a numeric format code (0
 * rewarded, 1 interstitial, 2 native, 3 banner) and the entrance id. Interstitial and rewarded
 * wrappers start a new load as soon as their ad is closed, so a shown ad is replaced without the
 * caller asking.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galnono.AdLog;
import com.galnono.AdUtils;
import ads.EntranceConfig;

public class FacebookAds extends AdProxy {

    /**
     * Every wrapper builds its SDK ad object from this context, so it must be set before any load*
     * hook runs.
     */
    private Context context;

    public FacebookAds(Context context) {
        this.context = context;
    }

    @Override
    protected void loadBanner(int id, String[] idList) {
        // Builds one wrapper per unit id, in the order given. An empty idList stores an empty
        // array for the entrance.
        BannerAd[] ads = new BannerAd[idList.length];
        for (int i = 0; i < idList.length; i++) {
            ads[i] = new BannerAd(id, idList[i]);
        }
        super.bannerAds.put(id, ads);
    }

    @Override
    protected void loadInterstitial(int id, String[] idList) {
        // Uses the same one-wrapper-per-unit-id layout as banners, with the array index following
        // idList.
        InterstitialAd2[] ads = new InterstitialAd2[idList.length];
        for (int i = 0; i < idList.length; i++) {
            ads[i] = new InterstitialAd2(id, idList[i]);
        }
        super.interstitialAds.put(id, ads);
    }

    /**
     * Native entries are built as NativeBannerAd so that their callbacks report type 2.
     */
    @Override
    protected void loadNative(int id, String[] idList, EntranceConfig config) {
        // The entrance config is passed along, but NativeBannerAd does not read it, so native
        // entries show as plain banners of the same fixed height.
        NativeBannerAd[] ads = new NativeBannerAd[idList.length];
        for (int i = 0; i < idList.length; i++) {
            ads[i] = new NativeBannerAd(id, idList[i], config);
        }
        super.nativeAds.put(id, ads);

    }

    @Override
    protected void loadRewarded(int id, String[] idList) {
        // Rewarded wrappers report format code 0 in every callback.
        RewardedAd2[] ads = new RewardedAd2[idList.length];
        for (int i = 0; i < idList.length; i++) {
            ads[i] = new RewardedAd2(id, idList[i]);
        }
        super.rewardedAds.put(id, ads);
    }

    @Override
    public void init(boolean isTest) {
        // A second call returns before touching the SDK, so the test-mode setting from the first
        // call stays in effect.
        if (initialized) return;

        AudienceNetworkAds.initialize(context);
        AdSettings.setTestMode(isTest);
        // The SDK sends integration errors to the onError callbacks below instead of crashing the
        // app.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        // The parent's init runs last, after all SDK settings have been applied.
        super.init(isTest);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * This proxy registers no wrappers for open-app or rewarded-interstitial entrances.
     */
    @Override
    void loadOpenAd(int id, String[] idList) {

    }

    @Override
    void loadRewardedInterstitial(int id, String[] adId) {

    }

    @Override
    public String getProxyName() {
        return "Facebook";
    }

    @Override
    public int getProxyType() {
        // Numeric proxy id 1, where FvAds uses -1.
        return 1;
    }

    /**
     * Interstitial wrapper with format code 1. It adds a shown flag on top of the parent's
     * canShow() rules.
     */
    private class InterstitialAd2 extends AdWrapper {

        InterstitialAd interstitialAd;
        /**
         * Gates only this wrapper's load(). The dismiss callback checks outer().enabled instead,
         * which belongs to the proxy.
         */
        boolean enabled = true;
        private long loadStartTime;

        InterstitialAd2(int entranceType, String id) {
            super(1, entranceType, id);
            interstitialAd = new InterstitialAd(context, id);
        }

        private boolean loading = false;
        /**
         * Set from the SDK's show() result and cleared on dismiss or on a load error. While it is
         * true, canShow() returns false, so the same ad is not offered twice.
         */
        private boolean shown = false;

        @Override
        public boolean canShow() {
            return !shown && super.canShow();
        }

        private InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing loading lets the next load() call go through now that this attempt has
                // finished.
                loading = false;
                AdLog.logError("FacebookAd", "InterstitialAd onAdLoaded" + " entranceType=" + entranceType + " adID=" + unitId);
                if (outer().listener != null) {
                    outer().listener.onAdLoaded(outer(), 1, entranceType);
                }
                // Logs the milliseconds elapsed since load() stamped loadStartTime.
                AdLog.logError("FacebookAd", "InterstitialAd load time " + (System.currentTimeMillis() - loadStartTime));
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad failed to load.
                Log.d("FacebookAd", "InterstitialAd onAdFailedToLoad"
                    + " errorMsg=" + error.getErrorMessage() + ", errorCode " + error.getErrorCode() + " entranceType=" + entranceType + " adID=" + unitId);
                // A failure does not notify the listener. It only resets both flags, so a later
                // load() can retry.
                loading = false;
                shown = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // interstitial dismissed callback
                AdLog.logError("FacebookAd", "InterstitialAd onAdClosed");
                shown = false;
                if (outer().listener != null) {
                    outer().listener.onAdClosed(outer(), 1, entranceType);
                }
                // Starts the next load right after close, but only while the proxy is enabled.
                // load() still does nothing if a request is already in flight.
                if (outer().enabled) {
                    load();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (outer().listener != null) {
                    outer().listener.onAdOpened(outer(), 1, entranceType);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (outer().listener != null) {
                    outer().listener.onAdClicked(outer(), 1, entranceType);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (outer().listener != null) {
                    outer().listener.onAdImpression(outer(), 1, entranceType);
                    outer().listener.onAdRewarded(outer(), 1, entranceType);
                }
            }

        };

        @Override
        public boolean isLoaded() {
            if (!isEnabled()) return false;
            // Both SDK checks are needed, because an ad can still report loaded after it has been
            // invalidated.
            return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
        }

        @Override
        public void show(Activity activity, ViewGroup vg) {
            Log.i("ad", "ad show interstitial");
            // If the SDK cannot display the ad, show() returns false and shown stays false, so
            // canShow() still allows another attempt.
            shown = interstitialAd.show();
        }

        @Override
        public void load() {
            if (!enabled) {
                AdLog.logError("FacebookAd", "loadAd block!!!");
                return;
            }

            // Blocks a second loadAd while one is in flight. The flag is cleared only by
            // onAdLoaded or onError.
            if (loading) return;
            loading = true;
            // The listener is attached to each request through the load config, not to the ad
            // object.
            interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
            AdLog.logDebug("FacebookAd", "load Interstitial isTest " + testMode + ",entranceType" + entranceType + ", adId " + unitId);
            loadStartTime = System.currentTimeMillis();
        }

        /**
         * Always returns true, so the guard in isLoaded() never short-circuits for this class.
         */
        public boolean isEnabled() {
            return true;
        }

        /**
         * Gives the anonymous listener access to the proxy's listener and enabled fields.
         */
        final FacebookAds outer() {
            return (FacebookAds) FacebookAds.this;
        }
    }

    /**
     * Rewarded video wrapper with format code 0. It has no shown flag, so canShow() is exactly the
     * parent's rule.
     */
    private class RewardedAd2 extends AdWrapper {
        RewardedVideoAd rewardedAd;
        long shownTime;
        long loadStartTime;

        RewardedAd2(int entranceType, String id) {
            super(0, entranceType, id);
            rewardedAd = new RewardedVideoAd(context, id);
        }

        boolean loading;

        @Override
        public boolean isLoaded() {
            if (!isEnabled()) return false;
            return rewardedAd.isAdLoaded() && !rewardedAd.isAdInvalidated();
        }

        private RewardedVideoAdListener listener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError loadAdError) {
                // A failure only resets loading. The listener is not told and no retry is started
                // here.
                loading = false;
                AdLog.logError("FacebookAd", "onRewardedAdFailedToLoad type " + entranceType + ", errorMsg " + loadAdError.getErrorMessage()
                    + ", errorCode " + loadAdError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                AdLog.logError("FacebookAd", "onRewardedAdLoaded type " + entranceType);
                if (outer().listener != null) {
                    outer().listener.onAdLoaded(outer(), 0, entranceType);
                }
                AdLog.logError("FacebookAd", "RewardedAd load time " + (System.currentTimeMillis() - loadStartTime));
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (outer().listener != null) {
                    outer().listener.onAdClicked(outer(), 0, entranceType);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdLog.logError("FacebookAd", "onRewardedAdOpened type " + entranceType);

                // Stamps the moment the impression is logged.
                shownTime = System.currentTimeMillis();
                if (outer().listener != null) {
                    // Opened is reported at impression because this listener type has no separate
                    // display callback.
                    outer().listener.onAdOpened(outer(), 0, entranceType);
                    outer().listener.onAdImpression(outer(), 0, entranceType);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                AdLog.logError("FacebookAd", "onRewardedAdClosed type " + entranceType);
                if (outer().listener != null) {
                    outer().listener.onAdClosed(outer(), 0, entranceType);
                }
                // reload ad
                if (outer().enabled) {
                    // Reloads after close, as the interstitial path does, gated on the proxy's
                    // enabled flag.
                    load();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Finishing the video is what grants the reward, so onAdRewarded fires here and
                // not at impression.
                AdLog.logError("FacebookAd", "onUserEarnedReward type " + entranceType);
                if (outer().listener != null) {
                    outer().listener.onAdRewarded(outer(), 0, entranceType);
                }
            }

        };

        @Override
        public void show(Activity activity, ViewGroup vg) {
            Log.i("ad", "ad show reward");
            rewardedAd.show();
        }

        @Override
        public void load() {
            // Uses the same in-flight guard as interstitials. Unlike InterstitialAd2.load(), there
            // is no enabled check here.
            if (loading)
                return;
            loading = true;
            rewardedAd.loadAd(
                rewardedAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
            AdLog.logDebug("FacebookAd", "load reward isTest " + testMode + ", adId " + unitId);
            loadStartTime = System.currentTimeMillis();
        }

        public boolean isEnabled() {
            return true;
        }

        final FacebookAds outer() {
            return (FacebookAds) FacebookAds.this;
        }
    }

    /**
     * Banner wrapper, format code 3 by default, kept in adType. It holds one AdView of the SDK's
     * 50-high banner size, created once and reused across loads.
     */
    private class BannerAd extends AdWrapper {
        boolean loading;
        AdView adView;
        /**
         * True only between onAdLoaded and the next load(). A failed load leaves it false.
         */
        boolean loaded = false;
        AdListener adListener;

        public BannerAd(int entranceType, String id) {
            super(3, entranceType, id);
            // The AdView and its listener are created together in the constructor, so every load
            // reuses the same view and callbacks.
            adView = new AdView(context, id, AdSize.BANNER_HEIGHT_50);
            adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError loadAdError) {
                    loading = false;
                    Log.d("FacebookAd", "BannerAd onAdFailedToLoad"
                        + " errorMsg=" + loadAdError.getErrorMessage() + ", errorCode " + loadAdError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    loaded = true;
                    loading = false;
                    AdLog.logError("FacebookAd", "BannerAd onAdLoaded");
                    if (outer().listener != null) {
                        // Reports adType rather than a literal, so NativeBannerAd's code 2 reaches
                        // the listener.
                        outer().listener.onAdLoaded(outer(), adType, entranceType);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (outer().listener != null) {
                        outer().listener.onAdClicked(outer(), adType, entranceType);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    if (outer().listener != null) {
                        // A banner has no display callback, so opened and impression are both
                        // reported when the impression is logged.
                        outer().listener.onAdOpened(outer(), adType, entranceType);
                        outer().listener.onAdImpression(outer(), adType, entranceType);
                    }
                }
            };

        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled()) {
                return false;
            }
            return loaded;
        }

        @Override
        public void load() {
            if (loading) return;
            loading = true;
            // Cleared before requesting, so isLoaded() reports false while the new ad loads, even
            // if the old one is still on screen.
            loaded = false;
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
            AdLog.logDebug("FacebookAd", "load banner isTest " + testMode + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup vg) {
            if (adView != null) {
                // An Android View may have only one parent. Detaching it first lets show() be
                // called again with another container without addView throwing.
                AdUtils.removeViewParent(adView);
                // Wrap-content size pinned to the bottom centre. The gravity only takes effect if
                // vg lays out FrameLayout params, for example a FrameLayout.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                vg.addView(adView, params);
            }
        }

        public boolean isEnabled() {
            return true;
        }

        final FacebookAds outer() {
            return FacebookAds.this;
        }
    }

    /**
     * Reuses the banner's AdView and callbacks. Only the reported format code differs.
     */
    private class NativeBannerAd extends BannerAd {

        public NativeBannerAd(int entranceType, String id, EntranceConfig entranceConfig) {
            super(entranceType, id);
            // Set after super(), so every later callback reports 2 instead of 3.
            adType = 2;

        }

    }

}
