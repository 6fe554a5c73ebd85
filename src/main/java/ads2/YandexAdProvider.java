/*
 * Connects the Yandex Mobile Ads SDK to the app's ad proxy framework for banner, interstitial,
 * rewarded and app open ads; the native and rewarded-interstitial loaders do nothing. Each load
 * method turns the configured entrance ids into one wrapper unit per id and stores the array under
 * its entrance type, replacing ids with demo ids in test mode. Interstitial and rewarded units get
 * a processor from getOrCreate, which holds the SDK loader and the loaded ad and sends events to
 * its listeners tagged with the entrance being shown; each unit drops events for other entrances
 * and passes the rest to the provider listener. Banner and app open units hold their own SDK
 * objects instead. The static initialized3 flag, set by init, gates every load, so init must run
 * before loads take effect.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.EntranceConfig;
import com.galnono.AdLog;
import com.galnono.AdUtils;
import com.galnono.config.RemoteConfigManager;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public class YandexAdProvider extends AdProxy {
    /**
     * Demo unit ids, used only when testMode is on; the matching load method writes them over
     * every filtered id.
     */
    private static String appOpenAdUnitId = "demo-appopenad-yandex";
    private static String rewardedAdUnitId = "demo-rewarded-yandex";
    private static String interstitialAdUnitId = "demo-interstitial-yandex";
    private static String bannerAdUnitId = "demo-banner-yandex";
    /**
     * Static, so shared by every provider instance and the static processor classes. It is set in
     * init and never cleared here; while it is false, processor loadAd and banner and app open
     * load return at once without a request.
     */
    private static boolean initialized3 = false;

    /**
     * Passed to the SDK loaders, banner views and processor factories created by the inner units.
     */
    private Context context;

    /**
     * Unit whose full-screen ad is open. Interstitial and rewarded units set it in onAdOpened and
     * clear it in onAdClosed; banner and app open units leave it alone.
     */
    private AdWrapper currentAdUnit = null;
    public YandexAdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getProxyName() {
        return "Yandex";
    }

    @Override
    public int getProxyType() {
        return 9;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Completion callback of MobileAds.initialize. It only logs and changes no state, so nothing
     * here waits for it.
     */
    private static void onSdkInitialized() {
        AdLog.logError("YandexAd" ,"init succeed");
    }

    @Override
    public void init(boolean isTest) {
        // initialize reports completion later through the callback. The flag below is set as soon
        // as this call returns.
        MobileAds.initialize(context, () ->
                YandexAdProvider.onSdkInitialized());
        // Set before super.init runs, so any load calls made from super.init pass the initialized3
        // guards.
        initialized3 = true;
        super.init(isTest);
    }

    @Override
    protected void loadBanner(int type, String[] entranceIds) {
        // The length of this array decides how many units are built for this entrance type.
        String[] adIds = filterEmpty(entranceIds);
        // In test mode every unit uses the demo ad unit.
        if (testMode) {
            for (int i = 0; i < adIds.length; i++) {
                adIds[i] = bannerAdUnitId;
            }
        }
        // tag is read from the filtered entranceIds at the same index. In test mode, tag keeps the
        // configured id while the unit loads the demo id; the unit logs tag as orgAdId.
        YandexBannerAdUnit[] list = new YandexBannerAdUnit[adIds.length];
        String[] tags = filterEmpty(entranceIds);
        for (int i = 0; i < adIds.length; i++) {
            // Each banner unit builds its own BannerAdView in its constructor, so every entry here
            // allocates a view.
            list[i] = new YandexBannerAdUnit(type, adIds[i]);
            list[i].tag = tags[i];
        }

        // Stored under the entrance type so callers can find this entrance's units.
        bannerAds.put(type, list);
    }

    @Override
    protected void loadInterstitial(int type, String[] entranceIds) {
        // Same pattern as loadBanner. For example, two configured ids give two units for this
        // type, each keeping its configured id as tag; in test mode both load the demo
        // interstitial id.
        String[] adIds = filterEmpty(entranceIds);

        if (testMode) {
            for (int i = 0; i < adIds.length; i++) {
                adIds[i] = interstitialAdUnitId;
            }
        }
        YandexInterstitialAdUnit[] list = new YandexInterstitialAdUnit[adIds.length];
        String[] tags = filterEmpty(entranceIds);
        for (int i = 0; i < adIds.length; i++) {
            // The unit constructor gets a processor for adIds[i] and registers a listener on it.
            list[i] = new YandexInterstitialAdUnit(type, adIds[i]);
            list[i].tag = tags[i];
        }

        interstitialAds.put(type, list);
    }

    /**
     * Left empty, so this provider stores no native units.
     */
    @Override
    protected void loadNative(int type, String[] entranceIds, EntranceConfig entrance) {

    }

    /**
     * Left empty, so this provider stores no rewarded-interstitial units.
     */
    @Override
    void loadRewardedInterstitial(int type, String[] entranceIds) {
    }

    @Override
    void loadOpenAd(int type, String[] entranceIds) {
        // Same pattern as loadBanner, building app open units with the demo app open id in test
        // mode.
        String[] adIds = filterEmpty(entranceIds);

        if (testMode) {
            for (int i = 0; i < adIds.length; i++) {
                adIds[i] = appOpenAdUnitId;
            }
        }
        YandexAppOpenAdUnit[] list = new YandexAppOpenAdUnit[adIds.length];
        String[] tags = filterEmpty(entranceIds);
        for (int i = 0; i < adIds.length; i++) {
            // Each app open unit creates its own AppOpenAdLoader; no processor is involved.
            list[i] = new YandexAppOpenAdUnit(type, adIds[i]);
            list[i].tag = tags[i];
        }

        openAds.put(type, list);
    }

    @Override
    protected void loadRewarded(int type, String[] entranceIds) {
        // Same pattern as loadBanner, building rewarded units with the demo rewarded id in test
        // mode.
        String[] adIds = filterEmpty(entranceIds);

        if (testMode) {
            for (int i = 0; i < adIds.length; i++) {
                adIds[i] = rewardedAdUnitId;
            }
        }

        YandexRewardedAdUnit[] list = new YandexRewardedAdUnit[adIds.length];
        String[] tags = filterEmpty(entranceIds);
        for (int i = 0; i < adIds.length; i++) {
            list[i] = new YandexRewardedAdUnit(type, adIds[i]);
            list[i].tag = tags[i];
        }
        rewardedAds.put(type, list);
    }

    /**
     * Owns one InterstitialAdLoader and at most one loaded InterstitialAd, and sends SDK events to
     * every registered AdListener2. loadAd is guarded by initialized3, an in-flight flag and a
     * non-empty networkName. show attaches an event listener and tags each event with
     * mShowingEntranceType. The held ad is dropped on dismiss or show failure, so isAdLoaded is
     * false until the next load succeeds.
     */
    static class YandexInterstitialAdProcessor extends AdNetwork {
        /**
         * Entrance of the show in progress, passed with every event. It is reset to 0 after
         * dismiss, show failure and load failure.
         */
        private int mShowingEntranceType;
        /**
         * Blocks a second request while one is pending. Only the two load-listener callbacks clear
         * it.
         */
        private boolean mLoading;

        private InterstitialAdLoader interstitialAdLoader = null;
        private InterstitialAd interstitialAd;


        /**
         * The factory ignores its name argument and builds the processor from the captured context
         * and id.
         */
        public static YandexInterstitialAdProcessor getInstance(final Context context, String id) {
            return (YandexInterstitialAdProcessor) getOrCreate(id, new AdNetwork.AdNetworkFactory() {
                @Override
                public AdNetwork create(String name) {
                    return new YandexInterstitialAdProcessor(context, id);
                }
            });
        }

        public boolean isAdLoaded() {
            // True from onAdLoaded until the ad is dismissed or fails to show. There is no age
            // check.
            return interstitialAd != null;
        }

        public void loadAd() {
            // The three guards return without touching mLoading, so a later call can still start a
            // request.
            if (!initialized3)
                return;
            if (mLoading)
                return;

            if (TextUtils.isEmpty(networkName))
                return;

            // Set before the request so that a repeated loadAd call made before a load callback
            // does not start a second request.
            mLoading = true;
            // networkName is used as the ad unit id of the request.
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(networkName).build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }

        public void show(Activity activity, ViewGroup container, final int entranceType) {
            try {
                // With no loaded ad, show returns without calling any listener, so callers get no
                // failure event.
                if (interstitialAd == null) {
                    AdLog.logError("YandexAd" , "fail to show, mInterstitialAd is null");
                    return ;
                }
                // A new event listener is attached on every show and replaces the one set by an
                // earlier show.
                interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdClicked() {
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdClicked(adType, mShowingEntranceType);
                        }
                    }
                    @Override
                    public void onAdDismissed() {
                        // Cleared before notifying, so a listener that checks isAdLoaded or starts
                        // a load from onAdClosed sees no ad, and mLoading, already false after the
                        // earlier load, lets the new request through.
                        interstitialAd = null;

                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdClosed(adType, mShowingEntranceType);
                        }
                        // Reset only after the listeners run, so each of them still receives the
                        // closing entrance.
                        mShowingEntranceType = 0;
                    }

                    @Override
                    public void onAdFailedToShow(AdError adError) {
                        // Same order as onAdDismissed: the ad is dropped first, listeners get the
                        // entrance, then it is reset.
                        interstitialAd = null;
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdFailed(adType, mShowingEntranceType);
                        }
                        mShowingEntranceType = 0;
                    }

                    @Override
                    public void onAdImpression(ImpressionData impressionData) {
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdImpression(adType, mShowingEntranceType);
                        }
                    }

                    @Override
                    public void onAdShown() {
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdOpened(adType, mShowingEntranceType);
                        }
                    }
                });
                // Set just before show() so that events fired by the ad carry this entrance.
                mShowingEntranceType = entranceType;
                interstitialAd.show(activity);
            } catch (Exception e) {
                // Exceptions from attaching the listener or from show are printed and swallowed;
                // no listener is told.
                e.printStackTrace();
            }
        }

        private YandexInterstitialAdProcessor(Context context, String id) {
            super(context, id, 1);
            // One loader per processor. The load listener below is attached once and serves every
            // loadAd call.
            interstitialAdLoader = new InterstitialAdLoader(context);
            final InterstitialAdLoadListener interstitialAdLoadListener = new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The qualified this is needed because the callback parameter shadows the
                    // field.
                    YandexInterstitialAdProcessor.this.interstitialAd = interstitialAd;
                    mLoading = false;
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    mLoading = false;
                    // No listener is called on load failure; units only see that isAdLoaded stays
                    // false.
                    interstitialAd = null;
                    mShowingEntranceType = 0;

                    AdLog.logError("YandexAd" , "interstitialAd onAdFailedToLoad " + adRequestError);
                }
            };
            interstitialAdLoader.setAdLoadListener(interstitialAdLoadListener);
            AdLog.logError("YandexAd" , "interstitialAd AdUnitProcessor create adId " + id );
        }
    }

    /**
     * Rewarded counterpart of the interstitial processor, with the same load guards, held-ad
     * lifecycle and entrance tagging, plus an onRewarded event passed to the listeners.
     */
    static class YandexRewardedAdProcessor extends AdNetwork {
        private RewardedAdLoader rewardedAdLoader = null;
        private RewardedAd rewardedAd;


        /**
         * Entrance of the rewarded show in progress; reset to 0 after dismiss, show failure and
         * load failure.
         */
        private int showingEntranceType;

        /**
         * In-flight flag; set by loadAd and cleared only by the load listener.
         */
        private boolean loading;

        /**
         * As with the interstitial processor, the factory builds from the captured context and id
         * and ignores its name argument.
         */
        public static YandexRewardedAdProcessor getInstance(final Context context, String id) {
            return (YandexRewardedAdProcessor) getOrCreate(id, new AdNetwork.AdNetworkFactory() {
                @Override
                public AdNetwork create(String name) {
                    return new YandexRewardedAdProcessor(context, id);
                }
            });
        }

        private YandexRewardedAdProcessor(Context context, String id) {
            super(context, id, 0);

            rewardedAdLoader = new RewardedAdLoader(context);
            RewardedAdLoadListener rewardedAdLoadListener = new RewardedAdLoadListener() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    // The qualified this is needed because the parameter shadows the field.
                    YandexRewardedAdProcessor.this.rewardedAd = rewardedAd;
                    loading = false;

                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    // Listeners hear nothing of load failures; the next loadAd call can retry
                    // because loading is cleared.
                    AdLog.logError("YandexAd", "rewardAd onAdFailedToLoad " + adRequestError);
                    loading = false;
                    rewardedAd = null;
                    showingEntranceType = 0;
                }
            };
            rewardedAdLoader.setAdLoadListener(rewardedAdLoadListener);
            AdLog.logError("YandexAd" , "RewardedAdUnitProcessor create adId " + id );
        }

        public boolean isAdLoaded() {
            // True from onAdLoaded until dismissal or show failure clears the ad.
            return rewardedAd != null;
        }

        public void loadAd() {
            // Returns early, leaving loading untouched, when the SDK flag is off, a request is
            // pending, or networkName is empty.
            if (!initialized3)
                return;
            if (loading)
                return;

            if (TextUtils.isEmpty(networkName))
                return;

            // Set before the request so repeated calls made before a load callback are dropped.
            loading = true;

            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(networkName).build();
            rewardedAdLoader.loadAd(adRequestConfiguration);
        }

        public void show(Activity activity, ViewGroup container, int entranceType) {
            // With no loaded ad, show does nothing and no listener is called.
            if (rewardedAd != null) {
                rewardedAd.setAdEventListener(new RewardedAdEventListener() {
                    @Override
                    public void onAdClicked() {
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdClicked(adType, showingEntranceType);
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        // The event listener is detached before the ad is dropped, so later
                        // callbacks from this ad reach no listener.
                        if (rewardedAd != null) {
                            rewardedAd.setAdEventListener(null);
                            rewardedAd = null;
                        }
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdClosed(adType, showingEntranceType);
                        }
                        showingEntranceType = 0;
                    }

                    @Override
                    public void onAdFailedToShow(AdError adError) {
                        // The ad is dropped so isAdLoaded turns false; listeners get onAdFailed
                        // with the entrance, then it is reset.
                        rewardedAd = null;
                        AdLog.logError("YandexAd" , "RewardedAdUnitProcessor onAdFailedToShowFullScreenContent " + adError);
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdFailed(adType, showingEntranceType);
                        }
                        showingEntranceType = 0;
                    }

                    @Override
                    public void onAdImpression(ImpressionData impressionData) {
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdImpression(adType, showingEntranceType);
                        }
                    }

                    @Override
                    public void onAdShown() {
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdOpened(adType, showingEntranceType);
                        }

                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        // The only place onAdRewarded is sent; the interstitial processor never
                        // sends it.
                        for (AdNetwork.AdListener2 listener : listeners) {
                            listener.onAdRewarded(adType, showingEntranceType);
                        }

                    }
                });
                // Set before show(), so callbacks delivered during it carry the entrance.
                showingEntranceType  = entranceType;
                rewardedAd.show(activity);
            }
        }
    }

    /**
     * Interstitial wrapper for one entrance type. It is an inner class so it can reach the
     * provider's context, testMode and currentAdUnit, and it registers one listener on the
     * processor for its id in the constructor.
     */
    private class YandexInterstitialAdUnit extends AdWrapper {
        private YandexInterstitialAdProcessor processor;
        public YandexInterstitialAdUnit(int entranceType, String id) {
            super(1, entranceType, id);
            // Units built with the same id get whatever processor getOrCreate returns for that id.
            processor = YandexInterstitialAdProcessor.getInstance(context,id);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdOpened(int adType, int entranceType) {
                    try {
                        // If several units listen to the same processor, this check lets only the
                        // unit whose entrance is showing react.
                        if (entranceType != YandexInterstitialAdUnit.this.entranceType)
                            return;
                        currentAdUnit = YandexInterstitialAdUnit.this;
                        AdLog.logError("YandexAd" , "InterstitialAd onAdOpened orgAdId " +tag);
                        if (listener != null) {
                            listener.onAdOpened(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed(int adType, int entranceType) {
                    try {
                        currentAdUnit = null;
                        if (entranceType != YandexInterstitialAdUnit.this.entranceType)
                            return;
                        AdLog.logError("YandexAd" , "InterstitialAd onAdClosed");
                        listener.onAdClosed(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                        // Starts the next request right after close, so an ad is ready for the
                        // next show; this reads the inherited enabled field, not isEnabled().
                        if (enabled) {
                            load();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Left empty because the interstitial processor never sends onAdRewarded.
                @Override
                public void onAdRewarded(int adType, int entranceType) {
                }

                @Override
                public void onAdImpression(int adType, int entranceType) {
                    // For a matching entrance, the provider listener receives both an impression
                    // and a reward event from this one impression.
                    try {
                        if (entranceType != YandexInterstitialAdUnit.this.entranceType)
                            return;
                        AdLog.logError("YandexAd" , "InterstitialAd onAdImpression " + entranceType);
                        if (listener != null) {
                            listener.onAdImpression(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                            listener.onAdRewarded(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(int adType,  int entranceType) {
                    // Processor failures come only from a failed show, so they are reported as
                    // onAdShowFailed.
                    if (entranceType != YandexInterstitialAdUnit.this.entranceType)
                        return;
                    if (listener != null)
                        listener.onAdShowFailed(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                }

                @Override
                public void onAdClicked(int adType,  int entranceType) {
                    if (entranceType != YandexInterstitialAdUnit.this.entranceType)
                        return;
                    if (listener != null)
                        listener.onAdClicked(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                }

                // onAdLoaded has no entrance argument, so every unit listening to this processor
                // forwards it with its own entrance type.
                @Override
                public void onAdLoaded(int adType) {
                    AdLog.logError("YandexAd","InterstitialAd onAdLoaded entranceType=" + YandexInterstitialAdUnit.this.entranceType + " adID="
                            + unitId + ", orgAdId" + tag);
                    if (listener != null)
                        listener.onAdLoaded(YandexAdProvider.this, YandexInterstitialAdUnit.this.adType, YandexInterstitialAdUnit.this.entranceType);
                }
            });
        }

        /**
         * Always true, so isLoaded depends only on the processor.
         */
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;

            return processor.isAdLoaded();
        }

        @Override
        public void load() {
            // Unlike the rewarded unit, there is no enabled check here; the processor's guards may
            // still drop the request, and the log line runs either way.
            processor.loadAd();
            AdLog.logDebug("YandexAd", "load Interstitial isTest " + testMode
                    + ",entranceType" + YandexInterstitialAdUnit.this.entranceType + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            AdLog.logDebug("YandexAd","ad show interstitial");
            // The container is passed on, but the processor's show does not use it.
            processor.show(activity, container, YandexInterstitialAdUnit.this.entranceType);
        }
    }

    /**
     * Rewarded unit for one entrance type, built on the shared YandexRewardedAdProcessor and
     * filtering its events by its entranceType.
     */
    private class YandexRewardedAdUnit extends AdWrapper {
        private YandexRewardedAdProcessor processor;
        public YandexRewardedAdUnit(int entranceType, String id) {
            // Its constructor gets the processor for id and adds one listener, like the
            // interstitial unit.
            super(0, entranceType, id);
            processor = YandexRewardedAdProcessor.getInstance(context,id);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdOpened(int adType, int entranceType) {
                    try {
                        if (entranceType != YandexRewardedAdUnit.this.entranceType)
                            return;
                        AdLog.logError("YandexAd" , "Rewarded onAdOpened orgAdId " + YandexRewardedAdUnit.this.entranceType +
                                ", orgAdId " + tag);
                        // Marks this unit as the one with an open ad, only after the entrance
                        // check passes.
                        currentAdUnit  = YandexRewardedAdUnit.this;
                        if (listener != null)
                            listener.onAdOpened(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onAdClosed(int adType ,int entranceType) {
                    try {
                        if (entranceType != YandexRewardedAdUnit.this.entranceType)
                            return;
                        // Cleared only for a matching entrance, after the check.
                        currentAdUnit = null;
                        AdLog.logError("YandexAd" , "InterstitialAd onAdClosed");
                        listener.onAdClosed(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                        // Starts the next request after close when enabled; load checks enabled
                        // again.
                        if (enabled) {
                            load();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRewarded(int adType, int entranceType) {
                    // The log runs for every rewarded event, before the entrance filter.
                    AdLog.logError("YandexAd","onRewarded type " + YandexRewardedAdUnit.this.entranceType);
                    if (entranceType != YandexRewardedAdUnit.this.entranceType)
                        return;
                    if (listener != null)
                        listener.onAdRewarded(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                }

                @Override
                public void onAdImpression(int adType, int entranceType) {
                    if (entranceType != YandexRewardedAdUnit.this.entranceType)
                        return;
                    AdLog.logError("YandexAd","Rewarded onAdImpression");
                    if (listener != null)
                        listener.onAdImpression(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                }

                // Processor failures come only from a failed show, so they are reported as
                // onAdShowFailed.
                @Override
                public void onAdFailed(int adType, int entranceType) {
                    if (entranceType != YandexRewardedAdUnit.this.entranceType)
                        return;
                    if (listener != null)
                        listener.onAdShowFailed(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                }

                @Override
                public void onAdClicked(int adType, int entranceType) {
                    try {
                        if (entranceType != YandexRewardedAdUnit.this.entranceType)
                            return;
                        AdLog.logError("YandexAd" , "Rewarded onLeftApplication type " + YandexRewardedAdUnit.this.entranceType);
                        if (listener != null)
                            listener.onAdClicked(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // No entrance filter: every unit sharing the processor reports the load with its
                // own entrance type.
                @Override
                public void onAdLoaded(int adType) {
                    AdLog.logError("YandexAd","RewardedAd onAdLoaded entranceType=" + YandexRewardedAdUnit.this.entranceType + " adID="
                            + unitId + ", orgAdId" + tag);
                    if (listener != null)
                        listener.onAdLoaded(YandexAdProvider.this, YandexRewardedAdUnit.this.adType, YandexRewardedAdUnit.this.entranceType);
                }
            });
        }

        /**
         * Always true, so isLoaded depends only on the processor.
         */
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;

            return processor.isAdLoaded();
        }

        @Override
        public void load() {
            // A disabled unit sends no request; the close handler relies on this same flag.
            if (!enabled) {
                return;
            }

            processor.loadAd();
            AdLog.logDebug("YandexAd", "load reward isTest " + testMode + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            Log.i("ad","ad show reward");
            // The container is passed on, but the processor's show does not use it.
            processor.show(activity ,container,YandexRewardedAdUnit.this.entranceType);
        }
    }

    /**
     * Banner wrapper that owns its own BannerAdView and needs no processor. loaded turns true when
     * the SDK reports a load; load() is gated by initialized3, an in-flight flag, a non-empty
     * unitId and a remote config switch; show moves the view into the given container.
     */
    private class YandexBannerAdUnit extends AdWrapper {
        BannerAdView bannerView;
        /**
         * Turns true on a load success and back to false only at the start of load().
         */
        boolean loaded = false;
        /**
         * In-flight flag; cleared on success, on failure, and when the remote config switch blocks
         * the request.
         */
        boolean loading = false;

        public YandexBannerAdUnit(int entranceType,String id) {
            super(3, entranceType, id);
            // The view and its size are fixed at construction, so a later change in screen width
            // does not resize this unit.
            bannerView = new BannerAdView(context);
            bannerView.setAdSize(getAdSize());
            // The ad unit id goes on the view, so the AdRequest built in load carries no id of its
            // own.
            bannerView.setAdUnitId(id);
            bannerView.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded() {
                    loaded = true;
                    loading = false;
                    AdLog.logError("YandexAd" , "BannerAd onAdLoaded, orgAdId " + tag);
                    if (listener != null)
                        listener.onAdLoaded(YandexAdProvider.this, YandexBannerAdUnit.this.adType, YandexBannerAdUnit.this.entranceType);
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    AdLog.logDebug("YandexAd", "BannerAd onAdFailedToLoad errorCode="
                            + adRequestError);
                    // loaded stays false, as load set it, and no listener is called; a new load()
                    // call is needed to retry.
                    loading = false;
                }

                @Override
                public void onAdClicked() {
                    AdLog.logError("YandexAd" , "BannerAd onAdClicked");
                    if (listener != null)
                        listener.onAdClicked(YandexAdProvider.this, YandexBannerAdUnit.this.adType, YandexBannerAdUnit.this.entranceType);
                }

                // Leaving and returning to the app are ignored for banners.
                @Override
                public void onLeftApplication() {
                }

                @Override
                public void onReturnedToApplication() {
                }

                @Override
                public void onImpression(ImpressionData impressionData) {
                    if (listener != null)
                        listener.onAdImpression(YandexAdProvider.this, YandexBannerAdUnit.this.adType, YandexBannerAdUnit.this.entranceType);
                }
            });
        }

        /**
         * Width in dp: for example, widthPixels 1080 at density 2.75 gives 392.7, which rounds to
         * 393; stickySize then gives a banner size for that width.
         */
        private BannerAdSize getAdSize() {
            // Determine the screen width in dp to use for the ad width.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            int adWidth = Math.round(displayMetrics.widthPixels / displayMetrics.density);

            return BannerAdSize.stickySize(context, adWidth);
        }

        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;

            // Stays true after the banner is shown, so a shown banner still counts as loaded until
            // the next load().
            return loaded;
        }

        @Override
        public void load() {
            if (!initialized3)
                return;

            // Returns without changing state while a request is pending.
            if (loading)
                return;

            if (TextUtils.isEmpty(unitId))
                return;

            // Cleared before the request, so isLoaded is false while a new banner loads, even if
            // one was loaded before.
            loaded = false;
            loading = true;
            AdLog.logDebug("YandexAd", "load banner isTest " + testMode + ", adId " + unitId);

            // A value of 0 for this remote key blocks banner requests; any other value lets them
            // through. loading is reset so a later call can try again, but loaded stays false.
            if (RemoteConfigManager.getInstance().getLong("Ad_UnBlock_Admob_Banner") == 0) {
                AdLog.logError("YandexAd","BannerAd blocked");
                loading = false;
                return;
            }
            final AdRequest adRequest =
                    new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            if (bannerView == null) {
                return;
            }
            try {
                // Clears everything in the container first; a failure here is printed and adding
                // the banner is still attempted.
                container.removeAllViews();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
                AdLog.logError("YandexAd","banner show");
                // addView throws if bannerView still has a parent, so the view has to leave any
                // earlier container before it is added.
                AdUtils.removeViewParent(bannerView);
                FrameLayout.LayoutParams lP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Bottom-centred; this gravity only takes effect when the container is a
                // FrameLayout.
                lP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                container.addView(bannerView, lP);
        }
    }

    /**
     * App open wrapper with its own AppOpenAdLoader and load listener. A held ad counts as loaded
     * for four hours after lastLoadTimeMillis, and the showing flag stops a second show while the
     * SDK reports one open.
     */
    private class YandexAppOpenAdUnit extends AdWrapper {
        private AppOpenAd appOpenAd;
        private AppOpenAdLoader appOpenAdLoader = null;
        private AppOpenAdLoadListener loadListener;
        /**
         * Set when a request goes out with no ad held and again when an ad arrives. For example,
         * an ad that arrives at time T makes isLoaded false from T plus four hours, even though
         * appOpenAd is still set.
         */
        private long lastLoadTimeMillis;
        /**
         * Turns true only when the SDK reports onAdShown, and back to false on dismiss or show
         * failure.
         */
        private boolean showing;
        public YandexAppOpenAdUnit(int entranceType,String id) {
            super(4 , entranceType, id);
            appOpenAdLoader = new AppOpenAdLoader(context);

            loadListener = new AppOpenAdLoadListener() {
                @Override
                public void onAdLoaded(AppOpenAd openAd) {
                    AdLog.logError("YandexAd" ,"OpenAd onAdLoaded entranceType=" + YandexAppOpenAdUnit.this.entranceType + " adID="
                         + unitId + ", orgAdId" + tag);
                    if (listener != null)
                        listener.onAdLoaded(YandexAdProvider.this, YandexAppOpenAdUnit.this.adType, YandexAppOpenAdUnit.this.entranceType);
                    // Logged before the stamp is overwritten, so it shows the time from the
                    // request to this load.
                    AdLog.logError("YandexAd" , "OpenAd load time " + (System.currentTimeMillis() - lastLoadTimeMillis));
                    YandexAppOpenAdUnit.this.appOpenAd = openAd;
                    // Restarting the stamp here makes the four-hour expiry count from when this ad
                    // arrived.
                    lastLoadTimeMillis = System.currentTimeMillis();
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    // No listener call, and appOpenAd is unchanged, so an ad held earlier stays in
                    // place.
                    Log.d("YandexAd", "OpenAd onAppOpenAdFailedToLoad errorCode="
                            + adRequestError.toString() + " entranceType=" + YandexAppOpenAdUnit.this.entranceType + " adID=" + unitId);
                }
            };

            appOpenAdLoader.setAdLoadListener(loadListener);
        }

        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;

            // A loaded app open ad is treated as expired after four hours.
            if (System.currentTimeMillis() - lastLoadTimeMillis >= 4 * 3600000L) {
                Log.e("YandexAd","OpenAd timeout");
                return false;
            } else {
                // Within four hours, the answer depends only on whether an ad is held.
                return appOpenAd != null;
            }
        }

        @Override
        public void load() {
            // Returns without a request when the SDK flag is off or the unit id is empty.
            if (!initialized3)
                return;

            if (TextUtils.isEmpty(unitId))
                return;

            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(unitId).build();
            // There is no in-flight guard. Each call sends a new request; the stamp moves forward
            // only while no ad is held, so a held ad keeps its own expiry.
            appOpenAdLoader.loadAd(adRequestConfiguration);

            AdLog.logDebug("YandexAd", "load OpenAd isTest " + testMode
                    + ",entranceType" + YandexAppOpenAdUnit.this.entranceType + ", adId " + unitId);
            if (appOpenAd == null)
                lastLoadTimeMillis = System.currentTimeMillis();
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            Log.i("ad","ad show openAd");
            // Refuses a second show while the SDK reports an ad open.
            if (showing) {
                Log.e("ad","openAd is Showing");
                return;
            }
            AppOpenAdEventListener eventListener = new AppOpenAdEventListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClicked(YandexAdProvider.this, YandexAppOpenAdUnit.this.adType, YandexAppOpenAdUnit.this.entranceType);
                }
                @Override
                public void onAdDismissed() {
                    // The ad is dropped, the listener is told, and a new request starts; because
                    // appOpenAd is now null, load moves lastLoadTimeMillis forward.
                    appOpenAd = null;
                    listener.onAdClosed(YandexAdProvider.this, YandexAppOpenAdUnit.this.adType, YandexAppOpenAdUnit.this.entranceType);
                    load();
                    showing = false;
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    listener.onAdShowFailed(YandexAdProvider.this, YandexAppOpenAdUnit.this.adType, YandexAppOpenAdUnit.this.entranceType);
                    // The ad is dropped and showing is cleared, but no new load starts here,
                    // unlike after a dismiss.
                    appOpenAd = null;
                    showing = false;
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                    listener.onAdImpression(YandexAdProvider.this, YandexAppOpenAdUnit.this.adType, YandexAppOpenAdUnit.this.entranceType);
                }

                @Override
                public void onAdShown() {
                    // Set from the SDK callback, so the guard in show holds from here until
                    // dismissal or show failure.
                    showing = true;
                    listener.onAdOpened(YandexAdProvider.this, YandexAppOpenAdUnit.this.adType, YandexAppOpenAdUnit.this.entranceType);
                }
            };
            appOpenAd.setAdEventListener(eventListener);
            // The ad is shown on the provider's activity. The activity argument is not
            // used.
            appOpenAd.show(YandexAdProvider.this.activity);
        }
    }
}
