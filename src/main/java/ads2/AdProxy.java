/*
 * Base for one ad provider. It holds per-slot ad wrappers in maps chosen by ad type and keyed by
 * entrance type, and gates loading and showing on enablement, an active policy and per-slot
 * preference rules. It also records show, open, impression and click times per slot. setConfig
 * supplies the entrance list, and init passes each entrance's unit ids to the abstract per-type
 * methods and may preload. start or setEnabled can later trigger tryShow. setConfig must come
 * before init, because init returns early without entrance data.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galnono.AdInvalidClickMonitor;
import com.galnono.AdLog;
import com.galnono.AdPlacementManager;
import com.galnono.AdPreference;
import com.galnono.AdToast;
import com.galnono.AdUtils;

import app.resources.StringIds;

import ads.AdManager;
import ads.AdStats;
import ads.AdUnitIdConfig;
import ads.EntranceConfig;

import ads.config.NativeAdStyle;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AdProxy {
    protected Activity activity;
    protected AdEventListener listener;
    protected AdUnitIdConfig adConfig;
    protected List<EntranceConfig> adInfos;

    /**
     * Each map is keyed by entrance type and holds that entrance's wrappers; getWrappers picks the
     * map from the ad type, 0 for rewarded through 5 for rewarded interstitial.
     */
    protected HashMap<Integer, AdWrapper[]> rewardedAds = new HashMap<>();
    protected HashMap<Integer, AdWrapper[]> interstitialAds = new HashMap<>();
    protected HashMap<Integer, AdWrapper[]> nativeAds = new HashMap<>();
    protected HashMap<Integer, AdWrapper[]> bannerAds = new HashMap<>();
    protected HashMap<Integer, AdWrapper[]> openAds = new HashMap<>();
    protected HashMap<Integer, AdWrapper[]> rewardedInterstitialAds = new HashMap<>();

    // time record for impression show.
    private HashMap<String, AdStats> statsByKey = new HashMap<String, AdStats>();

    protected boolean rewardedEnabled = true;
    protected boolean interstitialEnabled = true;
    protected boolean bannerEnabled = true;
    protected boolean splashEnabled = true;
    protected boolean nativeEnabled = true;

    protected boolean testMode = false;
    protected boolean initialized = false;
    protected boolean enabled = true;
    /**
     * When true, init and setEnabled skip preloading, and start preloads only the entrances whose
     * collection app id matches.
     */
    protected boolean manualLoad = false;
    /**
     * Set by start; only a positive value makes start walk the entrances.
     */
    private int collectionId;

    /**
     * Creates a record on first use so the record methods always have one to write; the getters
     * use findStats instead and report 0 for slots never recorded.
     */
    private AdStats statsFor(int adType, int entranceType) {
        AdStats s = findStats(adType, entranceType);
        if (s == null) {
            s = new AdStats();
            statsByKey.put(statsKey(adType, entranceType), s);
        }
        return s;
    }

    private AdStats findStats(int adType, int entranceType) {
        String key = statsKey(adType, entranceType);
        return statsByKey.get(key);
    }

    /**
     * Joins the two numbers with an underscore, e.g. ad type 1 and entrance 3 give "1_3"; the
     * separator keeps 1/23 apart from 12/3.
     */
    private String statsKey(int adType, int entranceType) {
        return adType + "_" + entranceType;
    }

    /**
     * Checks only whether this provider may serve the slot, not any wrapper's load state: it must
     * not be banned or disabled, no policy may be active, it must appear in the slot's priority
     * string if one is set, and the initial or increment probability must be nonzero.
     */
    public boolean isAdLoaded(int adType, int entranceType) {
        if(AdInvalidClickMonitor.isBanned(getProxyType()) || !enabled) {
            AdLog.logError("AdProxy", "isAdLoaded adbanned, proxyType " + getProxyType());
            return false;
        }

        if (AdManager.getInstance().isPolicyActive()) {
            // ad removed already, disable all ad.
            AdLog.logError("AdProxy", "isAdLoaded ad removed");
            return false;
        }

        String str = AdPreference.getInstance().getPriority(adType, entranceType);
        // An empty or null priority string admits every provider; otherwise the string must
        // contain this provider's one-letter code, e.g. "FU" admits codes F and U.
        if (!TextUtils.isEmpty(str)) {
            if (!str.contains(getTypeCode() + "")) {
                AdLog.logError("AdProxy", "isAdLoaded priority forbidden " + str + ", " + getTypeCode() + ", adType " + adType + ", enType " + entranceType);
                return false;
            }
        }

        float prob = AdPreference.getInstance().getInitProb(adType, entranceType);
        float increaseProb = AdPreference.getInstance().getIncrementProb(adType, entranceType);

        // Only exact zeros reject here; a zero initial probability with a positive increment still
        // passes.
        if (prob == 0 && increaseProb == 0) {
            AdLog.logError("AdProxy", "isAdLoaded disable load ad for 0 prob: adType " + adType + "entrance type " + entranceType);
            return false;
        }

        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Preload is allowed when the slot's preload string contains this provider's type code; a null
     * string returns false, and an empty one fails the contains check.
     */
    protected boolean isPreloadSupported(int adType, int entranceType) {
        String info = AdPreference.getInstance().getPreload(adType, entranceType);
        if (info == null)
            return false;
        if (info.contains(getTypeCode() + "")) {
            AdLog.logError("AdProxy", "isSupportPreload to preload adType " + adType + ", entranceType" + entranceType + ", preloadProxy " + info);
            return true;
        }

        return false;
    }

    /**
     * Applies the same gates as isAdLoaded except the ban check, then asks every wrapper of the
     * slot to load.
     */
    public void loadAd(int adType, int entranceType) {
        if (!enabled) {
            AdLog.logError("AdProxy", "ad load disalbed.");
            return;
        }

        if (AdManager.getInstance().isPolicyActive()) {
            // ad removed already, disable all ad.
            AdLog.logError("AdProxy", "loadAd ad removed .");
            return;
        }

        String str = AdPreference.getInstance().getPriority(adType, entranceType);
        if (!TextUtils.isEmpty(str)) {
            if (!str.contains(getTypeCode() + "")) {
                AdLog.logError("AdProxy", "loadAd priority forbidden " + str + ", " + getTypeCode() + ", adType " + adType + ", enType " + entranceType);
                return;
            }
        }

        float prob = AdPreference.getInstance().getInitProb(adType, entranceType);
        float increaseProb = AdPreference.getInstance().getIncrementProb(adType, entranceType);

        // Uses <= here, so a negative probability also blocks loading, unlike the == 0 test in
        // isAdLoaded.
        if (prob <= 0 && increaseProb <= 0) {
            AdLog.logError("AdProxy", "disable load ad for 0 prob: adType " + adType + "entrance type " + entranceType);
            return;
        }


        AdWrapper[] wrappers = getWrappers(adType, entranceType);
        if (wrappers == null || wrappers.length == 0) {
            return;
        }
        for (AdWrapper adWrapper : wrappers) {
            // An exception from one wrapper is swallowed so the remaining wrappers still get their
            // load call.
            try {
                adWrapper.load();
            } catch (Exception ignored) {
            }
        }
        AdLog.logError("AdProxy", "load ad adType " + adType + ", entrance type " + entranceType);
    }

    /**
     * The list is stored by reference. init returns early while it is null or empty, so this call
     * must come first.
     */
    public void setConfig(AdUnitIdConfig adConfig, List<EntranceConfig> set, boolean manualLoad) {
        this.adInfos = set;
        this.adConfig = adConfig;
        this.manualLoad = manualLoad;
    }

    /**
     * Walks the entries only with a positive app id and entrance data. In manual-load mode it
     * calls tryShow for entries of this collection whose unit is enabled and preload-supported.
     * Without manual load it only stores the activity and id.
     */
    public void start(Activity activity, int appId) {
        this.activity = activity;
        this.collectionId = appId;
        if (this.collectionId > 0 && adInfos != null) {
            AdLog.logError("AdProxy", "start app in collection " + collectionId);
            for (EntranceConfig i: adInfos) {
                if (manualLoad && i.collectionAppId == collectionId) {
                    if (AdPlacementManager.getInstance().isUnitEnabled(i.adType, i.entranceType)) {
                        if (isPreloadSupported(i.adType, i.entranceType)) {
                            tryShow(i.adType, i.entranceType);
                        }
                    }
                }
            }
        }
    }

    /**
     * A new show starts a fresh record: the open, impression, click and count values from the
     * previous show are zeroed.
     */
    public void recordShowTime(int adType, int entranceType, long show) {
        // showAd calls this on the UI thread just before the wrapper's show, so later open,
        // impression and click stamps are measured from this point.
        AdStats as = statsFor(adType, entranceType);
        as.showTime = show;
        as.openTime = 0;
        as.impressionTime = 0;
        as.clickTime = 0;
        as.clickCount = 0;
    }

    /**
     * clickTime holds the latest click time. The count rises only when the new time is later than
     * the stored one, so a repeated timestamp is not counted twice.
     */
    public void recordClickTime(int adType, int entranceType, long click) {
        AdStats as = statsFor(adType, entranceType);
        // E.g. clicks stamped 5000, 5000 and 7000 after a show give count 2. An earlier timestamp
        // is not counted but still replaces the stored time.
        if (click > as.clickTime) {
            as.clickCount++;
        }
        as.clickTime = click;
    }

    public void recordImpressionTime(int adType, int entranceType, long impression) {
        AdStats as = statsFor(adType, entranceType);
        as.impressionTime = impression;
    }

    public void setListener(AdEventListener l) {
        this.listener = l;
    }

    /**
     * Read by both getOpenDelay and getImpressionDelay.
     */
    public void recordOpenTime(int adType, int entranceType, long open) {
        AdStats as = statsFor(adType, entranceType);
        as.openTime = open;
    }

    /**
     * Forwards the style to every wrapper of the slot. The base wrapper's setNativeStyle does
     * nothing, so only subclasses that override it react.
     */
    public void setNativeStyle(int adType, int entranceType, NativeAdStyle style) {
        AdWrapper[] lists = getWrappers(adType, entranceType);
        if (lists == null || lists.length == 0) {
            return;
        }

        for (AdWrapper ad : lists) {
            ad.setNativeStyle(style);
        }
    }

    /**
     * Shows the first loaded wrapper in array order and returns true once its show is posted to
     * the UI thread. The true result does not mean the show succeeded. Wrappers before it that
     * were not loaded get a load call.
     */
    public boolean showAd(Activity lunchActivity, ViewGroup container, int adType, int entranceType) {
        AdWrapper[] lists = getWrappers(adType, entranceType);
        if (lists == null || lists.length == 0) {
            Analytics.getInstance().logEvent("admodule_ad_show_error_wrapper", null);
            return false;
        }

        for (AdWrapper ad : lists) {
            if (ad.isLoaded()) {
                // Ad types 0 and 1, the rewarded and interstitial maps, first show a short hint
                // toast when toasts are enabled.
                if (adType == 1 || adType == 0) {
                    if (AdToast.adToastEnabled)
                        AdToast.showToastResource(StringIds.admodule_ad_hint, Toast.LENGTH_SHORT);
                }
                AdUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stamping inside the runnable makes the recorded show time match when
                        // show actually runs, not when it was queued.
                        recordShowTime(adType, entranceType, System.currentTimeMillis());
                        ad.show(lunchActivity, container);
                    }
                });
                return true;
            } else {
                // When no wrapper is loaded, every wrapper gets a load call and the method returns
                // false, so a later call may find one ready.
                ad.load();
            }
        }
        return false;
    }

    /**
     * True if any wrapper passes its random probability check. Load state is not consulted, and
     * each call rolls again, so repeated calls can disagree.
     */
    public boolean hasAd(int adType, int entranceType) {
        AdWrapper[] lists = getWrappers(adType, entranceType);
        if (lists == null || lists.length == 0) {
            return false;
        }
        for (AdWrapper ad : lists) {
            if (ad.canShow()) {
                return true;
            }
        }
        return false;
    }

    public void setEnabled(boolean b) {
        try {
            boolean orig = enabled;
            enabled = b;
            // Only a false-to-true change on an initialized proxy preloads, via tryShow, each
            // entrance that is not manual-load, preload-supported and unit-enabled.
            if (!orig && enabled && initialized) {
                for (EntranceConfig i: adInfos) {
                    if (!manualLoad && isPreloadSupported(i.adType, i.entranceType)) {
                        if (AdPlacementManager.getInstance().isUnitEnabled(i.adType, i.entranceType)) {
                            tryShow(i.adType, i.entranceType);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set again after the try, so the new value holds even when the preload loop throws and
        // the exception is only printed.
        enabled = b;
    }

    /**
     * Drops null and empty ids but keeps their order, e.g. {"a", "", null, "b"} becomes {"a",
     * "b"}; a null array throws.
     */
    protected String[] filterEmpty(String[] unitIds) {
        List<String> ids = new ArrayList<String>();
        for (String i : unitIds) {
            if (!TextUtils.isEmpty(i)) {
                ids.add(i);
            }
        }
        String[] ret = new String[0];
        // Given a zero-length array, toArray allocates a new String[] of the list's size.
        return ids.toArray(ret);
    }

    /**
     * Returns 0 unless both times were recorded. For example, a show at 1000 and an open at 1500 give 500.
     */
    public long getOpenDelay(int adType, int entranceType) {
        long show = getShowTime(adType, entranceType);
        long open = getOpenTime(adType, entranceType);
        if (show > 0 && open > 0) {
            return open - show;
        }
        return 0;
    }

    /**
     * These getters read without creating a record and return 0 for a slot never recorded.
     */
    public long getShowTime(int adType, int entranceType) {
        AdStats s = findStats(adType, entranceType);
        return s != null ? s.showTime : 0;
    }

    public int getClickCount(int adType, int entranceType) {
        AdStats s = findStats(adType, entranceType);
        return s != null ? s.clickCount : 0;
    }

    public long getLastClickTime(int adType, int entranceType) {
        AdStats s = findStats(adType, entranceType);
        return s != null ? s.clickTime : 0;
    }

    public long getImpressionTime(int adType, int entranceType) {
        AdStats s = findStats(adType, entranceType);
        return s != null ? s.impressionTime : 0;
    }

    public long getOpenTime(int adType, int entranceType) {
        AdStats s = findStats(adType, entranceType);
        return s != null ? s.openTime : 0;
    }

    /**
     * Returns null for an ad type outside 0 to 5 or for an entrance with no entry; every caller
     * treats null and an empty array alike.
     */
    protected AdWrapper[] getWrappers(int adType, int entranceType) {
        AdWrapper[] lists = null;
        if (adType == 0) {
            lists = rewardedAds.get(entranceType);
        } else if (adType == 1) {
            lists = interstitialAds.get(entranceType);
        } else if (adType == 2) {
            lists = nativeAds.get(entranceType);
        } else if (adType == 3) {
            lists = bannerAds.get(entranceType);
        } else if (adType == 4) {
            lists = openAds.get(entranceType);
        } else if (adType == 5) {
            lists = rewardedInterstitialAds.get(entranceType);
        }
        return lists;
    }

    /**
     * Measures the time from impression to the latest click, e.g. an impression at 2000 and a last
     * click at 2600 give 600; it returns 0 if either stamp is missing. Because clickTime keeps the
     * latest click, this measures to the last click, not the first.
     */
    public long getClickDelay(int adType, int entranceType) {
        long impression = getImpressionTime(adType, entranceType);
        long click = getLastClickTime(adType, entranceType);
        if (impression > 0 && click > 0) {
            return click - impression;
        }
        return 0;
    }

    /**
     * Measures impression minus open, e.g. an open at 1500 and an impression at 1800 give 300; it
     * is negative if the impression was stamped before the open.
     */
    public long getImpressionDelay(int adType, int entranceType) {
        long impression = getImpressionTime(adType, entranceType);
        long open = getOpenTime(adType, entranceType);
        if (impression > 0 && open > 0) {
            return impression - open;
        }
        return 0;
    }

    /**
     * init calls these once per entrance, passing its entrance type as idx and its raw unit ids;
     * getWrappers later reads the matching map by that entrance type.
     */
    abstract void loadBanner(int idx, String[] adIds);

    abstract void loadInterstitial(int idx, String[] adIds);

    abstract void loadNative(int idx, String[] adIds, EntranceConfig config);

    abstract void loadOpenAd(int idx, String[] adIds);

    abstract void loadRewardedInterstitial(int idx, String[] adIds);

    abstract void loadRewarded(int idx, String[] adIds);

    /**
     * Maps the provider type to the one-letter code matched against the priority and preload
     * strings. Unlisted types give 'A', and types 4 and 10 both give 'T'.
     */
    public char getTypeCode() {
        char p = 'A';
        switch(getProxyType()) {
            case 1: p = 'F'; break;
            case 3: p = 'H';break;
            case 6: p = 'P';break;
            case 7: p = 'S'; break;
            case 5: p = 'I'; break;
            case 2: p = 'U'; break;
            case 8: p = 'V'; break;
            case 4: p = 'T'; break;
            case 9: p = 'Y'; break;
            case 10: p = 'T'; break;
            case -1: p = '0'; break;
        }
        return p;
    }

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract String getProxyName();

    public abstract int getProxyType();

    public boolean isSupported() {
        return true;
    }

    /**
     * Returns at once when already initialized. With no entrances it leaves initialized false, so
     * a later call after setConfig can still run.
     */
    public void init(boolean isTest) {
        if (initialized)
            return;

        AdLog.logError("AdProxy", "init: " + getTypeCode() + ", isTest " + isTest);

        this.testMode = isTest;

        if (adInfos == null || adInfos.size() == 0) {
            AdLog.logErrorAlways("AdProxy", "need to register ad infos");
            return;
        }

        // Each entry's adType picks the wrappers built for its entrance. Entries with null unit ids
        // are skipped.
        for (EntranceConfig info: adInfos) {
            String[] adIds = info.adUnitIds;
            if (adIds == null)
                continue;
            switch (info.adType) {
                case 0:
                    if (!AdUtils.isDeviceSupportRewardedAd()) {
                        AdLog.logError("AdProxy", "Rewarded Ad not support entranceType " + info.entranceType + ", unitId " + info.adUnitIds);
                        continue;
                    }
                    loadRewarded(info.entranceType, adIds);
                    // Without manual load, the slot starts loading at once if this provider is in
                    // its preload string; the unbraced inner if belongs to this manualLoad check.
                    if (!manualLoad)
                    if (isPreloadSupported(info.adType, info.entranceType)) {
                        loadAd(info.adType, info.entranceType);
                    }
                    break;
                case 1:
                    // Type 1 applies the same device check, but only when the proxy type is 2.
                    if (!AdUtils.isDeviceSupportRewardedAd() && getProxyType() == 2) {
                        AdLog.logError("AdProxy", "unity Interstitial Ad not support " + info.entranceType + ", unitId " + info.adUnitIds);
                        continue;
                    }
                    loadInterstitial(info.entranceType, adIds);
                    if (!manualLoad)
                    if (isPreloadSupported(info.adType, info.entranceType)) {
                        loadAd(info.adType, info.entranceType);
                    }
                    break;
                case 4:
                    loadOpenAd(info.entranceType, adIds);
                    if (!manualLoad)
                    if (isPreloadSupported(info.adType, info.entranceType)) {
                        loadAd(info.adType, info.entranceType);
                    }
                    break;
                case 3:
                    loadBanner(info.entranceType, adIds);
                    if (!manualLoad)
                    if (isPreloadSupported(info.adType, info.entranceType)) {
                        loadAd(info.adType, info.entranceType);
                    }
                    break;
                case 2:
                    loadNative(info.entranceType, adIds, info);
                    if (!manualLoad)
                    if (isPreloadSupported(info.adType, info.entranceType)) {
                        loadAd(info.adType, info.entranceType);
                    }
                    break;
                case 5:
                    loadRewardedInterstitial(info.entranceType, adIds);
                    if (!manualLoad)
                    if (isPreloadSupported(info.adType, info.entranceType)) {
                        loadAd(info.adType, info.entranceType);
                    }
                    break;

                }
        }
        // Set only after the loop, so an exception thrown by a per-type load method leaves it
        // false and init can run again.
        initialized = true;
    }


    /**
     * It shows nothing. After the isAdLoaded gates, it reports whether any wrapper is loaded and
     * asks each unloaded wrapper to load, which is why start and setEnabled use it as a preload
     * trigger.
     */
    public boolean tryShow(int adType, int adEntranceType) {
        if (!isAdLoaded(adType, adEntranceType))
            return false;

        AdWrapper[] lists = getWrappers(adType, adEntranceType);
        if (lists == null || lists.length == 0) {
            return false;
        }
        boolean isAnyLoaded = false;
        for (AdWrapper ad : lists) {
            if (ad.isLoaded()) {
                isAnyLoaded = true;
                // Unlike showAd, it keeps scanning after a loaded wrapper, so every unloaded
                // wrapper still gets a load call.
                continue;
            }
            ad.load();
        }
        return isAnyLoaded;
    }
}
