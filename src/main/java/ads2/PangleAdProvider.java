/*
 * Adapts the Pangle SDK to the AdProxy framework by turning configured ad IDs into per-entrance
 * units for rewarded, interstitial, app-open and banner formats. init starts the SDK and sets a
 * static flag that every load in this class checks, so loads requested before the SDK reports
 * success return without sending a request. Rewarded and interstitial units delegate to static
 * loader classes obtained through getOrCreate by ad ID. A loader records the entrance type passed
 * to its show method and stamps each SDK event with it, and each unit's listener forwards only the
 * events that match its own entrance. App-open and banner units call the SDK directly and report
 * to the provider's listener themselves.
 */
package ads2;

import ads.EntranceConfig;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.galnono.AdLog;
import com.galnono.AdUtils;

/**
 * Reports itself as PangleAd with type 10. The native and rewarded-interstitial load hooks are
 * empty, so those entrances get no units from this provider.
 */
public class PangleAdProvider extends AdProxy {
    /**
     * Static, so it is shared by every provider instance and by the static loader classes. Only
     * the SDK init success callback sets it to true, and nothing in this class resets it.
     */
    private static boolean sdkInitialized = false;

    /**
     * Fixed placement IDs, one per format, that replace every configured ID of the matching format
     * when testMode is on.
     */
    private static String rewardedTestId = "980088192";
    private static String interstitialTestId = "980088188";
    private static String bannerTestId = "980099802";
    private static String openAdTestId ="890000078";
    /**
     * Passed to PAGSdk.init and to every loader built by the getInstance factories.
     */
    private Context context;

    public PangleAdProvider(Context context) {
        this.context = context;
    }

    /**
     * Lifecycle hooks that do no work for this provider.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
    }

    /**
     * Builds one BannerAdUnit per non-empty ID and stores the array under the entrance type. No ad
     * is requested here; the request happens only when BannerAdUnit.load runs.
     */
    @Override
    protected void loadBanner(int entranceType, String[] adIds) {
        String[] realIds = filterEmpty(adIds);
        // In test mode every banner gets the banner test ID.
        if (testMode) {
            for (int i = 0; i < realIds.length; i++) {
                realIds[i] = bannerTestId;
            }
        }
        // Banners load as adType 3 at 320x50.
        BannerAdUnit[] adUnits = new BannerAdUnit[realIds.length];
        // Tags come from a second filterEmpty call on adIds, so they line up index by index with
        // realIds. They appear as orgAdId in the unit logs next to the ID that is actually
        // requested.
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < realIds.length; i++) {
            adUnits[i] = new BannerAdUnit(entranceType, realIds[i]);
            adUnits[i].tag = tags[i];
        }
        // The units for an entrance are stored under its entrance type.
        bannerAds.put(entranceType, adUnits);
    }

    /**
     * Follows the same pattern as loadBanner. Each InterstitialAdUnit constructor also attaches a
     * listener to the loader for its ID, so building the units registers listeners even though no
     * ad is requested yet.
     */
    @Override
    protected void loadInterstitial(int entranceType, String[] adIds) {
        String[] realIds = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < realIds.length; i++) {
                realIds[i] = interstitialTestId;
            }
        }
        InterstitialAdUnit[] units = new InterstitialAdUnit[realIds.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < realIds.length; i++) {
            units[i] = new InterstitialAdUnit(entranceType, realIds[i]);
            units[i].tag = tags[i];
        }
        interstitialAds.put(entranceType, units);
    }

    /**
     * Native ads are not supported here, so the entrance receives no units from this provider.
     */
    @Override
    protected void loadNative(int entranceType, String[] adIds, EntranceConfig config) {

    }

    /**
     * Left empty: rewarded-interstitial entrances get no units from this provider.
     */
    @Override
    void loadRewardedInterstitial(int entranceType, String[] adIds) {
    }

    /**
     * Builds app-open units of adType 4, one per non-empty ID. In test mode every one of them
     * requests openAdTestId instead of its configured ID.
     */
    @Override
    void loadOpenAd(int entranceType, String[] adIds) {
        String[] realIds = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < realIds.length; i++) {
                realIds[i] = openAdTestId;
            }
        }
        AppOpenAdUnit[] units = new AppOpenAdUnit[realIds.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < realIds.length; i++) {
            units[i] = new AppOpenAdUnit(entranceType, realIds[i]);
            units[i].tag = tags[i];
        }
        openAds.put(entranceType, units);
    }

    /**
     * Builds rewarded units of adType 0. Each constructor registers a listener on the shared
     * RewardedAdLoader2 for its ID, but nothing loads until load is called.
     */
    @Override
    protected void loadRewarded(int entranceType, String[] adIds) {
        String[] realIds = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < realIds.length; i++) {
                realIds[i] = rewardedTestId;
            }
        }
        RewardedAdUnit[] units = new RewardedAdUnit[realIds.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < realIds.length; i++) {
            units[i] = new RewardedAdUnit(entranceType, realIds[i]);
            units[i].tag = tags[i];
        }
        rewardedAds.put(entranceType, units);
    }

    @Override
    public String getProxyName() {
        return "PangleAd";
    }

    @Override
    public int getProxyType() {
        return 10;
    }

    @Override
    public void init(boolean testMode) {
        // super.init runs before adConfig is read. adConfig.adUnitId then serves as the Pangle app
        // ID, except in test mode, where a fixed string replaces it.
        super.init(testMode);

        String appId = adConfig.adUnitId;
        if (testMode)
            appId = "YOUR_PANGLE_TEST_APP_ID";

        // SDK debug logging is switched on exactly when testMode is true.
        PAGConfig config = new PAGConfig.Builder()
                .appId(appId)
                .debugLog(testMode)
                .build();
        // Initialise the Pangle SDK
        PAGSdk.init(context, config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                // Success is logged at error level, like the other events in this class. Setting
                // sdkInitialized is what lets the later loads through.
                AdLog.logError(getProxyName(), "pangle init success: ");
                sdkInitialized = true;
            }

            @Override
            public void fail(int code, String msg) {
                // On failure only the code is logged and the flag stays false, so every load in
                // this provider keeps returning before it sends a request.
                AdLog.logError(getProxyName(), "pangle init fail: " + code);
            }
        });

    }

    /**
     * Interstitial unit of adType 1 that holds no ad of its own. Loading, ready state and showing
     * all go through the InterstitialAdLoader2 for its ID. The listener registered in the
     * constructor turns loader events into calls on the provider's listener for this unit's
     * entrance type.
     */
    private class InterstitialAdUnit extends AdWrapper {
        private InterstitialAdLoader2 loader;

        public InterstitialAdUnit(int entrance, String adID) {
            super(1, entrance, adID);
            // getInstance resolves the loader through getOrCreate with this ID, so several units
            // can end up with the same loader. That is why the callbacks below compare entrance
            // types before forwarding.
            loader = InterstitialAdLoader2.getInstance(context, adID);
            loader.addListener(new AdNetwork.AdListener2() {
                // Load events carry no entrance type, so every unit listening on this loader
                // reports the load for its own entrance.
                @Override
                public void onAdLoaded(int adType) {
                    try {
                        AdLog.logError(getProxyName(), "InterstitialAd onAdLoaded entranceType=" + entranceType + " adID=" + unitId + ", orgAdId" + tag);
                        // The provider's listener may be null, so it is checked before use;
                        // exceptions are printed and swallowed so they do not escape into the SDK
                        // callback.
                        AdEventListener listener = getOuter().listener;
                        if (listener != null)
                            listener.onAdLoaded(getOuter(), InterstitialAdUnit.this.adType, entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(int adType, int entranceType) {
                    if (entranceType != InterstitialAdUnit.this.entranceType)
                        return;

                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdFailed(getOuter(), InterstitialAdUnit.this.adType, entranceType);
                }

                @Override
                public void onAdImpression(int adType, int entranceType) {
                    try {
                        // The loader's entranceType is set only by show, so this filter lets
                        // through only the unit whose entrance started the current show.
                        if (entranceType != InterstitialAdUnit.this.entranceType)
                            return;

                        AdLog.logError(getProxyName(), "InterstitialAd onAdImpression " + entranceType);
                        AdEventListener listener = getOuter().listener;
                        if (listener != null) {
                            listener.onAdImpression(getOuter(), InterstitialAdUnit.this.adType, InterstitialAdUnit.this.entranceType);
                            listener.onAdRewarded(getOuter(), InterstitialAdUnit.this.adType, InterstitialAdUnit.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed(int adType, int entranceType) {
                    try {
                        if (entranceType != InterstitialAdUnit.this.entranceType)
                            return;

                        AdLog.logError(getProxyName(), "InterstitialAd onAdClosed");
                        // The close is forwarded before the reload. The loader has already cleared
                        // its ad and its loading flag is false, so load starts a fresh request
                        // when the provider is enabled.
                        getOuter().listener.onAdClosed(getOuter(), InterstitialAdUnit.this.adType, InterstitialAdUnit.this.entranceType);
                        if (getOuter().enabled)
                            load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened(int adType, int entranceType) {
                    try {
                        if (entranceType != InterstitialAdUnit.this.entranceType)
                            return;

                        // tag holds the configured ID, while unitId may be a test ID, so the log
                        // shows the configured one.
                        AdLog.logError(getProxyName(), "InterstitialAd onAdOpened orgAdId " + tag + ", entranceType " + entranceType);
                        AdEventListener listener = getOuter().listener;
                        if (listener != null)
                            listener.onAdOpened(getOuter(), InterstitialAdUnit.this.adType, InterstitialAdUnit.this.entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(int adType, int entranceType) {
                    try {
                        if (entranceType != InterstitialAdUnit.this.entranceType)
                            return;

                        AdLog.logError(getProxyName(), "InterstitialAd onLeftApplication orgAdId " + tag + ", entranceType " + entranceType);
                        AdEventListener listener = getOuter().listener;
                        if (listener != null)
                            listener.onAdClicked(getOuter(), InterstitialAdUnit.this.adType, InterstitialAdUnit.this.entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRewarded(int adType, int entranceType) {
                }
            });
        }

        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean canShow() {
            // Also requires the shared loader to be idle. For example, if two units share a loader
            // and the unit for entrance 5 calls show, the loader's entranceType becomes 5. The
            // other unit's canShow then stays false until a dismissal or load error sets it back
            // to 0.
            return super.canShow() && loader.isIdle();
        }

        @Override
        public void load() {
            // The loader ignores the call before SDK init and while a request is pending, so
            // repeated calls start at most one request.
            loader.load();
            AdLog.logDebug(getProxyName(), "load Interstitial isTest " + testMode + ",entranceType" + entranceType + ", adId " + unitId);
        }

        @Override
        public boolean isLoaded() {
            // Ready means the shared loader holds an ad, whichever unit triggered the load.
            if (!isEnabled())
                return false;

            return loader.isLoaded();
        }

        private PangleAdProvider getOuter() {
            return PangleAdProvider.this;
        }

        @Override
        public void show(Activity activity, ViewGroup root) {
            AdLog.logError("ad", "ad show interstitial");
            // Passes the entrance type to the loader, which tags the coming SDK events with it.
            // Check isLoaded first, because the loader calls show on its stored ad without
            // checking it for null.
            loader.show(activity, root, entranceType);
        }
    }

    /**
     * Static per-ID loader that owns one Pangle interstitial and fans its SDK callbacks out to
     * every registered AdListener2. Its entranceType records which entrance is showing, and 0
     * means idle.
     */
    static class InterstitialAdLoader2 extends AdNetwork {

        private PAGInterstitialAd interstitialAd;
        /**
         * Guards against overlapping requests; both load callbacks clear it.
         */
        private boolean loading = false;
        /**
         * 0 while idle; show sets it, and dismissal or a load error resets it to 0.
         */
        private int entranceType;

        private InterstitialAdLoader2(Context context, String id) {
            super(context, id, 1);
            AdLog.logError("PangleAd", "IntersitialAdUnitProcessor create adId " + id);
        }

        /**
         * Looks up the loader for unitId through getOrCreate and passes a factory that builds a
         * new InterstitialAdLoader2 with the captured context.
         */
        public static InterstitialAdLoader2 getInstance(final Context context, final String unitId) {
            return (InterstitialAdLoader2) getOrCreate(unitId, new AdNetwork.AdNetworkFactory() {
                @Override
                public AdNetwork create(String id) {
                    return new InterstitialAdLoader2(context, unitId);
                }
            });

        }

        public boolean isIdle() {
            return this.entranceType == 0;
        }

        public boolean isLoaded() {
            return interstitialAd != null;
        }

        public void load() {
            // Returns without a request before the SDK is initialised, while a request is pending,
            // or when networkName is empty. Otherwise networkName is the placement given to
            // loadAd.
            if (!sdkInitialized || loading || TextUtils.isEmpty(networkName))
                return;

            loading = true;
            AdLog.logError("PangleAd", "IntersitialAdUnitProcessor load " + networkName);

            PAGInterstitialAd.loadAd(networkName, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(final PAGInterstitialAd interstitialAd) {
                    // The ad is stored and its interaction listener wired before the listeners are
                    // told, so isLoaded is already true inside their onAdLoaded.
                    loading = false;
                    InterstitialAdLoader2.this.interstitialAd = interstitialAd;
                    interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                            // Opened and impression are sent together from onAdShowed, both tagged
                            // with the entranceType that show stored.
                            for (AdNetwork.AdListener2 adapter : listeners) {
                                adapter.onAdOpened(adType, entranceType);
                                adapter.onAdImpression(adType, entranceType);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            AdLog.logError("PangleAd", "IntersitialAdUnitProcessor onAdClicked ");
                            for (AdNetwork.AdListener2 adapter : listeners) {
                                adapter.onAdClicked(adType, entranceType);
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            // The ad is cleared before the listeners run, so isLoaded is false
                            // during onAdClosed and a reload there sends a new request.
                            // entranceType is reset only afterwards, so the listeners still see
                            // the showing entrance and pass their filters.
                            InterstitialAdLoader2.this.interstitialAd = null;
                            try {
                                for (AdNetwork.AdListener2 adapter : listeners) {
                                    adapter.onAdClosed(adType, entranceType);
                                }
                            } catch (Exception e) {
                                // A throwing listener stops the loop, but the reset below still
                                // runs, so the loader returns to idle.
                                e.printStackTrace();
                            }
                            entranceType = 0;
                        }
                    });
                    for (AdNetwork.AdListener2 adapter : listeners) {
                        adapter.onAdLoaded(adType);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // A failed load clears the ad, the loading flag and the entrance, leaving the
                    // loader idle and ready for another load. Only the log records the failure; no
                    // listener is called here.
                    loading = false;
                    InterstitialAdLoader2.this.interstitialAd = null;
                    entranceType = 0;
                    AdLog.logError("PangleAd", "IntersitialAdUnitProcessor onAdFailedToLoad " + code);
                }
            });
        }

        public void show(Activity activity, ViewGroup root, int entranceType) {
            // Stored before the SDK shows the ad, so the onAdShowed that follows reports this
            // entrance.
            this.entranceType = entranceType;
            interstitialAd.show(activity);
        }
    }

    /**
     * App-open unit of adType 4 that loads and holds its own PAGAppOpenAd without a shared loader.
     * A loaded ad counts as expired four hours after it arrives, and the showing flag blocks
     * repeat shows until the ad is dismissed or a load fails.
     */
    private class AppOpenAdUnit extends AdWrapper {
        private PAGAppOpenAd appOpenAd;

        /**
         * Time of the last load request. When an ad arrives it is overwritten with the arrival
         * time, and isLoaded measures expiry from it.
         */
        private long loadTime;
        /**
         * True from show until the ad is dismissed or a load fails.
         */
        private boolean showing;

        public AppOpenAdUnit(int entrance, String adID) {
            super(4, entrance, adID);
        }

        public boolean isEnabled() {
            return true;
        }

        @Override
        public void load() {
            // Skipped before SDK init or with an empty ID. Unlike the loaders there is no
            // in-flight guard, so each call sends a new request.
            if (!sdkInitialized || TextUtils.isEmpty(unitId)) return;

            PAGAppOpenRequest request = new PAGAppOpenRequest();
            // Request timeout value of 3000, as passed to the SDK.
            request.setTimeout(3000);
            PAGAppOpenAd.loadAd(unitId, request, new PAGAppOpenAdLoadListener() {
                @Override
                public void onAdLoaded(PAGAppOpenAd appOpenAd) {
                    appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                            // Ad shown
                            getOuter().listener.onAdOpened(getOuter(), 4, entranceType);
                            getOuter().listener.onAdImpression(getOuter(), 4, entranceType);
                        }

                        @Override
                        public void onAdClicked() {
                            // Ad clicked
                            getOuter().listener.onAdClicked(getOuter(), 4, entranceType);
                        }

                        @Override
                        public void onAdDismissed() {
                            // Ad closed by the user
                            AppOpenAdUnit.this.appOpenAd = null;
                            // Dismissal clears the ad and notifies the listener, then reloads at
                            // once so the unit can have another ad ready.
                            getOuter().listener.onAdClosed(getOuter(), 4, entranceType);
                            showing = false;
                            load();
                        }
                    });
                    AdLog.logError(getProxyName(), "OpenAd onAdLoaded entranceType=" + entranceType + " adID=" + unitId + ", orgAdId" + tag);
                    // The ad is stored before the listener hears onAdLoaded, so isLoaded is true
                    // inside that callback.
                    AppOpenAdUnit.this.appOpenAd = appOpenAd;
                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdLoaded(getOuter(), 4, entranceType);

                    // Logs the time elapsed since the request, then resets loadTime so the expiry
                    // counts from arrival. For example, an ad requested at 1,000 and loaded at
                    // 1,800 logs 800 and expires at 1,800 + 14,400,000.
                    AdLog.logError(getProxyName(), "OpenAd load time " + (System.currentTimeMillis() - loadTime));
                    loadTime = System.currentTimeMillis();
                }

                @Override
                public void onError(int code, String msg) {
                    // A failed load clears the ad and the showing flag, so a later show is not
                    // blocked; no retry is made here.
                    getOuter().listener.onAdFailed(getOuter(), 4, entranceType);
                    AppOpenAdUnit.this.appOpenAd = null;
                    showing = false;
                }
            });
            AdLog.logDebug(getProxyName(), "load OpenAd isTest " + testMode + ",entranceType" + entranceType + ", adId " + unitId);
            loadTime = System.currentTimeMillis();
        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;
            // 4 * 3600 * 1000 = 14,400,000 ms, which is four hours. An expired ad reports false
            // here but stays stored until a later load or dismissal replaces it.
            if (System.currentTimeMillis() - loadTime >= 4 * 3600L * 1000L) {
                Log.e("PangleAd", "OpenAd timeout");
                return false;
            }
            return appOpenAd != null;
        }
        private PangleAdProvider getOuter() {
            return PangleAdProvider.this;
        }

        @Override
        public void show(Activity activity, ViewGroup root) {
            Log.i("ad", "ad show openAd");
            // Ignores a second show before dismissal. appOpenAd is used without a null check, so
            // isLoaded has to be true before calling.
            if (!showing) {
                Log.e("ad", "openAd is Showing");
                appOpenAd.show(activity);
                showing = true;
            }
        }
    }

    /**
     * Banner unit (adType 3) holding one 320x50 banner.
     */
    private class BannerAdUnit extends AdWrapper {
        /**
         * The current banner. A successful load sets it and dismissal clears it, while a failed
         * load leaves it unchanged.
         */
        PAGBannerAd bannerAd;

        public BannerAdUnit(int entrance, String adID) {
            super(3, entrance, adID);
        }

        public boolean isEnabled() {
            return true;
        }

        @Override
        public void load() {
            // Same guard as the app-open unit: no request before SDK init or for an empty ID, and
            // no guard against overlapping requests.
            if (!sdkInitialized || TextUtils.isEmpty(unitId)) return;
            AdLog.logDebug(getProxyName(), "load banner isTest " + testMode + ", adId " + unitId);

            // The request size is fixed; every banner asks for 320x50.
            PAGBannerSize pagBannerSize = PAGBannerSize.BANNER_W_320_H_50;
            PAGBannerRequest request = new PAGBannerRequest(pagBannerSize);

            PAGBannerAd.loadAd(unitId, request, new PAGBannerAdLoadListener() {
                @Override
                public void onAdLoaded(PAGBannerAd ad) {
                    // Stored before its listener is attached and before the provider hears
                    // onAdLoaded, so isLoaded is true in that callback.
                    bannerAd = ad;
                    bannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                            AdLog.logDebug(getProxyName(), "BannerAd onAdOpened orgAdId " + tag);
                            AdEventListener listener = getOuter().listener;
                            if (listener != null) {
                                listener.onAdOpened(getOuter(), 3, entranceType);
                                listener.onAdImpression(getOuter(), 3, entranceType);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            AdLog.logError(getProxyName(), "BannerAd onAdClicked");
                            AdEventListener listener = getOuter().listener;
                            if (listener != null)
                                listener.onAdClicked(getOuter(), 3, entranceType);
                        }

                        @Override
                        public void onAdDismissed() {
                            // The provider hears the close before bannerAd is cleared.
                            getOuter().listener.onAdClosed(getOuter(), 3, entranceType);
                            bannerAd = null;
                        }
                    });
                    AdLog.logError(getProxyName(), "BannerAd onAdLoaded, orgAdId " + tag);
                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdLoaded(getOuter(), 3, entranceType);
                }

                @Override
                public void onError(int code, String msg) {
                    // Load errors are only logged; the provider's listener is not told.
                    AdLog.logDebug(getProxyName(), "BannerAd onError errorCode=" + code);
                }
            });

        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;

            return bannerAd != null;
        }

        private PangleAdProvider getOuter() {
            return PangleAdProvider.this;
        }

        @Override
        public void show(Activity activity, ViewGroup root) {
            // Does nothing until a banner has loaded.
            if (bannerAd != null) {
                try {
                    // Clears root first so only this banner occupies it; a failure here is printed
                    // and ignored.
                    root.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdLog.logError(getProxyName(), "banner show");
                // Detaches the banner view from any earlier parent, since an Android view that
                // already has a parent cannot be added to another container.
                AdUtils.removeViewParent(bannerAd.getBannerView());
                // The banner takes the full width and its content height, and sits at the bottom
                // centre of root.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                root.addView(bannerAd.getBannerView(), lp);

            }
        }
    }


    /**
     * Rewarded unit of adType 0, built like InterstitialAdUnit around a per-ID RewardedAdLoader2.
     * It also forwards the reward event to the provider's listener.
     */
    private class RewardedAdUnit extends AdWrapper {
        private RewardedAdLoader2 loader;

        public RewardedAdUnit(int entrance, String adID) {
            super(0, entrance, adID);
            loader = RewardedAdLoader2.getInstance(context, adID);
            loader.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdLoaded(int adType) {
                    // Like the interstitial unit, this forwards the load for its own entrance,
                    // because load events carry no entrance type.
                    AdLog.logError(getProxyName(), "RewardedAd onAdLoaded entranceType=" + entranceType + " adID=" + unitId + ", orgAdId" + tag);
                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdLoaded(getOuter(), RewardedAdUnit.this.adType, entranceType);
                }

                @Override
                public void onAdFailed(int adType, int entranceType) {

                    if (entranceType != RewardedAdUnit.this.entranceType)
                        return;

                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdFailed(getOuter(), RewardedAdUnit.this.adType, RewardedAdUnit.this.entranceType);
                }

                @Override
                public void onAdImpression(int adType, int entranceType) {

                    if (entranceType != RewardedAdUnit.this.entranceType)
                        return;

                    AdLog.logError(getProxyName(), "Rewarded onAdImpression");
                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdImpression(getOuter(), RewardedAdUnit.this.adType, RewardedAdUnit.this.entranceType);
                }

                @Override
                public void onAdRewarded(int adType, int entranceType) {

                    // Rewards reach only the unit whose entrance called show, because the loader
                    // tags onUserEarnedReward with the entrance it stored.
                    if (entranceType != RewardedAdUnit.this.entranceType)
                        return;

                    AdLog.logError(getProxyName(), "Rewarded onRewarded type " + RewardedAdUnit.this.entranceType);
                    AdEventListener listener = getOuter().listener;
                    if (listener != null)
                        listener.onAdRewarded(getOuter(), RewardedAdUnit.this.adType, RewardedAdUnit.this.entranceType);
                }

                @Override
                public void onAdClosed(int adType, int entranceType) {
                    try {
                        if (entranceType != RewardedAdUnit.this.entranceType)
                            return;

                        AdLog.logError(getProxyName(), "Rewarded onAdClosed " + RewardedAdUnit.this.entranceType);
                        getOuter().listener.onAdClosed(getOuter(), RewardedAdUnit.this.adType, RewardedAdUnit.this.entranceType);
                        // Reloads after a close only while the provider is enabled; load below
                        // checks the same flag again.
                        if (getOuter().enabled)
                            load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened(int adType, int entranceType) {
                    try {
                        if (entranceType != RewardedAdUnit.this.entranceType)
                            return;

                        AdLog.logError(getProxyName(), "Rewarded onAdOpened " + RewardedAdUnit.this.entranceType + ", orgAdId " + tag);
                        AdEventListener listener = getOuter().listener;
                        if (listener != null)
                            listener.onAdOpened(getOuter(), RewardedAdUnit.this.adType, entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(int adType, int entranceType) {
                    try {
                        if (entranceType != RewardedAdUnit.this.entranceType)
                            return;

                        AdLog.logError(getProxyName(), "Rewarded onLeftApplication type " + RewardedAdUnit.this.entranceType);
                        AdEventListener listener = getOuter().listener;
                        if (listener != null)
                            listener.onAdClicked(getOuter(), RewardedAdUnit.this.adType, RewardedAdUnit.this.entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean canShow() {
            // The same idle rule as the interstitial unit: while any unit sharing this loader is
            // showing, no unit can show.
            return super.canShow() && loader.isIdle();
        }

        @Override
        public void load() {
            // Unlike the interstitial unit, load checks the provider's enabled flag itself before
            // asking the loader.
            if (!PangleAdProvider.this.enabled)
                return;

            loader.load();
            AdLog.logDebug(getProxyName(), "load reward isTest " + testMode + ", adId " + unitId);
        }

        @Override
        public boolean isLoaded() {
            if (!isEnabled())
                return false;

            return loader.isLoaded();
        }

        private PangleAdProvider getOuter() {
            return PangleAdProvider.this;
        }

        @Override
        public void show(Activity activity, ViewGroup root) {
            Log.i("ad", "ad show reward");
            // Passes this entrance to the loader, which calls show on its stored ad without a null
            // check, so isLoaded should be true first.
            loader.show(activity, root, entranceType);
        }
    }


    /**
     * Rewarded counterpart of InterstitialAdLoader2, holding one PAGRewardedAd per ID with the
     * same loading guard and entranceType rules. It also forwards earned rewards, and it tells its
     * listeners when a load fails.
     */
    static class RewardedAdLoader2 extends AdNetwork {

        private PAGRewardedAd mRewardedAd;
        private boolean loading = false;
        private int entranceType;

        private RewardedAdLoader2(Context context, String id) {
            super(context, id, 0);
            AdLog.logError("PangleAd", "RewardedAdUnitProcessor create adId " + id);
        }

        /**
         * Looks up the loader for unitId through getOrCreate and passes a factory that builds a
         * new RewardedAdLoader2 with the captured context.
         */
        public static RewardedAdLoader2 getInstance(final Context context, final String unitId) {
            return (RewardedAdLoader2) AdNetwork.getOrCreate(unitId, new AdNetwork.AdNetworkFactory() {
                @Override
                public AdNetwork create(String id) {
                    return new RewardedAdLoader2(context, unitId);
                }
            });
        }

        public boolean isIdle() {
            return this.entranceType == 0;
        }

        public boolean isLoaded() {
            return mRewardedAd != null;
        }

        public void load() {
            // Returns without a request before SDK init, while a request is pending, or when
            // networkName is empty.
            if (!sdkInitialized || loading || TextUtils.isEmpty(networkName))
                return;

            loading = true;
            AdLog.logError("PangleAd", "RewardedAdUnitProcessor load adId " + networkName);

            PAGRewardedRequest request = new PAGRewardedRequest();
            PAGRewardedAd.loadAd(networkName, request, new PAGRewardedAdLoadListener() {
                @Override
                public void onAdLoaded(final PAGRewardedAd rewardedAd) {
                    loading = false;
                    // The ad is stored before the listener is wired and before the loaded loop, so
                    // isLoaded is true inside onAdLoaded.
                    mRewardedAd = rewardedAd;
                    rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                            for (AdNetwork.AdListener2 ad : listeners) {
                                ad.onAdOpened(adType, entranceType);
                                ad.onAdImpression(adType, entranceType);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            for (AdNetwork.AdListener2 ad : listeners) {
                                ad.onAdClicked(adType, entranceType);
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            // As in the interstitial loader, the ad is cleared before the close
                            // loop and entranceType is reset after it, so the listeners still
                            // match their entrance.
                            mRewardedAd = null;
                            for (AdNetwork.AdListener2 ad : listeners) {
                                ad.onAdClosed(adType, entranceType);
                            }
                            entranceType = 0;
                        }

                        @Override
                        public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                            // Each earned reward is sent to every listener, tagged with the
                            // showing entrance so that only the matching unit forwards it.
                            for (AdNetwork.AdListener2 ad : listeners) {
                                ad.onAdRewarded(adType, entranceType);
                            }
                        }

                        @Override
                        public void onUserEarnedRewardFail(int i, String s) {

                        }
                    });
                    for (AdNetwork.AdListener2 ad : listeners) {
                        ad.onAdLoaded(adType);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // State is cleared before the listeners hear onAdFailed, so during that
                    // callback the loader is already idle and isLoaded is false.
                    loading = false;
                    mRewardedAd = null;
                    entranceType = 0;
                    AdLog.logError("PangleAd", "RewardedAdUnitProcessor onAdFailedToShowFullScreenContent " + code);
                    for (AdNetwork.AdListener2 ad : listeners) {
                        ad.onAdFailed(adType, entranceType);
                    }
                }
            });

        }

        public void show(Activity activity, ViewGroup root, int entranceType) {
            // Stored before the SDK shows the ad, so the opened, impression, reward and close
            // events all carry this entrance.
            this.entranceType = entranceType;
            mRewardedAd.show(activity);
        }

    }
}
