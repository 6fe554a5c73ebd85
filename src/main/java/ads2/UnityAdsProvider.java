/*
 * Connects the Unity Ads SDK to the shared AdProxy framework. Ad ids for each entrance type become
 * wrappers stored in the base maps: rewarded (type 0), interstitial (1), native (2) and banner
 * (3). Rewarded and interstitial wrappers share one load listener and one show listener. A
 * successful load records the placement id in loadedAdIds, which isLoaded and show check, and show
 * sets currentEntrance so later callbacks can report open, click, reward, close or failure. Banner
 * and native wrappers each own a BannerView with its own listener and loaded flag.
 */
package ads2;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.EntranceConfig;

import com.galnono.AdLog;
import com.galnono.AdUtils;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Iterator;
import java.util.LinkedList;

public class UnityAdsProvider extends AdProxy {
    /**
     * Placement ids whose last load succeeded and that have not been shown or failed since.
     * Entrances look up their own unitId here, so entrances with the same unit id share this
     * state.
     */
    private LinkedList<String> loadedAdIds = new LinkedList<String>();

    /**
     * The activity goes into the base field before any wrapper exists, because banner wrappers
     * need it to build their views and init returns early without it.
     */
    public UnityAdsProvider(Activity context) {
        activity = context;
    }

    /**
     * The rewarded or interstitial entrance whose show is in flight. Show callbacks carry only a
     * placement id, so ad type and entrance type come from here. Each show replaces it, and the
     * close and failure paths clear it.
     */
    private AdWrapper currentEntrance;

    @Override
    public void start(Activity activity, int loadId) {
        // When the base state is already initialized, init runs again before the base start. init
        // skips UnityAds.initialize once the SDK reports itself initialized, so the SDK is not set
        // up twice.
        if (initialized) {
            init(testMode);
        }
        super.start(activity, loadId);
    }

    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String p) {
            AdLog.logError("UnityAd", "onUnityAdsAdLoaded " + p);
            Log.i("ad", "ad ready");
            // With no listener the method returns before the id is recorded, so isLoaded stays
            // false for this placement.
            if (listener == null)
                return;
            // The contains check keeps each id once, so a single remove after a show clears it.
            if (!loadedAdIds.contains(p)) {
                loadedAdIds.add(p);
            }

            // Reports go by placement name, not by entrance. A "rewardedVideo" load reports ad
            // type 0 for every rewarded entrance type, and a "video" load reports type 1 for every
            // interstitial entrance type. Any other placement is recorded but reported to nobody.
            if (p.equalsIgnoreCase("rewardedVideo")) {
                Iterator<Integer> iter = rewardedAds.keySet().iterator();
                while (iter.hasNext()) {
                    Integer key = iter.next();
                    listener.onAdLoaded(UnityAdsProvider.this, 0, key);
                }
            } else if (p.equalsIgnoreCase("video")) {
                Iterator<Integer> iter = interstitialAds.keySet().iterator();
                while (iter.hasNext()) {
                    Integer key = iter.next();
                    listener.onAdLoaded(UnityAdsProvider.this, 1, key);
                }
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String p, UnityAds.UnityAdsLoadError err, String msg) {
            AdLog.logError("UnityAd", "onUnityAdsFailedToLoad " + err);
        }
    };

    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String p, UnityAds.UnityAdsShowError err, String msg) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + p + " with error: ["
                    + err + "] " + msg);
            // Dropping the id keeps isLoaded false until a new load succeeds. The failure ends the
            // show as a close does: it is reported, the entrance reloads and is released.
            loadedAdIds.remove(p);
            if (currentEntrance != null && listener != null) {
                listener.onAdShowFailed(UnityAdsProvider.this, currentEntrance.adType, currentEntrance.entranceType);
                if (UnityAdsProvider.this.enabled)
                    currentEntrance.load();
                currentEntrance = null;
            }
        }

        @Override
        public void onUnityAdsShowStart(String p) {
            AdLog.logError("UnityAd", "onUnityAdsShowStart " + p);
            if (listener == null)
                return;
            Log.i("ad", "ad start");
            // Here the ad type comes from the placement name and the entrance type from
            // currentEntrance. With no current entrance, or another placement, nothing is
            // reported.
            if (p.equalsIgnoreCase("rewardedVideo")) {
                if (currentEntrance != null) {
                    listener.onAdOpened(UnityAdsProvider.this, 0, currentEntrance.entranceType);
                }
            } else if (p.equalsIgnoreCase("video")) {
                if (currentEntrance != null) {
                    listener.onAdOpened(UnityAdsProvider.this, 1, currentEntrance.entranceType);
                }
            }
        }

        @Override
        public void onUnityAdsShowClick(String p) {
            if (currentEntrance != null && listener != null) {
                listener.onAdClicked(UnityAdsProvider.this, currentEntrance.adType, currentEntrance.entranceType);
            }
        }

        @Override
        public void onUnityAdsShowComplete(String p, UnityAds.UnityAdsShowCompletionState state) {
            if (currentEntrance != null)
                AdLog.logError("UnityAd", "onUnityAdsShowComplete " + p + ", " + state + ", ettype " + currentEntrance.entranceType);
            // Only a completed show earns the reward; a skipped one goes straight to the close.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                if (currentEntrance != null && listener != null) {
                    listener.onAdRewarded(UnityAdsProvider.this, currentEntrance.adType, currentEntrance.entranceType);
                }
            }
            // The id is dropped for every completion state, so the placement must load again
            // before isLoaded or show accept it.
            loadedAdIds.remove(p);

            if (currentEntrance != null && listener != null) {
                listener.onAdClosed(UnityAdsProvider.this, currentEntrance.adType, currentEntrance.entranceType);
                // The reload runs only while the provider is enabled. currentEntrance is cleared
                // only in this branch, so with no listener it keeps the last shown entrance.
                if (UnityAdsProvider.this.enabled)
                    currentEntrance.load();

                currentEntrance = null;
            }
        }
    };


    @Override
    protected void loadBanner(int entranceType, String[] adids) {
        // Banner wrappers are only built here, not loaded. Each constructor creates a BannerView
        // when an activity is present.
        BannerAdWrapper[] bannerAdWrappers = new BannerAdWrapper[adids.length];
        for (int i = 0; i < adids.length; i++) {
            bannerAdWrappers[i] = new BannerAdWrapper(entranceType, adids[i]);
        }
        bannerAds.put(entranceType, bannerAdWrappers);
    }


    @Override
    protected void loadInterstitial(int entranceType, String[] adids) {
        // One entrance per ad id, kept under the entrance type. onUnityAdsAdLoaded walks these
        // keys to report interstitial loads.
        InterstitialEntrance[] isLoaders = new InterstitialEntrance[adids.length];
        for (int i = 0; i < adids.length; i++)
            isLoaders[i] = new InterstitialEntrance(entranceType, adids[i]);
        interstitialAds.put(entranceType, isLoaders);
    }

    @Override
    void loadNative(int entranceType, String[] adids, EntranceConfig entranceConfig) {
        // Native entrances are banner views reported as ad type 2.
        AltBannerEntrance[] isLoader = new AltBannerEntrance[adids.length];
        for (int i = 0; i < adids.length; i++)
            isLoader[i] = new AltBannerEntrance(entranceType, adids[i]);
        nativeAds.put(entranceType, isLoader);
    }

    /**
     * App-open ads register no entrances for this provider.
     */
    @Override
    void loadOpenAd(int entranceType, String[] adids) {

    }

    @Override
    protected void loadRewarded(int entranceType, String[] adids) {
        // Same layout as interstitials; the keys of the rewarded map drive the type 0 load
        // reports.
        RewardedEntrance[] isLoaders = new RewardedEntrance[adids.length];
        for (int i = 0; i < adids.length; i++)
            isLoaders[i] = new RewardedEntrance(entranceType, adids[i]);
        rewardedAds.put(entranceType, isLoaders);
    }

    /**
     * Rewarded interstitials register no entrances, so nothing is stored for this entrance type.
     */
    @Override
    void loadRewardedInterstitial(int entranceType, String[] adids) {

    }

    @Override
    public void init(boolean isTest) {
        AdLog.logErrorAlways("UnityAd", "init enter " + activity);
        super.init(isTest);
        // Without an activity there is no application context, so the SDK is not initialized from
        // here.
        if (activity == null)
            return;
        AdLog.logErrorAlways("UnityAd", "init enter 2, isTest " + isTest);
        try {
            // The isInitialized check makes repeated init calls harmless to the SDK.
            // adConfig.adUnitId is passed as the game id.
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(activity.getApplicationContext(),
                        adConfig.adUnitId,
                        testMode,
                        new IUnityAdsInitializationListener() {
                            // Completion only logs and starts no load. Loads requested before it
                            // finishes are skipped by the isInitialized check and must be
                            // requested again.
                            @Override
                            public void onInitializationComplete() {
                                AdLog.logError("UnityAd", "onInitializationComplete");
                            }

                            @Override
                            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String msg) {
                                AdLog.logError("UnityAd", "onInitializationFailed " + msg);

                            }
                        });
            }
        } catch (Exception e) {
            // SDK exceptions are printed and swallowed, so a failed initialization does not reach
            // the caller.
            e.printStackTrace();
        }
    }

    private class InterstitialEntrance extends AdWrapper {
        public InterstitialEntrance(int entranceType, String adId) {
            super(1, entranceType, adId);
        }

        @Override
        public boolean isLoaded() {
            // isReady always returns true, so this comes down to whether unitId is in loadedAdIds.
            if (!isReady())
                return false;
            return loadedAdIds.contains(unitId);
        }

        @Override
        public void load() {

            // Before the SDK is initialized the call does nothing and no callback follows, so
            // isLoaded stays false.
            if (UnityAds.isInitialized()) {
                UnityAds.load(unitId, loadListener);
                AdLog.logDebug("UnityAd", "load Interstitial isTest " + testMode + ",entranceType" + entranceType + ", adId " + unitId);
            }
        }

        public boolean isReady() {
            return true;
        }

        @Override
        public void show(Activity activity, ViewGroup viewGroup) {

            // The show uses the provider's activity, not the argument, and viewGroup is unused.
            // The entrance becomes current before the show so the callbacks report against it.
            if (loadedAdIds.contains(unitId) && UnityAdsProvider.this.activity != null) {
                currentEntrance = this;
                UnityAds.show(UnityAdsProvider.this.activity, unitId, new UnityAdsShowOptions(), showListener);
            } else {
                AdLog.logErrorAlways("UnityAd", "This Placement is not ready!");
            }
        }
    }

    private class RewardedEntrance extends AdWrapper {
        public RewardedEntrance(int entranceType, String adId) {
            super(0, entranceType, adId);
        }

        @Override
        public boolean isLoaded() {
            return loadedAdIds.contains(unitId);
        }

        @Override
        public void load() {

            // As with interstitials, a load requested before initialization is silently dropped.
            if (UnityAds.isInitialized())
                UnityAds.load(unitId, loadListener);
        }

        @Override
        public void show(Activity activity, ViewGroup viewGroup) {

            if (loadedAdIds.contains(unitId)&& UnityAdsProvider.this.activity != null) {
                currentEntrance = this;
                UnityAds.show(UnityAdsProvider.this.activity, unitId, new UnityAdsShowOptions(), showListener);
            } else {
                AdLog.logErrorAlways("UnityAd", "This Placement is not ready!");
            }

        }
    }

    private class AltBannerEntrance extends BannerAdWrapper {

        public AltBannerEntrance(int entranceType, String adId) {
            super(entranceType, adId);
            // The base constructor sets type 3 and builds the view first, and adType is
            // overwritten afterwards. The banner listener reads adType when it fires, so loads and
            // clicks are reported as type 2.
            adType = 2;
        }
    }

    private class BannerAdWrapper extends AdWrapper {
        /**
         * Stays null while no activity was available; load and show try again to create it.
         */
        private BannerView banner;
        /**
         * Only onBannerLoaded sets this, and only for the current view. Nothing here sets it back
         * to false, even after a failed reload.
         */
        private boolean loaded;

        public BannerAdWrapper(int entranceType, String adId) {
            super(3, entranceType, adId);
            createBannerView();
        }

        private void createBannerView() {
            AdLog.logError("UnityAd", "BannerAdWrapper createBannerView " + activity);
            if (activity == null)
                return;
            banner = new BannerView(activity, unitId, UnityBannerSize.getDynamicSize(activity));
            banner.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView view) {
                    AdLog.logError("UnityAd", "BannerAd onAdLoaded entranceId " + entranceType + ", adType " + adType);
                    if (view != banner) // if received banner is not current one, don't notify
                        return;
                    // The flag is set before the listener check, so isLoaded turns true even when
                    // no one is notified.
                    loaded = true;
                    AdProxy provider = getProvider();
                    if (listener == null) return;
                    listener.onAdLoaded(provider, adType, entranceType);
                }

                @Override
                public void onBannerClick(BannerView view) {
                    AdProxy provider = getProvider();
                    if (listener == null) return;
                    listener.onAdClicked(provider, adType, entranceType);
                }

                @Override
                public void onBannerFailedToLoad(BannerView view, BannerErrorInfo info) {
                    // A failure is only logged: loaded keeps its earlier value and the listener
                    // hears nothing.
                    AdLog.logError("UnityAd", "onBannerFailedToLoad entranceId " + entranceType + ", info " + info.errorMessage);
                }

                @Override
                public void onBannerLeftApplication(BannerView view) {

                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void load() {
            // A wrapper built while the activity was null gets its view here once one is set.
            if (banner == null) {
                createBannerView();
            }
            if (banner != null)
                banner.load();
        }

        @Override
        public void show(Activity activity, ViewGroup viewGroup) {
            if (banner == null) {
                createBannerView();
            }
            if (banner != null) {
                try {
                    // Clearing the container first leaves the banner as its only child. An
                    // exception here is printed, and the banner is still attached.
                    viewGroup.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdLog.logError("UnityAd", "banner show");
                // Android's addView throws for a view that still has a parent, so a banner shown
                // elsewhere is detached first.
                AdUtils.removeViewParent(banner);
                // The banner is placed bottom-centre at wrap-content size, but the gravity only
                // applies when the container honours FrameLayout params. show does not check
                // loaded, so an unloaded banner is attached too.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                viewGroup.addView(banner, lp);
            }
        }

        /**
         * Lets the listener callbacks pass the outer provider as the event source.
         */
        final UnityAdsProvider getProvider() {
            return UnityAdsProvider.this;
        }

    }

    @Override
    public String getProxyName() {
        return "Unity";
    }

    @Override
    public int getProxyType() {
        return 2;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

}
