/*
 * Coordinates every ad network behind one adapter (adSdk) as a lazily built singleton. A remote
 * JSON rule is parsed per detected country into show probabilities, weights, intervals and block
 * times, which are written to AdPreference. Show and load requests pass placement, two-second
 * full-screen and time-block checks before reaching the adapter. Adapter callbacks arrive in
 * adListener, are logged to Analytics and are re-dispatched to registered listeners on the UI
 * thread. init must run before getInstance, because the constructor reads the static context.
 * register then feeds the stored rule to updateAdRule, and onPause/onResume track foreground time
 * for session-based blocking.
 */
package ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads2.AdProxy;
import analytics.Analytics;
import analytics.PrivacyManager;
import ads.config.NativeAdStyle;
import com.galnono.AdConfig;
import com.galnono.AdInfoUtils;
import com.galnono.AdIntervalChecker;
import com.galnono.AdInvalidClickMonitor;
import com.galnono.AdLoadStats;
import com.galnono.AdLog;
import com.galnono.AdPlacementManager;
import com.galnono.AdPreference;
import com.galnono.AdScreenHelper;
import com.galnono.AdToast;
import com.galnono.AdUtils;
import com.galnono.CountryDetector;
import com.galnono.InfoPanel;
import com.galnono.ad.AdNativeUtils;
import com.galnono.config.RemoteConfigManager;
import promo.CrossPromotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    /**
     * Set only by init and read by the constructor, so calling getInstance before init hands a
     * null context to createAdapter and CountryDetector.
     */
    public static Context context;
    private static boolean initialized;
    /**
     * Starts true until init overrides it; while true, getBlockRemainingTime always returns 0, so
     * time blocking is off.
     */
    private static boolean debug = true;
    /**
     * Set by init or by the constructor when ActivityManager.isUserAMonkey() is true; while set,
     * isAdEnabled returns false and register returns at once.
     */
    private static boolean monkey;
    private static AdManager instance;
    private Activity activity;
    // Copied on write: a listener may remove itself while an event is dispatched.
    private List<ads2.AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Unlike listeners, these lists are plain ArrayLists; they are walked on the UI thread when
     * the matching event fires.
     */
    private List<ads2.AdLoadListener> loadListeners = new ArrayList<>();
    /**
     * Despite the name, these are told onAdRequested when a unit reports a reward, not when a
     * full-screen ad is requested.
     */
    private List<ads2.AdRequestListener> fullscreenListeners = new ArrayList<>();
    private List<ads2.AdOpenListener> startListeners = new ArrayList<>();
    private List<ads2.AdCloseListener> closeListeners = new ArrayList<>();
    private AdRule adRule;
    /**
     * Wall-clock time at construction; it is only used for the elapsed time logged by updateAdRule
     * and stays 0 in monkey mode.
     */
    private long initTime;
    /**
     * Uptime at which the current foreground stretch began; onResume resets it and getSessionTime
     * adds the time since it.
     */
    private long sessionStart = SystemClock.uptimeMillis();
    /**
     * Reference point for getResumeDuration; onResume moves it forward only when the gap since the
     * last resume exceeds the stored pause limit.
     */
    private long resumeTime = SystemClock.uptimeMillis();
    /**
     * Makes register run once; registerMode keeps the previewMode value from that call.
     */
    private boolean registered = false;
    private boolean registerMode = false;

    /**
     * Unit IDs for one ad channel, one array per format, each split from a semicolon-separated
     * remote string.
     */
    public class AdUnitConfig {
        String[] rewardedUnits;
        String[] interstitialUnits;
        String[] nativeUnits;
        String[] bannerUnits;
        String[] fallbackUnits;

        @Override
        public String toString() {
            // Builds one section per non-null array, for example rewarded {"a","b"} gives
            // "rewarded:a;b;". Later sections start with a newline even when earlier ones were
            // null, so the text can begin with "\n"; fallbackUnits is not printed.
            String str = "";
            if (rewardedUnits != null) {
                str += "rewarded:";
                for (String ru : rewardedUnits) {
                    str += ru + ";";
                }
            }
            if (interstitialUnits != null) {
                str += "\ninterstitial:";
                for (String iu : interstitialUnits) {
                    str += iu + ";";
                }
            }
            if (nativeUnits != null) {
                str += "\nnative:";
                for (String nu : nativeUnits) {
                    str += nu + ";";
                }
            }
            if (bannerUnits != null) {
                str += "\nbanner:";
                for (String bu : bannerUnits) {
                    str += bu + ";";
                }
            }
            return str;
        }
    }

    /**
     * Channel number to unit config; it is filled lazily by loadAdUnits on the first
     * getAdUnitConfig call that finds it empty.
     */
    private HashMap<Integer, AdUnitConfig> adUnitConfigs = new HashMap<>();
    /**
     * Keys in unitKey form, added when a unit opens and removed when it closes; List.remove drops
     * one occurrence, so two opens and one close leave one key behind.
     */
    private List<String> loadingUnits = new ArrayList<>();
    /**
     * True from a successful show of type 0 or 1 until that type closes or fails to show; read by
     * the guard in showAdInternal.
     */
    private boolean showing = false;
    /**
     * Set when the two-second guard refused a full-screen show, and cleared on the next attempt
     * that passes it; getComposedNoAdReason reports it as adShowingBlock.
     */
    private boolean showBlocked = false;
    /**
     * Uptime of the last successful type 0 or 1 show; the guard compares it against a 2000 ms
     * window.
     */
    private long lastShowTime = 0;

    private CountryDetector countryDetector;

    /**
     * Receives every adapter callback. Most handlers read the static instance and return early if
     * it is null, then forward to the private dispatchers, record timing on the proxy, and log
     * Analytics events only for proxies that report isSupported.
     */
    private ads2.AdEventListener adListener = new ads2.AdEventListener() {

        @Override
        public void onAdLoaded(AdProxy proxy, int adType, int ettype) {
            final AdManager manager = instance;
            if (manager == null) {
                return;
            }
            manager.onAdLoaded(adType, ettype);
            // Load statistics are updated after listeners have been queued, using the same proxy
            // and unit.
            AdLoadStats.getInstance().onAdLoaded(proxy, adType, ettype);
            AdLog.logError("AdManager", "admanager onAdLoaded adType " + adType + ", ettype " + ettype);
        }

        @Override
        public void onAdRewarded(AdProxy proxy, int adType, int ettype) {
            final AdManager manager = instance;
            if (manager == null) {
                return;
            }
            manager.onAdRewarded(adType, ettype);
        }

        @Override
        public void onAdClosed(AdProxy proxy, int adType, int ettype) {
            final AdManager manager = instance;

            // The showing flag is cleared before the null check, so a closed full-screen ad
            // unblocks the next show even without an instance.
            if (adType == 0 || adType == 1) {
                showing = false;
            }

            if (manager == null) {
                return;
            }
            manager.onAdClosed(adType, ettype);
            AdInvalidClickMonitor.onAdClosed(proxy, adType, ettype);
            AdIntervalChecker.getInstance().recordAdClose(proxy, adType, ettype);
        }

        @Override
        public void onAdOpened(AdProxy proxy, int adType, int ettype) {
            final AdManager manager = instance;
            if (manager == null) {
                return;
            }

            // The open time is recorded before notifying, so later duration queries for this
            // unit include it.
            proxy.recordOpenTime(adType, ettype, System.currentTimeMillis());

            manager.onAdOpened(adType, ettype);
            AdInvalidClickMonitor.onAdOpened(proxy, adType, ettype);

            // Unsupported proxies still reach listeners above, but no shown event is logged for
            // them.
            if (!proxy.isSupported()) {
                return;
            }

            Bundle b = new Bundle();
            b.putString("ad_channel", proxy.getProxyName());
            // The unit label joins type and slot, for example adType 0 and ettype 3 give "0_3",
            // matching unitKey.
            b.putString("ad_unit", adType + "_" + ettype);
            Analytics.getInstance().logEvent("admodule_ad_shown", b);
        }

        @Override
        public void onAdImpression(AdProxy proxy, int adType, int ettype) {
            final AdManager manager = instance;
            if (manager == null) {
                return;
            }

            // Recorded before the durations are read below, so getImpressionDelay covers this
            // impression.
            proxy.recordImpressionTime(adType, ettype, System.currentTimeMillis());

            manager.onAdImpression(adType, ettype);
            if (!proxy.isSupported()) {
                return;
            }

            Bundle b = new Bundle();
            b.putString("ad_channel", proxy.getProxyName());
            b.putString("ad_unit", adType + "_" + ettype);
            // Time from open to impression, taken from the timestamps the proxy recorded in
            // onAdOpened and just above.
            b.putLong("ad_act_open_dura", proxy.getOpenDelay(adType, ettype));
            b.putLong("ad_open_imp_dura", proxy.getImpressionDelay(adType, ettype));
            Analytics.getInstance().logEvent("admodule_ad_impression", b);
        }

        @Override
        public void onAdClicked(AdProxy proxy, int adType, int ettype) {
            // The whole handler is wrapped so that a failure in stats, preferences or analytics is
            // printed and does not reach the adapter.
            try {
                final AdManager manager = instance;
                if (manager == null) {
                    return;
                }

                proxy.recordClickTime(adType, ettype, System.currentTimeMillis());

                manager.onAdClicked(adType, ettype);
                AdLog.logError("AdManager", "onAdClicked " + adType + ", ettype " + ettype);
                if (!proxy.isSupported()) {
                    return;
                }

                Bundle b = new Bundle();
                b.putString("ad_channel", proxy.getProxyName());
                b.putString("ad_unit", adType + "_" + ettype);
                b.putLong("ad_act_open_dura", proxy.getOpenDelay(adType, ettype));
                b.putLong("ad_open_imp_dura", proxy.getImpressionDelay(adType, ettype));
                // The impression-to-click duration is attached only on the unit's first click,
                // when the proxy's count is exactly 1.
                if (proxy.getClickCount(adType, ettype) == 1) {
                    b.putLong("ad_imp_click_dura", proxy.getClickDelay(adType, ettype));
                }

                // Incremented before the daily check below, so the count compared against the
                // maximum includes this click.
                AdPreference.getInstance().incrementDailyClick(proxy.getProxyType());

                // check daily ad click
                long lastsendTime = AdPreference.getInstance().getDailyClickSendTime();
                // 24 h is 86,400,000 ms, which fits in an int.
                int clickBanTime = 24 * 60 * 60 * 1000; // 24H
                // Applies only to proxy type 0 and only while less than 24 h has passed since the
                // last daily click report.
                if (System.currentTimeMillis() - lastsendTime < clickBanTime && proxy.getProxyType() == 0) {
                    int maxClick = AdPreference.getInstance().getAdDailyClickMax();
                    // Equality means the ban event is logged once per window: with a maximum of 5,
                    // the fifth click logs it and the sixth, at count 6, does not.
                    if (AdPreference.getInstance().getDailyClickCount(proxy.getProxyType()) == maxClick) {
                        Analytics.getInstance().logEvent("admodule_ad_daily_click_ban", b);
                    }
                }

                Analytics.getInstance().logEvent("admodule_ad_click", b);

                AdInvalidClickMonitor.onLeftApplication(proxy, adType, ettype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdShowFailed(AdProxy proxy, int adType, int ettype) {
            final AdManager manager = instance;

            // As in onAdClosed, a failed full-screen show clears the guard before the instance
            // check, so later shows are not refused.
            if (adType == 0 || adType == 1) {
                showing = false;
            }

            if (manager == null) {
                return;
            }
            manager.onAdShowFailed(adType, ettype);
            if (!proxy.isSupported()) {
                return;
            }
            Bundle b = new Bundle();
            b.putString("ad_channel", proxy.getProxyName());
            b.putString("ad_unit", adType + "_" + ettype);
            Analytics.getInstance().logEvent("admodule_ad_show_failed", b);
        }
    };

    /**
     * Builds the adapter from the static context and attaches adListener before anything else, so
     * callbacks from the adapter always have a target.
     */
    private AdManager() {
        adSdk = AdapterBase.createAdapter(context);
        adSdk.setListener(adListener);

        if (ActivityManager.isUserAMonkey()) {
            monkey = true;
        }

        // On a country change the callback only logs when ads are enabled, a rule with an ad type
        // exists and the new country is not allowed; it changes no state.
        countryDetector = new CountryDetector(context, new CountryDetector.Callback() {
            @Override
            public void onCountryChanged(String newCountry) {
                try {
                    if (!TextUtils.isEmpty(newCountry) && isAdEnabled() && adRule != null
                            && !TextUtils.isEmpty(adRule.adType) && !isCountryAllowed(newCountry)) {
                        AdLog.logError("AdManager", "onDiffCountryDetected block ad, country " + newCountry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // In monkey mode construction stops here, leaving initTime at 0.
        if (monkey) {
            return;
        }
        initTime = System.currentTimeMillis();
    }

    /**
     * Reads the "ad_unit_ids" remote string and maps each known network key to a fixed channel
     * number; the numbers do not follow key order. A parse error part way leaves the channels
     * already stored, and an empty string leaves the map empty so the next getAdUnitConfig call
     * tries again.
     */
    private void loadAdUnits() {
        try {
            String units = RemoteConfigManager.getInstance().getString("ad_unit_ids");
            if (TextUtils.isEmpty(units)) {
                return;
            }

            JSONObject json = new JSONObject(units);
            if (json.has("admob")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("admob"));
                if (auc != null) {
                    adUnitConfigs.put(0, auc);
                }
            }
            if (json.has("facebook")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("facebook"));
                if (auc != null) {
                    adUnitConfigs.put(1, auc);
                }
            }
            if (json.has("unity")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("unity"));
                if (auc != null) {
                    adUnitConfigs.put(2, auc);
                }
            }
            if (json.has("toutiao")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("toutiao"));
                if (auc != null) {
                    adUnitConfigs.put(4, auc);
                }
            }
            if (json.has("huawei")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("huawei"));
                if (auc != null) {
                    adUnitConfigs.put(3, auc);
                }
            }
            if (json.has("ironsource")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("ironsource"));
                if (auc != null) {
                    adUnitConfigs.put(5, auc);
                }
            }
            if (json.has("applovin")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("applovin"));
                if (auc != null) {
                    adUnitConfigs.put(6, auc);
                }
            }
            if (json.has("start")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("start"));
                if (auc != null) {
                    adUnitConfigs.put(7, auc);
                }
            }
            if (json.has("hisavana")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("hisavana"));
                if (auc != null) {
                    adUnitConfigs.put(8, auc);
                }
            }
            if (json.has("yandex")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("yandex"));
                if (auc != null) {
                    adUnitConfigs.put(9, auc);
                }
            }

            if (json.has("pangle")) {
                AdUnitConfig auc = parseUnitConfig(json.getJSONObject("pangle"));
                if (auc != null) {
                    adUnitConfigs.put(10, auc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null unless at least one of the four keys holds a non-empty string; optString yields
     * "" for missing keys. String.split drops trailing empties, so "a;b;" becomes {"a","b"}. No
     * key fills fallbackUnits.
     */
    private AdUnitConfig parseUnitConfig(JSONObject json) {
        AdUnitConfig auc = null;

        boolean some = false;
        try {
            auc = new AdUnitConfig();
            String result = json.optString("rewarded");
            if (!TextUtils.isEmpty(result)) {
                auc.rewardedUnits = result.split(";");
                some = true;
            }

            result = json.optString("interstitial");
            if (!TextUtils.isEmpty(result)) {
                auc.interstitialUnits = result.split(";");
                some = true;
            }

            result = json.optString("native");
            if (!TextUtils.isEmpty(result)) {
                auc.nativeUnits = result.split(";");
                some = true;
            }
            result = json.optString("banner");
            if (!TextUtils.isEmpty(result)) {
                auc.bannerUnits = result.split(";");
                some = true;
            }
        } catch (Exception e) {
            auc = null;
            e.printStackTrace();
        }

        // An exception sets auc to null, so the result is null whether or not some was set first.
        if (!some) {
            return null;
        }

        return auc;
    }

    /**
     * Only the first call has effect; later calls with other debug or monkey values are ignored.
     * The static context and flags are stored before any helper is initialised, since the helpers
     * and the constructor read them.
     */
    public static void init(Context context, boolean debug, boolean mon) {
        if (initialized) {
            return;
        }
        AdManager.context = context;
        AdManager.debug = debug;
        AdManager.monkey = mon;

        AdLog.setDebugEnabled(debug);
        AdPreference.init(context);
        AdToast.init(context);
        AdConfig.init(context);
        CrossPromotion.init(context);

        AdPreference gp = AdPreference.getInstance();
        // Kept across launches once set; getBlockRemainingTime measures the ADB block from this
        // first-run time.
        if (gp.getAdInitTime() == 0) {
            gp.setAdInitTime(System.currentTimeMillis());
        }
        AdUtils.init(context);
        PrivacyManager.init(context, debug);
        RemoteConfigManager.init(context, AdManager.debug);
        AdManager.initialized = true;
        AdInvalidClickMonitor.init(context);

        AdNativeUtils.init(AdManager.context);
        AdNativeUtils.configure(AdManager.context, "E/VNkTbN1xwqG8eihl0t/KfcB8znqVQJx4oNwED2JyMjiLophv/F+zkIQLxVyfp4702DJKMEIbXb6FLANlxGF4But/nICMIpnU9M0eS3RoczZ27ZhjSAxzsnFHluc9QkhO1WYQcneqyVSLxC5TYeS3LzFh+otMnM37Q1vgArwKaZ4T9UTHJWcAHgdERaXq4sx/rd7Wup6Lu/75SzQ5l3/fu8rKCzgK+kzJTWmJBtQFUaWwJTs9CEi9M5+cEN2MDf4z40xiqaAnCTDUDtAsP/zKIvJqZpTkpQg2gBOPPc1esWoIZm0w1tOa5dVWDMda16SD4v825G2b6/04bd7kHg2qFhRyaJhA/RUHvLbRw8fvlBD7XA1yOsnlKQLnljo3yywGDvf76k0Dvlgj6CsytqpCOIuimG/8X7OQhAvFXJ+ni6bVsV305NKlzrkA0FZkXX7CCZd9wuQsFJubgG7jXAwp13LQIAmxuCEVi6VkVOZt1tzIA6OlRCq86+xvoYpud8tLi9vPjlWBkOElbHPlS633fTXuieco2WUybikmomJN0eYpB3Lk0uf6PepJDCs+mpG3uC7cHPjzJuNUjlOlI5uZWWPEdtUmWC6QzayNDSqwV8JfBHuKlVSMBfvrkYOYoUgj42YbzHyqzZoqQnjaWskNYubXjl5n2K1j1HWQJ+PzUkpDu/eumDlDZ5ywCd8Rwje3x8U/UrKLY94XyvJkxtIKd9aBZmCQ8KKpOS7aIOXu45Zo9nOcdwwnys8ZCmORVXqPVZ3eTpO9iCHt6kD2tpgSVGSIMMb2yJ28+SAi2EarxxYr8AAkdvzEWTHsm4Q5NFYODB0Hb/YnJ6UkGRy67Yab4+ozkOt5+ggjreDvP+H0H5HiPpD/0L04OvK8JhBq4pNiyilKkVVh9ER41jsVv01inY7ucZQ+fllJ/RJmJWRG5JPUlsmaKRdlovOvoG9DTbacpqt8UjrL78zC4T/N2ALlL5M1e8lkpEan4L8hrl1L1W4xXffPyb1nM7pj9HOoF0BPRS1+e9WOVkroEHJIp4Uz4UAzId3g78PjWvb2jN9tiOMt1jPmJuIyqF7y3qUdG2+3swpNKi4wgd4Bn2nMdGlht7gu3Bz48ybjVI5TpSObmjbZFb30VG0KMatdIzEVb5Q7VCqWG1VU1/A5SIS5TxmT1Ay8yyN+nxUNliuRq4HXFZX21Cs7BEZJTcFB19DACIHTIllq8dfER1mJTXbcQAVF5jAuQUeRSk1zcGoE2MX/bj4eHRzgrtXLpjQxeJ2u0APAaWcL3pEX0YdLs1jcCj2L5qBXSuVUEBfWGYRrIrMo+/E5W2+0x2ruc6ZJle5IGhq186UHeJuT9ax00laLDE79BWpF2iwmy2C4m7SNd8LynuMHk8pvdjc8oOJiKFm+lGJfnMp+wa6tgxDmVkwt83wk9+XqVlN09FoYuAFR1rV94khddW7LeaL/a/6eT7Ik0gWfuBXVtY7p1p+U11cXS3ZuFXI98Ci0ncC/R1XF+Ol+YGb7h/Xvs5TjPe3UDzR4mTJUveQLHmU2dAgB0+zof70xWqEglcMmoz7E0cOZabHwuS3CLqx36N7z03UlZM0KZUh2WQFS9DEIW4c60X99sz8GoRvVFZWtX9PZSAfI+RLzlpVtZrQBTc/WQCqA1plCkyQEE8fu+IVYdY/DRUOaxkzfa0ufAAtBie4Oj+3F7KdNwGhX7baeY9Y+53S3rYIX5Wa85x11EFyASjC8NFtsLkla6TFUOliwAR6o82vB7qQsNZoRmhjfk56D0SXMVEQiUihX6zAZifRITWvNEoc/Y3JAV2d+l/JBt7lpAF7T9HkG9FuHATbxtU3PkSuCQFL/cG2gj9oupbH63AEnYcDuuMLO0eP+bu5vyRPO/JcSsRRmIV6wOJJk+qZnJrVB7OmYFsOtvLsQB33UGm+gFqe6vcJ9q0p32JQ21LiPjBsxsgY35/n73LsggKbsXb564b3T+vSYR5E7zRRi0MKzRioVqW/BT1XXahWFdqhg+G6dWmVt/bdG4nQx3RGFXlPQBC6mKXqqer6UpwcLdbvu/c8hVii+XHfqfRQFRCbMh+6TSuzb8vAzTqbIXEk8FUr8+8t7v3AlRwuNSXx5WAf6hj0EaBt5O9+p2+zPITMQD/phMQMsX0L165N92+9hYArKPLn/s5jXvoNsRecE8ix6DgIlobQqkmTSjmWqbklolaMB4GRV3QLowM2EFkmEWK8+N61T4CFl5N/ev1IehvL5Kw2lv7SFoXFrpPXzeabs+zd50wZR6fOzAXcKt/7SFwWEVrQwFnuv1ynEKxypuXJ0MoMIk2WyIg5iXEHlKRFqwT+Sz4BodSfopcGeOZtsQFA5qO/fygpQvgvX4Rq5v2qKtjKR3OB04RSI/H22c8eyZxXpoD4UQke2j0iHAiioF+MHyoVVHkmAMOfCtaDafnHIIF1dfCt+47DzMqrMhbdH2GbY5h5OSqrYNq1i4zbq7MCA1H+6wzhXJP3/4ZdKL+5yxvhQDM3ENR8OcQWDN3HAp09Ty6GgVQs5e7m3h7I6ZvQo04U/AWIMCNwyRHCuYRX8wrULgRlP1A60KqvjjC28Ela1tbnuiWYRkSv8EelulNpAhiU1o9qF9jgXHzMKZRJ6Fa41RT9HqLKgIiMNB1uNv5ONg6LMLa+l4k+E5xaO/0qNWZETkp4Edm0RaYQMRRy2BHZFltIxk6FuoL4+QudFUkRm7MpGOSuDHB3iN5mmhvwT02QoJ821HFp4kzuqCqH1EmcOondszcSwAegRUS5VKOXpAAZv9XbsR3nT8UEd8FNXQrYxTKwuezYDgOzxWzn/8Qqhw0YOCV1xBFcSLl9L9U/DvU+D8YFmSSFsGeTqS1BqAJuRED00YmOzLl9hO2UNbwt+FSQ8oJpnUvxHYSF5ETPBafGF2laWZ5W2sDQoUmdrfPmiZH7KHCSdk/GQXeVKE5gUVs7XY/kBRimIWWVUoZYRzcoTByiugyvDjtBcGWjknrHPkjlLrF3HlasBtkYwBUkuAo01kA6jnte/dCea7ziauRq8+aB4HO8iAFCYf3UUZPp8rDQZz1qr5UxW3IrQNEnSuogjLIUUOcA5n8yMf1jhMmK7odVyq7XowllfXSNTQgQYFo7+wJxCYlUMLeR5S5Z3LtwWP4Fooh4xn3+2zeTcmsmxs=");
    }

    /**
     * Exclusions win over inclusions, and "*" allows every country. For example, with countryCode
     * "US,CA" and excludes "CA", "CA" is refused and "US" allowed; an empty country or no rule
     * gives false.
     */
    private boolean isCountryAllowed(String country) {
        if (!TextUtils.isEmpty(country) && adRule != null) {
            if (isCountryInList(adRule.excludedCountries, country)) {
                return false;
            }

            if (("*".equalsIgnoreCase(adRule.countryCode)) || isCountryInList(adRule.countryCode, country)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loading key is removed on the calling thread, then listeners run on the UI thread; an
     * exception from one listener stops the remaining ones in that pass.
     */
    private void onAdClosed(final int adType, final int ettype) {
        loadingUnits.remove(unitKey(adType, ettype));
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ads2.AdEventListener2 listener : listeners) {
                        listener.onAdClosed(adType, ettype);
                    }
                    for (ads2.AdCloseListener closeListener : closeListeners) {
                        closeListener.onAdClosed(adType, ettype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Impressions go only to the general listeners; no typed list receives them.
     */
    private void onAdImpression(final int adType, final int ettype) {
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ads2.AdEventListener2 listener : listeners) {
                        listener.onAdImpression(adType, ettype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clicks go only to the general listeners, and this dispatcher has no try block around them.
     */
    private void onAdClicked(final int adType, final int ettype) {
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ads2.AdEventListener2 listener : listeners) {
                    listener.onAdClicked(adType, ettype);
                }
            }
        });
    }

    /**
     * The unit key is added here and removed in onAdClosed, so the list holds units whose ads are
     * open.
     */
    private void onAdOpened(final int adType, final int ettype) {
        loadingUnits.add(unitKey(adType, ettype));
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ads2.AdEventListener2 listener : listeners) {
                        listener.onAdOpened(adType, ettype);
                    }
                    for (ads2.AdOpenListener startListener : startListeners) {
                        startListener.onAdOpened(adType, ettype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Show failures go only to the general listeners.
     */
    private void onAdShowFailed(final int adType, final int ettype) {
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ads2.AdEventListener2 listener : listeners) {
                        listener.onAdShowFailed(adType, ettype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A reward reaches the general listeners first, then fullscreenListeners as onAdRequested.
     */
    private void onAdRewarded(final int adType, final int ettype) {
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ads2.AdEventListener2 listener : listeners) {
                        listener.onAdRewarded(adType, ettype);
                    }
                    for (ads2.AdRequestListener fullscreenListener : fullscreenListeners) {
                        fullscreenListener.onAdRequested(adType, ettype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks the "rule" array and keeps the rules whose "country" list holds the detected country
     * or equals "*". Header fields are copied from each match until a country-specific match has
     * been seen. The latest non-empty adprob list replaces earlier ones, and the loop stops at the
     * first country-specific rule with a non-empty list. Missing header keys default to the values
     * copied from an earlier match.
     */
    private AdRule parseAdRule(String adRuleJson) {
        if (adRuleJson == null) {
            return null;
        }
        AdRule adRule = new AdRule();
        String countryCode;
        JSONObject json;
        try {
            List<AdProbability> rules = new ArrayList<>();
            // An empty detected country never matches a list, so only "*" rules apply then.
            countryCode = countryDetector.getCountry();
            boolean hasTargetCountry = false;

            json = new JSONObject(adRuleJson);
            JSONArray rulesJson = json.optJSONArray("rule");

            // A missing "rule" array makes rulesJson null; the call throws, and the catch returns
            // null.
            final int ruleLen = rulesJson.length();
            JSONObject ruleJson;
            for (int i = 0; i < ruleLen; ++i) {
                ruleJson = rulesJson.optJSONObject(i);
                if (ruleJson == null) {
                    continue;
                }

                String countryName = ruleJson.optString("country");
                // Defaults come from adRule, which holds an earlier match's values. With [{"*", ad
                // "x", adprob A}, {"US", adprob B}] and country US, the second rule inherits ad
                // "x", sets countryCode "US", takes B and ends the loop.
                String adName = ruleJson.optString("ad", adRule.adType);
                long timeLimit = ruleJson.optLong("time", adRule.timeLimit);
                long minuteLimit = ruleJson.optLong("minute_time", adRule.minuteLimit);
                long restoreVersion = ruleJson.optLong("restore_version", adRule.restoreVersion);
                // A rule whose country list holds the detected country counts as country-specific;
                // "*" matches anyone but never sets hasTargetCountry.
                boolean isTargetRule = isCountryInList(countryName, countryCode) || "*".equals(countryName); // default rule

                if (isTargetRule) {
                    boolean firstRule = false;
                    if (!isCountryInList(countryName, countryCode)) {
                        firstRule = false;
                    } else {
                        firstRule = true;
                    }

                    List<AdProbability> probs = new ArrayList<>();

                    // If a country rule with an empty adprob comes first, it fixes the header, and
                    // a later "*" rule can still supply the probabilities.
                    if (!hasTargetCountry) {
                        adRule.countryCode = countryName;
                        adRule.adType = adName;
                        adRule.timeLimit = timeLimit;
                        adRule.minuteLimit = minuteLimit;
                        adRule.restoreVersion = restoreVersion;
                    }

                    if (firstRule) {
                        hasTargetCountry = true;
                    }
                    JSONArray prlist = ruleJson.optJSONArray("adprob");
                    if (prlist != null && prlist.length() > 0) {
                        int prlen = prlist.length();
                        for (int pi = 0; pi < prlen; pi++) {
                            JSONObject prjson = prlist.optJSONObject(pi);
                            if (prjson != null) {
                                int adType = prjson.optInt("adtype");
                                int ettype = prjson.optInt("ettype");
                                // Missing probinit or probinc become 0; weight stays at -1 as a
                                // "not given" marker, which applyAdProbabilities skips.
                                double probinit = prjson.has("probinit") ? prjson.optDouble("probinit") : 0;
                                double probinc = prjson.has("probinc") ? prjson.optDouble("probinc") : 0.0;
                                double weight = -1;
                                if (prjson.has("weight")) {
                                    weight = prjson.optDouble("weight");
                                }

                                // A missing priority or preload gives null, which
                                // applyAdProbabilities treats as "leave the stored value".
                                String priority = prjson.optString("priority", null);
                                String preload = prjson.optString("preload", null);
                                AdProbability prx = new AdProbability(adType, ettype, (float) probinit, (float) probinc, (float) weight, priority, preload);

                                if (prjson.has("interval")) {
                                    // The remote value is in seconds and is stored in
                                    // milliseconds, so 30 becomes 30000.
                                    prx.interval = prjson.optLong("interval", 0) * 1000;
                                }

                                if (prjson.has("playblock")) {
                                    prx.playBlock = prjson.optLong("playblock", 0) * 1000;
                                }

                                if (prjson.has("coldblock")) {
                                    prx.coldBlock = prjson.optLong("coldblock", 0) * 1000; // seconds
                                }

                                if (prjson.has("fvadonlineprob")) {
                                    prx.fvOnlineProb = (float) prjson.optDouble("fvadonlineprob");
                                }

                                if (prjson.has("fvadofflineprob")) {
                                    prx.fvOfflineProb = (float) prjson.optDouble("fvadofflineprob");
                                }

                                if (prjson.has("fvadunloadprob")) {
                                    prx.fvUnloadProb = (float) prjson.optDouble("fvadunloadprob");
                                }
                                probs.add(prx);
                            }
                        }
                    }
                    AdLog.logError("AdManager", "updateAdRule:" + i + " " + countryName + " " + adName + " " + timeLimit + " CountryZipCode=" + countryCode + " " + rules.size());
                    if (probs.isEmpty() == false) {
                        rules = probs;
                    }

                    // Only a country-specific rule with probabilities ends the search; a "*" rule
                    // lets later rules still override it.
                    if (firstRule && probs.isEmpty() == false) {
                        break;
                    }
                }
            }

            adRule.probabilities = rules;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Read outside the first try, so a rule is built first; if the detected country is
        // excluded, null is returned and updateAdRule keeps the previous rule.
        try {
            adRule.excludedCountries = json.optString("excludes");
            if (isCountryInList(adRule.excludedCountries, countryCode)) {
                AdLog.logError("AdManager", "exclude block country ad " + countryCode);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adRule;
    }

    /**
     * Writes each field of each unit to AdPreference only when it differs from the stored value.
     * The current probability is raised to the initial one but never lowered: with init 0.3, a
     * current 0.1 becomes 0.3 while 0.5 stays.
     */
    private synchronized void applyAdProbabilities(List<AdProbability> probs) {
        if (probs == null) {
            return;
        }

        for (AdProbability adProbability : probs) {
            float prob = AdPreference.getInstance().getInitProb(adProbability.adType, adProbability.etType);
            if (prob != adProbability.initProb) {
                AdPreference.getInstance().setInitProb(adProbability.adType, adProbability.etType, adProbability.initProb);
            }

            float incPro = AdPreference.getInstance().getIncrementProb(adProbability.adType, adProbability.etType);
            if (incPro != adProbability.incProb) {
                AdPreference.getInstance().setIncrementProb(adProbability.adType, adProbability.etType, adProbability.incProb);
            }

            float currentProb = AdPreference.getInstance().getCurrentProb(adProbability.adType, adProbability.etType);
            if (currentProb < adProbability.initProb) {
                AdPreference.getInstance().setCurrentProb(adProbability.adType, adProbability.etType, adProbability.initProb);
            }

            float currentWeight = AdPreference.getInstance().getWeight(adProbability.adType, adProbability.etType);
            // A negative weight, the parse default, leaves the stored weight alone.
            if (adProbability.weight >= 0 && adProbability.weight != currentWeight) {
                AdPreference.getInstance().setWeight(adProbability.adType, adProbability.etType, adProbability.weight);
            }

            String cp = AdPreference.getInstance().getPriority(adProbability.adType, adProbability.etType);
            if (adProbability.priority != null && !adProbability.priority.equalsIgnoreCase(cp)) {
                AdPreference.getInstance().setPriority(adProbability.adType, adProbability.etType, adProbability.priority);
            }

            String pl = AdPreference.getInstance().getPreload(adProbability.adType, adProbability.etType);
            if (adProbability.preload != null && !adProbability.preload.equalsIgnoreCase(pl)) {
                AdPreference.getInstance().setPreload(adProbability.adType, adProbability.etType, adProbability.preload);
            }

            long interval = AdPreference.getInstance().getIntervalMillis(adProbability.adType, adProbability.etType);
            // Only non-negative intervals are written; playBlock and coldBlock below have no such
            // check and are written whenever they differ.
            if (adProbability.interval >= 0 && interval != adProbability.interval) {
                AdPreference.getInstance().setIntervalMillis(adProbability.adType, adProbability.etType, adProbability.interval);
            }

            long playblock = AdPreference.getInstance().getPlayingBlock(adProbability.adType, adProbability.etType);
            if (adProbability.playBlock != playblock) {
                AdPreference.getInstance().setPlayingBlock(adProbability.adType, adProbability.etType, adProbability.playBlock);
            }

            long coldblock = AdPreference.getInstance().getColdStartBlock(adProbability.adType, adProbability.etType);
            if (adProbability.coldBlock != coldblock) {
                AdPreference.getInstance().setColdStartBlock(adProbability.adType, adProbability.etType, adProbability.coldBlock);
            }

            float fvprob = AdPreference.getInstance().getFvOnlineProb(adProbability.adType, adProbability.etType);
            if (fvprob != adProbability.fvOnlineProb) {
                AdPreference.getInstance().setFvOnlineProb(adProbability.adType, adProbability.etType, adProbability.fvOnlineProb);
            }

            fvprob = AdPreference.getInstance().getFvOfflineProb(adProbability.adType, adProbability.etType);
            if (fvprob != adProbability.fvOfflineProb) {
                AdPreference.getInstance().setFvOfflineProb(adProbability.adType, adProbability.etType, adProbability.fvOfflineProb);
            }

            fvprob = AdPreference.getInstance().getFvUnloadProb(adProbability.adType, adProbability.etType);
            if (fvprob != adProbability.fvUnloadProb) {
                AdPreference.getInstance().setFvUnloadProb(adProbability.adType, adProbability.etType, adProbability.fvUnloadProb);
            }

        }

        // Marked after the first set of probabilities has been applied.
        if (!AdPreference.getInstance().isAdInitialized()) {
            AdPreference.getInstance().markAdInitialized();
        }
    }

    /**
     * Sends at most one network event per 24 h by the stored time. The ADB event also needs a
     * non-debug build, ADB enabled and USB charging all at once.
     */
    private void reportNetworkStatus() {
        try {
            long lassent = AdPreference.getInstance().getSchemaDailyTime();
            if (System.currentTimeMillis() - lassent > 24 * 60 * 60 * 1000) {
                Bundle b = new Bundle();
                b.putBoolean("network", AdUtils.isNetworkAvailable(context));
                Analytics.getInstance().logEvent("ad_schema8", b);
                AdPreference.getInstance().setSchemaDailyTime(System.currentTimeMillis());

                if (!isDebug()) {
                    if (AdUtils.isAdbEnabled(context) && AdUtils.isUsbCharging(context)) {
                        Analytics.getInstance().logEvent("admodule_adb_enabled", null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below 24 h since the last report nothing happens. From 24 h to 48 h, non-zero per-proxy
     * counts are reported, then counts are reset and the time restamped. Beyond 48 h they are
     * reset without a report. For example, 30 h gives a report and 50 h a silent reset.
     */
    private void checkDailyClicks() {
        try {
            long lastreporttime = AdPreference.getInstance().getDailyClickSendTime();
            long diff = System.currentTimeMillis() - lastreporttime;
            // 48 h is 172,800,000 ms, still within int range.
            if (diff >= 24 * 60 * 60 * 1000 && diff <= 48 * 60 * 60 * 1000) {
                Bundle b = new Bundle();
                boolean valid = false;
                for (AdProxy proxy : adSdk.getAdapters()) {
                    int count = AdPreference.getInstance().getDailyClickCount(proxy.getProxyType());
                    if (count > 0) {
                        b.putInt(proxy.getProxyName(), count);
                        valid = true;
                    }
                }

                if (valid) {
                    Analytics.getInstance().logEvent("admodule_ad_daily_click", b);
                }
                AdPreference.getInstance().setDailyClickSendTime(System.currentTimeMillis());
                AdPreference.getInstance().resetDailyClicks(adSdk.getAdapters());
                AdLog.logError("AdManager", "checkDailyInfo send daily click");
            } else if (diff > 48 * 60 * 60 * 1000) {
                AdPreference.getInstance().setDailyClickSendTime(System.currentTimeMillis());
                AdPreference.getInstance().resetDailyClicks(adSdk.getAdapters());
                AdLog.logError("AdManager", "checkDailyInfo clear daily info");
            }

            reportNetworkStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on commas, trims each entry and compares without case, so "us, ca" matches "CA"; an
     * empty list or code gives false.
     */
    private boolean isCountryInList(String countryList, String countryCode) {
        if (TextUtils.isEmpty(countryList) || TextUtils.isEmpty(countryCode)) {
            return false;
        }

        // Unreachable in practice, since TextUtils.isEmpty already returns true for null.
        if (countryList == null) {
            return false;
        }

        try {
            String[] countries = countryList.split(",");
            if (countries != null) {
                for (String country : countries) {
                    String current = country.trim();
                    AdLog.logError("AdManager", "check country " + current);
                    if (countryCode.equalsIgnoreCase(current)) {
                        AdLog.logError("AdManager", "find same country " + current);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Same "type_slot" form as the ad_unit analytics value, for example "2_5".
     */
    private String unitKey(int adType, int ettype) {
        return adType + "_" + ettype;
    }

    /**
     * Not synchronized; the first call builds the instance and needs the context from init.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    /**
     * Instance initializers run before the constructor body whatever their position, so this null
     * is replaced when the constructor creates the adapter.
     */
    private AdapterBase adSdk = null;

    /**
     * Returns the first failing check, in the order network, time block, adapter readiness,
     * enabled, then probResult. It falls back to "unloaded" when none apply, and exceptions give
     * "exception".
     */
    public String getNoAdReason(boolean probResult) {
        String reason = "unloaded";
        try {
            if (!AdUtils.isNetworkAvailable(context)) {
                reason = "noNetwork";
            } else if (isTimeBlocked()) {
                reason = "timePolicyLimit";
            } else if (!isAdInited()) {
                reason = "adUninited";
            } else if (!isAdEnabled()) {
                reason = "adDisable";
            } else if (probResult) {
                reason = "probability";
            }
        } catch (Exception e) {
            e.printStackTrace();
            reason = "exception";
        }

        return reason;
    }

    /**
     * Tries each type in turn and stops at the first reason other than "unloaded". Network and
     * time-block failures therefore end the loop at the first type, and an empty array returns
     * "unloaded".
     */
    public String getComposedNoAdReason(int[] adTypes, int ettype) {
        String reason = "unloaded";
        try {
            for (int adType : adTypes) {

                if (!AdUtils.isNetworkAvailable(context)) {
                    reason = "noNetwork";
                } else if (isTimeBlocked()) {
                    reason = "timePolicyLimit";
                } else if (!AdIntervalChecker.getInstance().canShowNow(adType, ettype)) {
                    reason = "unitInterval";
                } else if (!AdPlacementManager.getInstance().isUnitEnabled(adType, ettype)) {
                    reason = "unitTimeBlock";
                } else if (showBlocked) {
                    reason = "adShowingBlock";
                } else {
                    boolean probResut = canShowAd(adType, ettype);
                    reason = getNoAdReason(probResut);
                }

                if (!reason.equals("unloaded")) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reason = "exception";
        }
        return reason;
    }

    /**
     * Stored play time plus foreground time since the last resume. onPause saves this total and
     * onResume restarts sessionStart, so time spent in the background is not counted.
     */
    public long getSessionTime() {
        // For example, 600,000 ms stored at the last pause plus 120,000 ms since the last resume
        // gives 720,000 ms.
        return AdPreference.getInstance().getPlayingTime() + (SystemClock.uptimeMillis() - sessionStart);
    }

    /**
     * The rule's block starts from the hour limit, and a positive minute limit overrides it: 1
     * hour gives 3,600,000 ms, but 10 minutes replaces it with 600,000 ms.
     */
    public long getBlockRemainingTime() {
        long block = AdPreference.getInstance().getBlockHour() * 60L * 60L * 1000L;
        long minBlock = AdPreference.getInstance().getBlockMinutes() * 60L * 1000L;
        if (minBlock > 0) {
            block = minBlock;
        }

        try {
            long adbBlock = RemoteConfigManager.getInstance().getLong("Ad_ADB_Block_Time_M");
            // The ADB branch applies only outside debug or inner-test builds, when the rule sets
            // no block and the remote minutes value is positive.
            if (!AdUtils.isDebugOrInnerTest() && block == 0 && adbBlock > 0) {
                if ((AdUtils.isAdbEnabled(context) || AdUtils.isUsbCharging(context))) {
                    adbBlock = adbBlock * 60 * 1000;
                    AdLog.logError("AdManager", "set ADB block time mins " + adbBlock);
                    // Measured from the first-run time by wall clock, not session time; with 30
                    // minutes configured and first run 10 minutes ago, 20 minutes remain.
                    block = adbBlock - (System.currentTimeMillis() - AdPreference.getInstance().getAdInitTime());
                } else {
                    block = block - getSessionTime();
                }
            } else {
                block = block - getSessionTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            block = 0;
        }

        // Negative remainders become 0, and debug always yields 0.
        return !debug && block > 0 ? block : 0;
    }

    public String getRuleJson() {
        return ruleJson;
    }

    /**
     * The last rule string that updateAdRule accepted; an identical string, compared without case,
     * is skipped.
     */
    private String ruleJson;

    /**
     * Applies the unit's stored increment once, through onWeightChanged.
     */
    public void refreshAdWeight(int adType, int ettype) {
        onWeightChanged(adType, ettype, AdPreference.getInstance().getIncrementProb(adType, ettype));
    }

    /** Each report raises the unit's show probability by weight, its increment, up to certain. */
    public void onWeightChanged(int adType, int ettype, float weight) {
        float current = AdPreference.getInstance().getCurrentProb(adType, ettype);
        // For example, a current 0.9 plus 0.2 is capped at 1.0.
        AdPreference.getInstance().setCurrentProb(adType, ettype, Math.min(1f, current + weight));
    }

    /**
     * False in monkey mode; otherwise the adapter decides.
     */
    public boolean isAdEnabled() {

        if (monkey) {
            return false;
        }

        return adSdk.isAnyAdapterShowing();
    }

    public boolean isAdInited() {
        return adSdk.isAnyAdapterReady();
    }


    /**
     * Checks only the placement switch and the adapter's ready state; stored probabilities are not
     * consulted here.
     */
    public boolean canShowAd(int ad, int ettype) {
        if (!AdPlacementManager.getInstance().isUnitEnabled(ad, ettype)) {
            return false;
        }

        return adSdk.hasAvailableAd(ad, ettype);

    }

    public boolean isPolicyActive() {
        return AdPreference.getInstance().isAdRemoved();
    }

    public boolean isRegisterMode() {
        return registerMode;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Blocked while any time remains from getBlockRemainingTime, which is never the case in debug.
     */
    public boolean isTimeBlocked() {
        long remaining = getBlockRemainingTime();
        return remaining > 0;
    }

    /**
     * Does nothing, silently, when ads are disabled or the unit is switched off.
     */
    public void requestAd(int adType, int ettype) {

        if (!isAdEnabled()) {
            return;
        }

        if (!AdPlacementManager.getInstance().isUnitEnabled(adType, ettype)) {
            return;
        }

        adSdk.triggerAdapters(adType, ettype);
    }


    /**
     * The placement check runs inside the UI-thread task, so loads for a switched-off unit are
     * dropped at dispatch time.
     */
    public void onAdLoaded(final int adType, final int ettype) {
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!AdPlacementManager.getInstance().isUnitEnabled(adType, ettype)) {
                        return;
                    }

                    for (ads2.AdEventListener2 listener : listeners) {
                        listener.onAdLoaded(adType, ettype);
                    }

                    for (ads2.AdLoadListener loadListener : loadListeners) {
                        loadListener.onAdLoaded(adType, ettype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the total foreground time so the next getSessionTime starts from it; the adapter's
     * loadAll is then called.
     */
    public void onPause() {
        if (sessionStart > 0) {
            long duration = getSessionTime();
            AdPreference.getInstance().setPlayingTime(duration);
        }

        adSdk.loadAll();
        Analytics.getInstance().onPause();
    }

    /**
     * The check uses the time since the last resume, which includes foreground time before the
     * pause. With a 60,000 ms limit, a resume at 0, a pause at 40,000 and a resume at 90,000, the
     * 90,000 ms gap exceeds the limit and resumeTime is reset.
     */
    public void onResume() {

        AdLog.logError("AdManager", "Admanager onResume");
        long n = SystemClock.uptimeMillis();
        long limit = AdPreference.getInstance().getAdPauseLimitTime();// get ads pause limit time
        if (limit > 0 && (n - sessionStart > limit)) {
            resumeTime = n;
            AdLog.logError("AdManager", "Reset cold start time: " + resumeTime + ", time " + (resumeTime - sessionStart) + ", limit:" + AdPreference.getInstance().getAdPauseLimitTime());
        }

        // Updated only after the check above, which needs the previous value.
        sessionStart = n;

        adSdk.releaseAll();
        Analytics.getInstance().onResume();
    }

    /**
     * Configures the adapter for each entrance group, then applies the stored remote rule.
     * registered becomes true even if that rule is rejected, so later calls do nothing.
     */
    public void register(List<EntranceGroup> entrances, boolean previewMode) {
        if (monkey || registered) {
            return;
        }

        for (EntranceGroup group : entrances) {
            adSdk.configureAdapters(group.proxyType, group.defaultUnit, group.entrances, previewMode);
        }

        AdLog.logError("AdManager", "register: " + RemoteConfigManager.getInstance().getString(RemoteConfigManager.getSchemaName()));
        String json = RemoteConfigManager.getInstance().getString(RemoteConfigManager.getSchemaName());
        if (json != null) {
            updateAdRule(json);
        }

        registered = true;
        registerMode = previewMode;
    }

    public void removeAdListener(ads2.AdEventListener2 listener) {
        if (listener != null) {
            // Removes every entry equal to the listener; addAdListener accepts duplicates, so they
            // all go at once.
            listeners.removeIf(el -> el.equals(listener));
        }
    }

    /**
     * Puts the unit's current probability back to its initial value.
     */
    public void resetAdCount(int adType, int ettype) {
        AdPreference.getInstance().setCurrentProb(adType, ettype, AdPreference.getInstance().getInitProb(adType, ettype));
    }

    /**
     * Prepares the adapters, starts analytics, runs the daily click check, shows the screen helper
     * on the UI thread and starts country detection, then keeps the activity for getActivity.
     */
    public void onActivityStart(final Activity activity, int position) {
        adSdk.prepareAdapters(activity, position);

        Analytics.getInstance().onActivityStart(activity);
        checkDailyClicks();
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdScreenHelper.show(activity);
            }
        });
        countryDetector.detect();

        this.activity = activity;
    }

    private InfoPanel infoPanel;

    /**
     * A message already waiting in AdInfoUtils is shown on the new panel straight away.
     */
    public void setAdInfo(InfoPanel infoPanel) {
        this.infoPanel = infoPanel;

        if (AdInfoUtils.sMsg != null) {
            infoPanel.message = AdInfoUtils.sMsg;
            infoPanel.setType(AdInfoUtils.sType);
            infoPanel.show();
        }
    }

    /**
     * Only adType 2 forwards the style. Other types are ignored.
     */
    public void setNativeStyle(int adType, int ettype, NativeAdStyle style) {
        switch (adType) {
            case 2:
                adSdk.setNativeStyle(adType, ettype, style);
                break;
        }
    }

    public boolean showAd(Activity activity, ViewGroup container, int adType, int ettype) {
        return showAdInternal(activity, container, adType, ettype, false);
    }

    /**
     * Only types 0 and 1 are guarded. A show is refused when one is still marked open and the last
     * success was under 2000 ms ago: a success at 1000 blocks a try at 2500, but one at 3500
     * passes even if the first ad is still open.
     */
    public boolean showAdInternal(Activity activity, ViewGroup container, int adType, int ettype, boolean force) {
        if (!AdPlacementManager.getInstance().isUnitEnabled(adType, ettype)) {
            return false;
        }

        if ((adType == 0 || adType == 1)
                && showing && (SystemClock.uptimeMillis() - lastShowTime < 2000)) {
            showBlocked = true;
            Analytics.getInstance().logEvent("admodule_ad_shown_block", null);
            AdLog.logError("AdManager", "showAd failed. Ad is showing now!!!");
            return false;
        }

        // Any attempt of these types that gets past the guard clears the earlier refusal.
        if (adType == 0 || adType == 1) {
            showBlocked = false;
        }

        boolean result = adSdk.showAd(activity, container, adType, ettype, force);

        if (result) {
            if (adType == 0 || adType == 1) {
                showing = true;
                lastShowTime = SystemClock.uptimeMillis();
            }

            // The interval checker sees only successful shows of any type.
            AdIntervalChecker.getInstance().recordAdShown(adType, ettype);
        }
        return result;
    }

    /**
     * Shows the weighted pick if it is ready; otherwise it requests that type and tries the other
     * types with positive weight in array order. Each type that is not ready is requested along
     * the way. If the pick is -1, it returns false with no fallback.
     */
    public boolean showComposedAd(Activity activity, ViewGroup container, int[] adTypes, int ettype) {
        int adType = pickComposedAdType(adTypes, ettype);
        if (adType < 0) {
            return false;
        }

        if (canShowAd(adType, ettype)) {
            return showAd(activity, container, adType, ettype);
        } else {
            requestAd(adType, ettype);
        }

        // alter adtype
        for (int type : adTypes) {

            if (type == adType) {
                continue;
            }

            float weight = AdPreference.getInstance().getWeight(type, ettype);

            if (weight <= 0) {
                continue;
            }

            if (canShowAd(type, ettype)) {
                AdLog.logError("AdManager", "showComposeAd alter " + type);
                return showAd(activity, container, type, ettype);
            } else {
                requestAd(type, ettype);
            }
        }

        AdLog.logError("AdManager", "showComposedAd not ad ready");

        return false;
    }


    /**
     * Stores the block limits and probabilities, applies the restore version and then swaps in the
     * rule and the adapter unit. ruleJson is recorded last, so a rule that failed or was rejected
     * is parsed again when the same string arrives.
     */
    public void updateAdRule(String adrulejson) {
        try {
            if (adrulejson == null || adrulejson.equalsIgnoreCase(this.ruleJson)) {
                return;
            }

            AdRule rule = parseAdRule(adrulejson);
            if (rule == null) {
                return;
            }

            // An empty ad type keeps the previous rule and its preferences unchanged.
            if (TextUtils.isEmpty(rule.adType)) {
                AdLog.logError("AdManager", "updateAdRule adRule block");
                return;
            }

            AdPreference.getInstance().setBlockHour(rule.timeLimit);
            AdPreference.getInstance().setBlockMinutes(rule.minuteLimit);

            applyAdProbabilities(rule.probabilities);

            long restoreVersion = AdPreference.getInstance().getRestoreVersion();
            // A change in restore version clears the stored current entries, after the
            // probabilities above were applied, and records the new version.
            if (restoreVersion != rule.restoreVersion) {
                AdPreference.getInstance().clearCurrentEntries();
                AdPreference.getInstance().setRestoreVersion(rule.restoreVersion);
            }

            this.adRule = rule;

            adSdk.setAdUnit(adRule.adType, debug);

            this.ruleJson = adrulejson;

            long timeInterval = System.currentTimeMillis() - initTime;

            AdLog.logError("AdManager", "updateAdRule " + timeInterval);
            AdLog.logError("AdManager", "updateAdRule: " + adrulejson);
        } catch (Exception e) {
            e.printStackTrace();

            Analytics.getInstance().logEvent("admodule_ad_config_error", null);
        }
    }

    public void addAdListener(ads2.AdEventListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Parses "country:value" pairs separated by semicolons. A matching country wins and stops the
     * scan, while "*" is a fallback that a later "*" replaces. For example, country "us" with
     * "*:a;US:b" stores "b"; entries without exactly one colon are skipped.
     */
    public void updateFvAdList(String json) {
        try {
            AdLog.logError("AdManager", "updateFvAdList src " + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }

            String destValue = null;
            String countryCode = countryDetector.getCountry();
            String items[] = json.split(";");

            if (items != null) {
                for (String item : items) {
                    String[] keyvalue = item.split(":");
                    if (keyvalue.length == 2) {
                        if (keyvalue[0].trim().equalsIgnoreCase("*")) {
                            destValue = keyvalue[1].trim();
                        } else if (countryCode.equalsIgnoreCase(keyvalue[0].trim())) {
                            destValue = keyvalue[1].trim();
                            break;
                        }
                    }
                }
            }

            if (destValue != null) {
                AdLog.logError("AdManager", "updateFvAdList dest " + destValue);
                AdPreference.getInstance().setFvAdList(destValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdEnabled(int adType, boolean enabled) {
        // Forwards the flag as-is to the adapter's muted setting for that type.
        adSdk.setAdapterMuted(adType, enabled);
    }

    /**
     * Uptime since resumeTime, which onResume moves only after a pause longer than the limit.
     */
    public long getResumeDuration() {
        return (SystemClock.uptimeMillis() - resumeTime);
    }

    /**
     * Draws a value from 1 to 100 and walks cumulative weights scaled to percent. With weights 0.3
     * and 0.7, values up to 30 pick the first and 31 to 100 the second. If the weights sum below
     * 1, for example 0.2 and 0.3, values above 50 give -1.
     */
    public int pickComposedAdType(int[] adTypes, int ettype) {
        Random random = new Random();
        int value = random.nextInt(100) + 1;
        int base = 0;

        int result = -1;

        for (int type : adTypes) {
            float weight = AdPreference.getInstance().getWeight(type, ettype);
            AdLog.logError("AdManager", "getComposedAdType type " + type + ", weight " + weight + ", value " + value);
            base = (int) (base + weight * 100.0F);
            if (value <= base) {
                result = type;
                break;
            }
        }

        AdLog.logError("AdManager", "getComposedAdType is " + result);
        return result;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * An empty map triggers a reload, so if the remote string is empty every call reloads.
     */
    public AdUnitConfig getAdUnitConfig(int adChannel) {
        if (adUnitConfigs.isEmpty()) {
            loadAdUnits();
        }
        return adUnitConfigs.get(adChannel);
    }

    /**
     * Holds the result of parseAdRule. countryCode keeps the matched rule's country list string
     * rather than the detected country, and timeLimit and minuteLimit are read as hours and
     * minutes by getBlockRemainingTime.
     */
    private class AdRule {
        String adType = "";
        String countryCode = "";
        String excludedCountries = "";
        long timeLimit = 0;
        long minuteLimit = 0;
        long restoreVersion = 0;
        List<AdProbability> probabilities = null;
    }
}
