/*
 * Holds all ad settings and counters in one private SharedPreferences file named by prefsName,
 * behind a lazily created singleton. Keys take three forms: a fixed name, a name plus "_" and a
 * proxy type, or a type_entrance_name string built by buildKey. Getters supply a default when a
 * key is absent, and most setters write synchronously with commit. init must receive a context
 * before the first getInstance, because the constructor uses appContext to open the file.
 */
package com.galnono;

import android.content.Context;
import android.content.SharedPreferences;

import ads2.AdProxy;

import java.util.List;
import java.util.Map;

public class AdPreference {
    private static AdPreference instance;
    public static String prefsName = "AdPreference";
    public static String blockHourKey = "ad_block_hour";
    public static String blockMinutesKey = "ad_block_minutes";
    public static String adToastKey = "ad_toast";

    public static String initTimeKey = "ad_init_time";
    public static String initProbKey = "ad_init_prob";
    public static String nativeAdTimeoutKey = "native_ad_timeout";
    public static String playingTimeKey = "playing_time";
    public static String restoreVersionKey = "restore_version";
    public static String remoteFetchTimeKey = "remote_fetch_time";
    public static String invalidClickTimeKey = "invalid_click_time";
    public static String invalidClickImpTimeKey = "invalid_click_imp_time";
    public static String invalidClickCountNewKey = "invalid_click_count_new";
    public static String invalidClickCountImpKey = "invalid_click_count_imp";
    public static String invalidClickThresholdKey = "invalid_click_threshold";
    public static String onceClickThresholdKey = "once_click_threshold";
    public static String adBanTimeKey = "ad_ban_time";
    public static String adBanTimestampKey = "ad_ban_timestamp";
    public static String adListKey = "fv_ad_list";
    public static String adRemovedKey = "ad_removed";
    public static String adClickDailyKey = "ad_click_daily";
    public static String adClickDailyMaxKey = "ad_click_daily_max";
    public static String adClickDailySendTimeKey = "ad_click_daily_send_time";
    public static String adClickMonitorKey = "ad_click_monitor";
    public static String adPauseLimitTimeKey = "ad_pause_limit_time";
    public static String adCountryKey = "ad_country";
    public static String adCountryTimestampKey = "ad_country_timestamp";
    public static String schemaDailyKey = "schema_daily";

    /**
     * Set by init; used by the constructor and by the default in getCountry.
     */
    private static Context appContext;

    /**
     * A missing context is only logged. The instance is kept once it has been built, so a later
     * init does not change the file it already opened.
     */
    public static AdPreference getInstance() {
        if (appContext == null) {
            AdLog.logErrorAlways("AdPreference", "must call init first");
        }
        if (instance == null) {
            instance = new AdPreference();
        }
        return instance;
    }

    public static void init(Context context) {
        appContext = context;
    }

    private SharedPreferences prefs = null;

    public AdPreference() {
        prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * E.g. type 1, entrance 2 and "interval" give "1_2_interval".
     */
    private String buildKey(int type, int entrance, String name) {
        String key = type + "_" + entrance + "_" + name;
        return key;
    }

    /**
     * Callers pass entrance as the first argument, so cold-start and playing block keys depend on
     * entrance alone; e.g. entrance 4 gives "4_coldstartblock".
     */
    private String buildSuffixedKey(int type, String suffix) {
        String key = type + "_" + suffix;
        return key;
    }

    public float getFvUnloadProb(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "fvunloadprob"), 0);
    }

    public void setAdCountryTimestamp(long time) {
        prefs.edit().putLong(adCountryTimestampKey, time).commit();
    }

    /**
     * Non-positive timeouts are ignored, leaving the stored value or the default of 300.
     */
    public void setNativeAdTimeout(int time) {
        if (time <= 0)
            return;
        prefs.edit().putInt(nativeAdTimeoutKey, time).commit();
    }

    /**
     * Count of returns judged too short, kept per proxy type and zeroed by banAd.
     */
    public long getInvalidClickCountNew(int proxyType) {
        return prefs.getLong(invalidClickCountNewKey+"_"+proxyType, 0);
    }

    /**
     * Only positive limits are stored; the default on read is 3 clicks.
     */
    public void setOnceClickThreshold(long time) {
        if (time > 0) {
            prefs.edit().putLong(onceClickThresholdKey, time).commit();
        }
    }

    public long getInvalidClickCountImp(int proxyType) {
        return prefs.getLong(invalidClickCountImpKey+"_"+proxyType, 0);
    }

    public void setPlayingTime(long time) {
        prefs.edit().putLong(playingTimeKey, time).commit();
    }

    /**
     * The default of 0 keeps the impression-to-click rule in AdInvalidClickMonitor from firing
     * until a limit is stored.
     */
    public long getInvalidClickImpTime() {
        return prefs.getLong(invalidClickImpTimeKey, 0);
    }

    public void setProxyAdBanTimestamp(int proxyType, long time) {
        AdLog.logError("AdPreference", "setProxyAdBanTimestamp " + time+", proxyType "+ proxyType);
        prefs.edit().putLong(adBanTimestampKey+"_"+proxyType, time).commit();
    }

    /**
     * The default of 1 means a single invalid return bans a proxy.
     */
    public long getInvalidClickThreshold() {
        return prefs.getLong(invalidClickThresholdKey, 1);
    }

    public void setRemoteFetchTime(long time) {
        prefs.edit().putLong(remoteFetchTimeKey, time).commit();
    }

    /**
     * In milliseconds; a return from the background faster than this counts as invalid.
     */
    public long getInvalidClickTime() {
        return prefs.getLong(invalidClickTimeKey, 3000);
    }

    public void setRestoreVersion(long time) {
        prefs.edit().putLong(restoreVersionKey, time).commit();
    }

    public long getAdCountryTimestamp() {
        return prefs.getLong(adCountryTimestampKey, 0);
    }

    public int getNativeAdTimeout() {
        return prefs.getInt(nativeAdTimeoutKey, 300);
    }

    public long getOnceClickThreshold() {
        return prefs.getLong(onceClickThresholdKey, 3);
    }

    public long getPlayingTime() {
        return prefs.getLong(playingTimeKey, 0);
    }

    public long getProxyAdBanTimestamp(int proxyType) {
        // 0 means not banned; a positive value is the time the ban began.
        return prefs.getLong(adBanTimestampKey+"_"+proxyType, 0);
    }

    public long getRemoteFetchTime() {
        return prefs.getLong(remoteFetchTimeKey, 0);
    }

    public long getRestoreVersion() {
        return prefs.getLong(restoreVersionKey, 0);
    }

    /**
     * Adds one to the proxy type's daily click count, starting from 0 when the key is absent; e.g.
     * 9 becomes 10, which meets the default daily maximum.
     */
    public void incrementDailyClick(int proxyType) {
        int cur = prefs.getInt(adClickDailyKey+"_"+proxyType, 0);
        prefs.edit().putInt(adClickDailyKey+"_"+proxyType, cur+1).commit();
    }

    public void markAdInitialized() {
        prefs.edit().putBoolean(initProbKey, true).commit();
    }

    public boolean isAdInitialized() {
        return prefs.getBoolean(initProbKey, false);
    }

    public boolean isAdRemoved() {
        return prefs.getBoolean(adRemovedKey, false);
    }

    public boolean isAdToastEnabled() {
        return prefs.getBoolean(adToastKey, false);
    }

    /**
     * Removes every key ending in "_cur", which covers the values written by setCurrentProb, so
     * getCurrentProb falls back to the initial probability. All removals go into one commit.
     */
    public void clearCurrentEntries() {
        try {
            Map<String, ?> map = prefs.getAll();
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : map.keySet()) {
                if (key.endsWith("_cur")) {
                    editor.remove(key);
                }
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdBanTime(long time) {
        AdLog.logError("AdPreference", "setAdBanTime " + time);
        prefs.edit().putLong(adBanTimeKey, time).commit();
    }

    public void setBlockHour(long hour) {
        prefs.edit().putLong(blockHourKey, hour).commit();
    }

    public void setBlockMinutes(long minutes) {
        prefs.edit().putLong(blockMinutesKey, minutes).commit();
    }

    public void setClickMonitorConfig(String clickMonitor) {
        prefs.edit().putString(adClickMonitorKey, clickMonitor).commit();
    }

    /**
     * type is not used; the key is built from entrance only.
     */
    public void setColdStartBlock(int type, int entrance, long value) {
        String key = buildSuffixedKey(entrance, "coldstartblock");
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * Zeroes the daily click count for each proxy's type. A null list or proxy throws into the
     * catch and stops the loop at that point.
     */
    public void resetDailyClicks(List<AdProxy> adProxies) {
        try {
            for (AdProxy adProxy : adProxies) {
                setDailyClickCount(adProxy.getProxyType(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same key that getDailyClickCount and incrementDailyClick use. It uses apply, so
     * the write reaches disk asynchronously, while reads through this prefs object see it at once.
     */
    public void setDailyClickCount(int adType, int value) {
        prefs.edit().putInt(adClickDailyKey+"_"+adType, value).apply();
    }

    /**
     * A value of 0 is ignored, keeping the earlier maximum or the default of 10.
     */
    public void setAdDailyClickMax(int adDailyClickMax) {
        AdLog.logError("AdPreference", "setAdDailyClickMax " + adDailyClickMax);
        if (adDailyClickMax == 0) {
            AdLog.logError("AdPreference", "setAdDailyClickMax invalid 0");
            return;
        }
        prefs.edit().putInt(adClickDailyMaxKey, adDailyClickMax).commit();
    }

    public void setDailyClickSendTime(long time) {
        prefs.edit().putLong(adClickDailySendTimeKey, time).commit();
    }

    /**
     * The default is 12 hours in milliseconds: 12*60*60*1000 = 43,200,000.
     */
    public long getAdBanTime() {
        return prefs.getLong(adBanTimeKey, 12 * 60 * 60 * 1000);
    }

    public void setAdInitTime(long time) {
        prefs.edit().putLong(initTimeKey, time).commit();
    }

    public long getBlockHour() {
        return prefs.getLong(blockHourKey, 2);
    }

    /**
     * Negative intervals are ignored. Storing 0 turns off the stamping in AdIntervalChecker, so
     * that pair is never blocked.
     */
    public void setIntervalMillis(int type, int entrance, long interval) {
        if (interval < 0)
            return;
        String key = buildKey(type, entrance, "interval");
        prefs.edit().putLong(key, interval).commit();
    }

    /**
     * The default "AF" makes AdInvalidClickMonitor watch proxy types 0 and 1.
     */
    public String getClickMonitorConfig() {
        return prefs.getString(adClickMonitorKey, "AF");
    }

    public void setAdPauseLimitTime(long time) {
        prefs.edit().putLong(adPauseLimitTimeKey, time).commit();
    }

    /**
     * Returns -1 when nothing has been stored for the entrance.
     */
    public long getColdStartBlock(int type, int entrance) {
        String key = buildSuffixedKey(entrance, "coldstartblock");
        return prefs.getLong(key, -1);
    }

    public void setPlayingBlock(int type, int entrance, long value) {
        String key = buildSuffixedKey(entrance, "playingblock");
        prefs.edit().putLong(key, value).commit();
    }

    public int getDailyClickCount(int type) {
        return prefs.getInt(adClickDailyKey+"_"+type, 0);
    }

    /**
     * null is ignored, so this setter cannot clear a stored preload value.
     */
    public void setPreload(int type, int entrance, String preload) {
        if (preload == null)
            return;
        String key = buildKey(type, entrance, "preload");
        prefs.edit().putString(key, preload).commit();
    }

    public int getAdDailyClickMax() {
        return prefs.getInt(adClickDailyMaxKey, 10);
    }

    public void setCurrentProb(int type, int entrance, float value) {
        String key = buildKey(type, entrance, "cur");
        prefs.edit().putFloat(key, value).commit();
    }

    public long getDailyClickSendTime() {
        return prefs.getLong(adClickDailySendTimeKey, 0);
    }

    public void setIncrementProb(int type, int entrance, float value) {
        String key = buildKey(type, entrance, "inc");
        prefs.edit().putFloat(key, value).commit();
    }

    public long getAdInitTime() {
        return prefs.getLong(initTimeKey, 0);
    }

    public void setInitProb(int type, int entrance, float value) {
        String key = buildKey(type, entrance, "init");
        prefs.edit().putFloat(key, value).commit();
    }

    /**
     * Defaults to 200 ms when no interval has been set for the pair.
     */
    public long getIntervalMillis(int type, int entrance) {
        return prefs.getLong(buildKey(type, entrance, "interval"), 200);
    }

    public void setPriority(int type, int entrance, String priority) {
        if (priority == null)
            return;
        String key = buildKey(type, entrance, "priority");
        prefs.edit().putString(key, priority).commit();
    }

    public long getAdPauseLimitTime() {
        return prefs.getLong(adPauseLimitTimeKey, 0);
    }

    public void setAdRemoved(boolean adRemoved) {
        prefs.edit().putBoolean(adRemovedKey, adRemoved).commit();
    }

    public void setSchemaDailyTime(long time) {
        prefs.edit().putLong(schemaDailyKey, time).commit();
    }

    public long getPlayingBlock(int type, int entrance) {
        String key = buildSuffixedKey(entrance, "playingblock");
        return prefs.getLong(key, -1);
    }

    public void setAdToastEnabled(boolean enabled) {
        prefs.edit().putBoolean(adToastKey, enabled).commit();
    }

    public String getPreload(int type, int entrance) {
        return prefs.getString(buildKey(type, entrance, "preload"), null);
    }

    /**
     * Falls back to getInitProb, itself 0.0 by default, when no current value is stored.
     */
    public float getCurrentProb(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "cur"), getInitProb(type, entrance));
    }

    /**
     * Negative weights are ignored; the default on read is 0.5.
     */
    public void setWeight(int type, int entrance, float weight) {
        if (weight < 0)
            return;
        String key = buildKey(type, entrance, "weight");
        prefs.edit().putFloat(key, weight).commit();
    }

    public float getIncrementProb(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "inc"), 0.0f);
    }

    public void setCountry(String country) {
        prefs.edit().putString(adCountryKey, country).commit();
    }

    public float getInitProb(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "init"), 0.0f);
    }

    public void setFvAdList(String adList) {
        prefs.edit().putString(adListKey, adList).commit();
    }

    public String getPriority(int type, int entrance) {
        return prefs.getString(buildKey(type, entrance, "priority"), null);
    }

    public void setFvOfflineProb(int type, int entrance, float value) {
        prefs.edit().putFloat(buildKey(type, entrance, "fvofflineprob"), value).commit();
    }

    public long getSchemaDailyTime() {
        return prefs.getLong(schemaDailyKey, 0);
    }

    public void setFvOnlineProb(int type, int entrance, float value) {
        prefs.edit().putFloat(buildKey(type, entrance, "fvonlineprob"), value).commit();
    }

    public float getWeight(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "weight"), 0.5f);
    }

    public void setFvUnloadProb(int type, int entrance, float value) {
        prefs.edit().putFloat(buildKey(type, entrance, "fvunloadprob"), value).commit();
    }

    public long getBlockMinutes() {
        return prefs.getLong(blockMinutesKey, 0);
    }

    public void setInvalidClickCount(int proxyType, long count) {
        prefs.edit().putLong(invalidClickCountNewKey+"_"+proxyType, count).commit();
    }

    /**
     * When no country is stored, the default comes from AdUtils.getCountryZipCode, which Java
     * evaluates on every call even when a value exists.
     */
    public String getCountry() {
        return prefs.getString(adCountryKey, AdUtils.getCountryZipCode(appContext));
    }

    public void setInvalidClickCountImp(int proxyType, long count) {
        prefs.edit().putLong(invalidClickCountImpKey+"_"+proxyType, count).commit();
    }

    public String getFvAdList() {
        return prefs.getString(adListKey,"");
    }

    public void setInvalidClickImpTime(long time) {
        prefs.edit().putLong(invalidClickImpTimeKey, time).commit();
    }

    public float getFvOfflineProb(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "fvofflineprob"), 0);
    }

    /**
     * Non-positive thresholds are ignored, so the stored value stays at least 1.
     */
    public void setInvalidClickThreshold(long time) {
        if (time > 0) {
            prefs.edit().putLong(invalidClickThresholdKey, time).commit();
        }
    }

    public float getFvOnlineProb(int type, int entrance) {
        return prefs.getFloat(buildKey(type, entrance, "fvonlineprob"), 0);
    }

    public void setInvalidClickTime(long time) {
        prefs.edit().putLong(invalidClickTimeKey, time).commit();
    }
}
