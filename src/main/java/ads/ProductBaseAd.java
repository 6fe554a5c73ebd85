/*
 * Base for an app's ad setup. The constructor reads every network's ad unit and app ids through an
 * AdInfoProvider. On an attach that finds AdManager unregistered, it builds one EntranceGroup per
 * proxy type and registers them with the AdManager singleton. Subclasses supply the entrance list,
 * group id, proxy type and the enable flag. Most other public methods forward to AdManager and do
 * nothing, or return false or -1, when it is null. init should run before the first instance is
 * built, so that getAdUnitId creates its provider with a context instead of null.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import ads.config.NativeAdStyle;
import ads2.AdEventListener2;
import collection.CollectionManager;
import com.galnono.AdInfoProvider;
import com.galnono.AdLog;
import com.galnono.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ProductBaseAd {

    /**
     * Filled in the constructor; a key with no value leaves "" rather than null. In the arrays
     * built by getDefaultAdUnitIds, each High id comes first, ahead of the plain id.
     */
    protected String admobRewardedAdId;
    protected String admobInterstitialAdId;
    protected String admobBannerAdId;
    protected String admobNativeAdId;
    protected String admobOpenAdId;
    protected String admobRewardedHighAdId;
    protected String admobInterstitialHighAdId;
    protected String admobBannerHighAdId;
    protected String admobNativeHighAdId;
    protected String admobOpenHighAdId;
    protected String facebookRewardedAdId;
    protected String facebookInterstitialAdId;
    protected String facebookBannerAdId;
    protected String facebookRewardedHighAdId;
    protected String facebookInterstitialHighAdId;
    protected String facebookBannerHighAdId;

    /**
     * App-level ids; getEntranceIdConfig hands some of these to EntranceGroup, the rest only
     * appear in unit arrays.
     */
    protected String unityAppId;
    protected String unityInterstitialAdId;
    protected String unityRewardedAdId;
    protected String unityBannerAdId;
    protected String unityNativeAdId;

    protected String huaweiAppId;
    protected String huaweiInterstitialAdId;
    protected String huaweiRewardedAdId;
    protected String huaweiBannerAdId;
    protected String huaweiNativeAdId;

    protected String toutiaoAppId;
    protected String toutiaoInterstitialAdId;
    protected String toutiaoRewardedAdId;
    protected String toutiaoBannerAdId;
    protected String toutiaoNativeAdId;

    protected String pangleAppId;
    protected String pangleInterstitialAdId;
    protected String pangleRewardedAdId;
    protected String pangleBannerAdId;
    protected String pangleNativeAdId;
    protected String pangleOpenAdId;

    protected String ironsourceAppId;
    protected String ironsourceInterstitialAdId;
    protected String ironsourceRewardedAdId;
    protected String ironsourceBannerAdId;

    protected String applovinInterstitialAdId;
    protected String applovinRewardedAdId;
    protected String applovinBannerAdId;

    protected String startAppId;
    /**
     * Fixed placeholder ids used as the default units for proxy type 7, which has no configured
     * unit keys.
     */
    protected String interDummyAdId = "inter_dummy";
    protected String rewardedDummyAdId = "rewarded_dummy";
    protected String bannerDummyAdId = "banner_dummy";

    protected String hisavanaAppId;
    protected String hisavanaInterstitialAdId;
    protected String hisavanaRewardedAdId;
    protected String hisavanaBannerAdId;
    protected String hisavanaOpenAdId;


    protected String yandexInterstitialAdId;
    protected String yandexRewardedAdId;
    protected String yandexBannerAdId;
    protected String yandexOpenAdId;

    /**
     * Shared AdManager taken in the constructor; the null checks in the methods below guard
     * against it being absent.
     */
    protected AdManager adManager;
    protected Activity activity;
    /**
     * Per instance; created by initHelper on the first getAdUnitId call and also passed to
     * AdManager.setAdInfo. When present and disabled, getProxyAdUnitIds returns null.
     */
    private AdInfoProvider adHelper;
    /**
     * Static, set by init and shared by all instances; used to build the AdInfoProvider and to
     * show debug toasts.
     */
    private static Context appContext;

    /**
     * Collection app id n maps to base n times 1000 for n from 1 to 20. With idRange 1000, an
     * entrance of app 3 must have an entranceType from 3000 to 4000, both ends included.
     */
    private static HashMap<Integer, Integer> proxyBaseIds = new HashMap<Integer, Integer>();
    private static int idRange = 1000;

    static {
        proxyBaseIds.put(1, 1000);
        proxyBaseIds.put(2, 2000);
        proxyBaseIds.put(3, 3000);
        proxyBaseIds.put(4, 4000);
        proxyBaseIds.put(5, 5000);
        proxyBaseIds.put(6, 6000);
        proxyBaseIds.put(7, 7000);
        proxyBaseIds.put(8, 8000);
        proxyBaseIds.put(9, 9000);
        proxyBaseIds.put(10, 10000);
        proxyBaseIds.put(11, 11000);
        proxyBaseIds.put(12, 12000);
        proxyBaseIds.put(13, 13000);
        proxyBaseIds.put(14, 14000);
        proxyBaseIds.put(15, 15000);
        proxyBaseIds.put(16, 16000);
        proxyBaseIds.put(17, 17000);
        proxyBaseIds.put(18, 18000);
        proxyBaseIds.put(19, 19000);
        proxyBaseIds.put(20, 20000);
    }

    /**
     * Each id goes through getAdUnitId, whose first call creates this instance's AdInfoProvider
     * from the static context. adManager is set last, after all keys are read.
     */
    protected ProductBaseAd() {
        this.admobRewardedAdId = getAdUnitId("ADMOB_AD_ID_REWARDED");
        this.admobInterstitialAdId = getAdUnitId("ADMOB_AD_ID_INTERSTITIAL");
        this.admobBannerAdId = getAdUnitId("ADMOB_AD_ID_BANNER");
        this.admobNativeAdId = getAdUnitId("ADMOB_AD_ID_NATIVE");
        this.admobOpenAdId = getAdUnitId("ADMOB_AD_ID_OPEN");
        this.admobRewardedHighAdId = getAdUnitId("ADMOB_AD_ID_REWARDED_HIGH");
        this.admobInterstitialHighAdId = getAdUnitId("ADMOB_AD_ID_INTERSTITIAL_HIGH");
        this.admobBannerHighAdId = getAdUnitId("ADMOB_AD_ID_BANNER_HIGH");
        this.admobNativeHighAdId = getAdUnitId("ADMOB_AD_ID_NATIVE_HIGH");
        this.admobOpenHighAdId = getAdUnitId("ADMOB_AD_ID_OPEN_HIGH");


        facebookRewardedAdId = getAdUnitId("FACEBOOK_AD_ID_REWARDED");
        facebookInterstitialAdId = getAdUnitId("FACEBOOK_AD_ID_INTERSTITIAL");
        facebookBannerAdId = getAdUnitId("FACEBOOK_AD_ID_BANNER");
        facebookRewardedHighAdId = getAdUnitId("FACEBOOK_AD_ID_REWARDED_HIGH");
        facebookInterstitialHighAdId = getAdUnitId("FACEBOOK_AD_ID_INTERSTITIAL_HIGH");
        facebookBannerHighAdId = getAdUnitId("FACEBOOK_AD_ID_BANNER_HIGH");


        unityAppId = getAdUnitId("UNITY_APP_ID");
        unityInterstitialAdId = getAdUnitId("UNITY_AD_ID_INTERSTITIAL");
        unityRewardedAdId = getAdUnitId("UNITY_AD_ID_REWARDED");
        unityBannerAdId = getAdUnitId("UNITY_AD_ID_BANNER");
        unityNativeAdId = getAdUnitId("UNITY_AD_ID_NATIVE");

        huaweiAppId = getAdUnitId("HUAWEI_APP_ID");
        huaweiInterstitialAdId = getAdUnitId("HUAWEI_AD_ID_INTERSTITIAL");
        huaweiRewardedAdId = getAdUnitId("HUAWEI_AD_ID_REWARDED");
        huaweiBannerAdId = getAdUnitId("HUAWEI_AD_ID_BANNER");
        huaweiNativeAdId = getAdUnitId("HUAWEI_AD_ID_NATIVE");

        toutiaoAppId = getAdUnitId("TOUTIAO_APP_ID");
        toutiaoInterstitialAdId = getAdUnitId("TOUTIAO_AD_ID_INTERSTITIAL");
        toutiaoRewardedAdId = getAdUnitId("TOUTIAO_AD_ID_REWARDED");
        toutiaoBannerAdId = getAdUnitId("TOUTIAO_AD_ID_BANNER");
        toutiaoNativeAdId = getAdUnitId("TOUTIAO_AD_ID_NATIVE");

        pangleAppId = getAdUnitId("PANGLE_APP_ID");
        pangleInterstitialAdId = getAdUnitId("PANGLE_AD_ID_INTERSTITIAL");
        pangleRewardedAdId = getAdUnitId("PANGLE_AD_ID_REWARDED");
        pangleBannerAdId = getAdUnitId("PANGLE_AD_ID_BANNER");
        pangleNativeAdId = getAdUnitId("PANGLE_AD_ID_NATIVE");
        pangleOpenAdId = getAdUnitId("PANGLE_AD_ID_OPEN");

        ironsourceAppId = getAdUnitId("IRONSOURCE_APP_ID");
        ironsourceInterstitialAdId = getAdUnitId("IRONSOURCE_AD_ID_INTERSTITIAL");
        ironsourceRewardedAdId = getAdUnitId("IRONSOURCE_AD_ID_REWARDED");
        ironsourceBannerAdId = getAdUnitId("IRONSOURCE_AD_ID_BANNER");

        applovinInterstitialAdId = getAdUnitId("APPLOVIN_AD_ID_INTERSTITIAL");
        applovinRewardedAdId = getAdUnitId("APPLOVIN_AD_ID_REWARDED");
        applovinBannerAdId = getAdUnitId("APPLOVIN_AD_ID_BANNER");

        startAppId = getAdUnitId("START_APP_ID");

        hisavanaAppId = getAdUnitId("HISAVANA_APP_ID");
        hisavanaInterstitialAdId = getAdUnitId("HISAVANA_AD_ID_INTERSTITIAL");
        hisavanaRewardedAdId = getAdUnitId("HISAVANA_AD_ID_REWARDED");
        hisavanaBannerAdId = getAdUnitId("HISAVANA_AD_ID_BANNER");
        hisavanaOpenAdId = getAdUnitId("HISAVANA_AD_ID_OPEN");

        yandexInterstitialAdId = getAdUnitId("YANDEX_AD_ID_INTERSTITIAL");
        yandexRewardedAdId = getAdUnitId("YANDEX_AD_ID_REWARDED");
        yandexBannerAdId = getAdUnitId("YANDEX_AD_ID_BANNER");
        yandexOpenAdId = getAdUnitId("YANDEX_AD_ID_OPEN");

        adManager = AdManager.getInstance();
    }

    /**
     * Passed to AdManager.register as the enable flag for all groups at once.
     */
    protected abstract boolean isProductEnabled();

    /**
     * Called once per proxy type in setupEntrances, and again by reportAllEntrances and
     * preloadAds. Unit ids are written into the returned configs, so returning the same objects
     * each time would let a later proxy type overwrite an earlier one's ids.
     */
    protected abstract List<EntranceConfig> getEntrances();

    /**
     * Passed to AdManager.onActivityStart on every attach.
     */
    protected abstract int getEntranceGroupId();

    /**
     * Selects the remote-config defaults resource, which is set on every attach and again during
     * setup.
     */
    protected abstract int getProxyType();

    /**
     * Null unless overridden; attachActivity hands it to CollectionManager on every attach.
     */
    protected String getCollectionId() {
        return null;
    }


    // an entrance of a collection app must use an index inside that app's id range
    private boolean isValidEntrance(EntranceConfig entrance) {

        // A collectionAppId of zero or below means no collection app, so any entranceType passes.
        int baseId = entrance.collectionAppId;
        if (baseId <= 0)
            return true;

        // Example: collectionAppId 2 gives base 2000, so entranceType 1999 fails, 2000 through
        // 3000 pass, and 3001 fails.
        baseId = proxyBaseIds.get(baseId);
        if (entrance.entranceType < baseId || entrance.entranceType > (baseId + idRange))
            return false;

        return true;
    }

    /**
     * Returns at once when either argument is null, leaving the entrances with whatever ids they
     * had, for example when the provider reports disabled.
     */
    private void applyEntrances(List<EntranceConfig> entrances, AdUnitIds ids) {
        if (ids == null || entrances == null)
            return;

        for (EntranceConfig entrance : entrances) {
            // An invalid entrance is logged, and also toasted when AdManager is in debug mode, but
            // it still gets its unit ids below.
            if (!isValidEntrance(entrance)) {
                String err = "invalid entranceType " + entrance.entranceType + ", collectionAppId " + entrance.collectionAppId;
                AdLog.logErrorAlways("AbsProductBaseAd", err);
                if (adManager.isDebug()) {
                    Toast.makeText(appContext, err, Toast.LENGTH_LONG).show();
                }
            }

            // Ad types 0 to 5 take the rewarded, interstitial, native, banner, open and extra
            // arrays in that order. Any other type gets nothing and keeps its previous ids.
            switch (entrance.adType) {
                case 0:
                    entrance.setAdUnitIds(ids.rewardedUnits);
                    break;
                case 1:
                    entrance.setAdUnitIds(ids.interstitialUnits);
                    break;
                case 2:
                    entrance.setAdUnitIds(ids.nativeUnits);
                    break;
                case 3:
                    entrance.setAdUnitIds(ids.bannerUnits);
                    break;
                case 4:
                    entrance.setAdUnitIds(ids.openUnits);
                    break;
                case 5:
                    entrance.setAdUnitIds(ids.extraUnits);
                    break;
            }
        }
    }


    /**
     * Uses AdManager's config for the proxy type when it has one, with null unit arrays filled
     * from the defaults; otherwise returns the defaults unchanged. Returns null when a provider
     * exists and reports itself disabled, which makes applyEntrances skip that type.
     */
    private AdUnitIds getProxyAdUnitIds(int proxyType) {
        if(adHelper != null && !adHelper.isEnabled()) {
            return null;
        }

        AdManager.AdUnitConfig oldConfig = AdManager.getInstance().getAdUnitConfig(proxyType);
        if (oldConfig == null) {
            AdLog.logError("AbsProductBaseAd", "getInnerProxyAdUnitIds proxyType " + proxyType + ", use default ad unit");
            return getDefaultAdUnitIds(proxyType);
        }

        // fill missing units with the defaults
        AdUnitIds defaultUnits = getDefaultAdUnitIds(proxyType);
        if (defaultUnits != null) {
            if (oldConfig.rewardedUnits == null) oldConfig.rewardedUnits = defaultUnits.rewardedUnits;
            if (oldConfig.interstitialUnits == null) oldConfig.interstitialUnits = defaultUnits.interstitialUnits;
            if (oldConfig.nativeUnits == null) oldConfig.nativeUnits = defaultUnits.nativeUnits;
            if (oldConfig.bannerUnits == null) oldConfig.bannerUnits = defaultUnits.bannerUnits;
            // The config's fallback slot is filled from the default open units and passed on below
            // as the fifth, open-unit, argument.
            if (oldConfig.fallbackUnits == null) oldConfig.fallbackUnits = defaultUnits.openUnits;
        }


        // Logged through logError even on success, so the merged config shows up in error-level
        // output.
        AdLog.logError("AbsProductBaseAd", "getInnerProxyAdUnitIds proxyType " + proxyType + ",  update adUnit \n" + oldConfig.toString());
        return new AdUnitIds(oldConfig.rewardedUnits, oldConfig.interstitialUnits, oldConfig.nativeUnits, oldConfig.bannerUnits, oldConfig.fallbackUnits);
    }

    /**
     * Builds groups for proxy types 0, 1, 2, 5 through 10 and -1, ten in all. Each group gets a
     * fresh getEntrances list filled with that type's ids. Types 3 and 4 get no group here. Types
     * 0 and 1 are built with no app-id config; the others take theirs from getEntranceIdConfig.
     */
    private void setupEntrances() {

        List<EntranceGroup> entranceGroups = new ArrayList<>();
        List<EntranceConfig> entrances;

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(0));
        entranceGroups.add(new EntranceGroup(0, null, entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(1));
        entranceGroups.add(new EntranceGroup(1, null, entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(2));
        entranceGroups.add(new EntranceGroup(2, getEntranceIdConfig(2), entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(5));
        entranceGroups.add(new EntranceGroup(5, getEntranceIdConfig(5), entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(6));
        entranceGroups.add(new EntranceGroup(6, getEntranceIdConfig(6), entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(7));
        entranceGroups.add(new EntranceGroup(7, getEntranceIdConfig(7), entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(8));
        entranceGroups.add(new EntranceGroup(8, getEntranceIdConfig(8), entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(9));
        entranceGroups.add(new EntranceGroup(9, getEntranceIdConfig(9), entrances));

        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(10));
        entranceGroups.add(new EntranceGroup(10, getEntranceIdConfig(10), entrances));


        entrances = getEntrances();
        applyEntrances(entrances, getProxyAdUnitIds(-1));
        entranceGroups.add(new EntranceGroup(-1, getEntranceIdConfig(-1), entrances));

        RemoteConfigManager.getInstance().setDefaultsResource(getProxyType());
        // Registers all ten groups in one call; attachActivity calls setupEntrances only while
        // isRegistered is false.
        adManager.register(entranceGroups, isProductEnabled());
    }

    /**
     * Maps a proxy type to its network app id. Types 2, 4, 5, 7, 8 and 10 have one, and any other
     * value gives null, so groups 6, 9 and -1 get a null config.
     */
    protected AdUnitIdConfig getEntranceIdConfig(int entranceType) {
        if (2 == entranceType) {
            return new AdUnitIdConfig(unityAppId);
        }
        if (4 == entranceType) {
            return new AdUnitIdConfig(toutiaoAppId);
        }
        if (5 == entranceType) {
            return new AdUnitIdConfig(ironsourceAppId);
        }
        if (7 == entranceType) {
            return new AdUnitIdConfig(startAppId);
        }
        if(8 == entranceType) {
            return new AdUnitIdConfig(hisavanaAppId);
        }

        if(10 == entranceType) {
            return new AdUnitIdConfig(pangleAppId);
        }

        return null;
    }

    /**
     * Default unit arrays per proxy type. Type 1 passes null native units, so native entrances of
     * that type end up with null ids. Types 1 through 7 use the four-argument form with no open
     * units. Types 8, 9 and 10 add open units, and -1 passes all-empty arrays.
     */
    protected AdUnitIds getDefaultAdUnitIds(int entranceType) {
        if (1 == entranceType) {
            return new AdUnitIds(
                    new String[]{facebookRewardedHighAdId, facebookRewardedAdId},
                    new String[]{facebookInterstitialHighAdId, facebookInterstitialAdId},
                    null,
                    new String[]{facebookBannerHighAdId, facebookBannerAdId}
            );
        }

        if (2 == entranceType) {
            String[] rewardedAdUnits = { unityRewardedAdId };
            String[] interstitialAdUnits = { unityInterstitialAdId };
            String[] nativeAdUnits = { unityNativeAdId };
            String[] bannerAdUnits = { unityBannerAdId };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits);
        }

        if (3 == entranceType) {
            String[] rewardedAdUnits = { huaweiRewardedAdId };
            String[] interstitialAdUnits = { huaweiInterstitialAdId };
            String[] nativeAdUnits = { huaweiNativeAdId };
            String[] bannerAdUnits = { huaweiBannerAdId };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits);
        }

        if (4 == entranceType) {
            String[] rewardedAdUnits = { toutiaoRewardedAdId };
            String[] interstitialAdUnits = { toutiaoInterstitialAdId };
            String[] nativeAdUnits = { toutiaoNativeAdId };
            String[] bannerAdUnits = { toutiaoBannerAdId };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits);
        }

        if (5 == entranceType) {
            String[] rewardedAdUnits = { ironsourceRewardedAdId };
            String[] interstitialAdUnits = { ironsourceInterstitialAdId };
            String[] nativeAdUnits = {};
            String[] bannerAdUnits = { ironsourceBannerAdId };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits);
        }

        if (6 == entranceType) {
            String[] rewardedAdUnits = { applovinRewardedAdId };
            String[] interstitialAdUnits = { applovinInterstitialAdId };
            String[] nativeAdUnits = {};
            String[] bannerAdUnits = { applovinBannerAdId };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits);
        }

        if (7 == entranceType) {
            String[] rewardedAdUnits = { rewardedDummyAdId };
            String[] interstitialAdUnits = { interDummyAdId };
            String[] nativeAdUnits = {};
            String[] bannerAdUnits = { bannerDummyAdId };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits);
        }

        if(8 == entranceType) {
            return new AdUnitIds(
                    new String[] {hisavanaRewardedAdId},
                    new String[] {hisavanaInterstitialAdId},
                    new String[] {},
                    new String[] {hisavanaBannerAdId},
                    new String[] {hisavanaOpenAdId}
            );
        }

        if(9 == entranceType) {
            return new AdUnitIds(
                    new String[] {yandexRewardedAdId},
                    new String[] {yandexInterstitialAdId},
                    new String[] {},
                    new String[] {yandexBannerAdId},
                    new String[] {yandexOpenAdId}
            );
        }

        if (10 == entranceType) {
            String[] rewardedAdUnits = { pangleRewardedAdId };
            String[] interstitialAdUnits = { pangleInterstitialAdId };
            String[] nativeAdUnits = {};
            String[] bannerAdUnits = {pangleBannerAdId};
            String[] openAdUnits = {pangleOpenAdId};

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits, openAdUnits);
        }

        if (-1 == entranceType) {
            String[] rewardedAdUnits = { };
            String[] interstitialAdUnits = {  };
            String[] nativeAdUnits = { };
            String[] bannerAdUnits = {  };
            String[] openAdUnits = { };

            return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits, openAdUnits);
        }

        // Reached for type 0 and for any type not matched above, such as 11; each array lists the
        // High id first.
        String[] rewardedAdUnits = { admobRewardedHighAdId, admobRewardedAdId };
        String[] interstitialAdUnits = { admobInterstitialHighAdId, admobInterstitialAdId };
        String[] nativeAdUnits = { admobNativeHighAdId, admobNativeAdId};
        String[] bannerAdUnits = { admobBannerHighAdId, admobBannerAdId };
        String[] openAdUnits = {admobOpenHighAdId, admobOpenAdId};

        return new AdUnitIds(rewardedAdUnits, interstitialAdUnits, nativeAdUnits, bannerAdUnits, openAdUnits);
    }

    /**
     * Stores the context statically for every later instance and initialises AdManager with two
     * false flags.
     */
    public static void init(Context context) {
        appContext = context;
        AdManager.init(context, false, false);

    }

    /**
     * Creates the provider once per instance; later calls keep the first one even if init has
     * since stored another context.
     */
    private void initHelper() {
        if(adHelper == null) {
            adHelper = new AdInfoProvider(appContext);
            AdManager.getInstance().setAdInfo(adHelper);
        }
    }

    /**
     * Forwards the request to AdManager; it is silently ignored when there is no manager.
     */
    public void setAdState(int adType, int entranceType) {
        if (adManager == null)
            return;

        adManager.requestAd(adType, entranceType);
    }

    public boolean isAdReady(int adType, int entranceType) {
        if (adManager == null)
            return false;

        return adManager.canShowAd(adType, entranceType);
    }

    /**
     * True at the first ready type; an empty array gives false.
     */
    public boolean isAnyReady(int[] adTypes, int entranceType) {
        for (int adType : adTypes) {
            if (isAdReady(adType, entranceType)) return true;
        }
        return false;
    }

    /**
     * Checks every type without stopping early; an empty array gives true.
     */
    public boolean isAllReady(int[] adTypes, int entranceType) {
        boolean all = true;
        for (int adType : adTypes) {
            boolean ready = isAdReady(adType, entranceType);
            if (all && !ready) all = false;
        }
        return all;
    }

    /**
     * Returns AdManager's text explaining why no ad is available.
     */
    public String getAdInfo(boolean needSwitchAd) {
        return adManager.getNoAdReason(needSwitchAd);
    }

    /**
     * Returns 0 when there is no manager, otherwise AdManager's session time.
     */
    public long getMinInterval() {
        return adManager == null ? 0 : adManager.getSessionTime();
    }

    /**
     * Same as getAdInfo, but for a set of ad types at one entrance.
     */
    public String getAdStatusText(int[] adTypes, int entranceType) {
        return adManager.getComposedNoAdReason(adTypes, entranceType);
    }

    public void pauseAds() {
        if (adManager == null)
            return;

        adManager.onPause();
    }

    public void resumeAds() {
        if (adManager == null)
            return;

        adManager.onResume();
    }

    /**
     * Listeners are added to the shared AdManager, so they outlive this instance until
     * removeAdListener is called.
     */
    public void setAdListener(AdEventListener2 adEventListener2) {
        if (adManager == null)
            return;

        adManager.addAdListener(adEventListener2);
    }

    public void removeAdListener(AdEventListener2 adEventListener2) {
        if (adManager == null)
            return;

        adManager.removeAdListener(adEventListener2);
    }

    /**
     * Refreshes the ad weight of each entrance from a fresh getEntrances call. Any exception,
     * including a null list, is printed and ends the loop.
     */
    public void reportAllEntrances() {
        try {
            List<EntranceConfig> entrances = getEntrances();

            for (EntranceConfig entrance : entrances) {
                notifyAdEvent(entrance.adType, entrance.entranceType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: store the activity, tell AdManager it started, set the config defaults, register
     * entrances once, then attach the collection manager. The stored activity is the one later
     * show calls pass to AdManager.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;

        adManager.onActivityStart(activity, getEntranceGroupId());

        RemoteConfigManager.getInstance().setDefaultsResource(getProxyType());

        // AdManager is a shared singleton, so only the first attach that finds it unregistered
        // builds the groups; later attaches and instances reuse them.
        if (!adManager.isRegistered()) {
            setupEntrances();
        }

        // The collection id is set before attach on each call, so it is in place when attach runs.
        CollectionManager.getInstance().setCollectionId(getCollectionId());
        CollectionManager.getInstance().attach(activity);
    }

    public void setNativeStyle(int adType, int entranceType, NativeAdStyle style) {
        if (adManager == null)
            return;

        adManager.setNativeStyle(adType, entranceType, style);
    }

    /**
     * Shows with no container and with isSimpleShow false.
     */
    public boolean showAd(int adType, int entranceType) {
        return showAdInGroup(null, adType, entranceType);
    }

    public boolean showAdInGroup(ViewGroup group, int adType, int entranceType) {
        return showAdInGroupChecked(group, adType, entranceType, false);
    }


    public boolean showAdInGroupChecked(ViewGroup group, int adType, int entranceType, boolean isSimpleShow) {
        if (adManager == null)
            return false;

        // Uses the activity stored by attachActivity, which is null if no attach has run yet.
        return adManager.showAdInternal(activity, group, adType, entranceType, isSimpleShow);
    }

    private void notifyAdEvent(int adType, int entranceType) {
        if (adManager == null)
            return;
        // Called per entrance by reportAllEntrances.
        adManager.refreshAdWeight(adType, entranceType);
    }

    public boolean showAnyAd(int[] adTypes, int entranceType) {
        return showAdInGroupForAny(null, adTypes, entranceType);
    }

    /**
     * AdManager chooses among the given ad types for the entrance; returns false without a
     * manager.
     */
    public boolean showAdInGroupForAny(ViewGroup group, int[] adTypes, int entranceType) {
        if (adManager == null)
            return false;

        return adManager.showComposedAd(activity, group, adTypes, entranceType);
    }

    /**
     * Returns -1 without a manager, otherwise the type AdManager picks from the array.
     */
    public int pickAdType(int[] adTypes, int entranceType) {
        if (adManager == null)
            return -1;

        return adManager.pickComposedAdType(adTypes, entranceType);
    }

    /**
     * Resets each entrance's ad count in AdManager; a null list returns quietly, and any other
     * exception is printed.
     */
    public void preloadAds() {
        try {
            List<EntranceConfig> entrances = getEntrances();
            if (entrances == null)
                return;

            for (EntranceConfig entrance : entrances) {
                adManager.resetAdCount(entrance.adType, entrance.entranceType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the provider's value for the key, or "" when there is no provider, when it has no
     * value, or when a call throws. Callers never get null.
     */
    protected String getAdUnitId(String key) {
        try {
            initHelper();
            if(adHelper != null){
                String adUnitId = adHelper.getValue(key);
                if(adUnitId!= null){
                    return adUnitId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
