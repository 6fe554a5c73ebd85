/*
 * Initialises the shared remote config library, subscribes this game's keys to one callback, and
 * copies delivered values into GamePreferences. The constructor must run before fetchConfig,
 * getLongValue or resetKeys, because it sets the config field. The callback is static and touches
 * no instance state. Exceptions during setup, fetching and value handling are printed and
 * swallowed rather than thrown.
 */
package app.selnerel;

import com.galnono.android.game.selnerel.GameActivity;

import app.config.ConfigCallback;

import app.resources.AppContext;
import app.resources.ConfigHelper;

import app.settings.GamePreferences;

import app.util.LogUtil;

/**
 * Number Puzzle wrapper around the remote config manager
 */
public class RemoteConfigManager {
    private com.galnono.config.RemoteConfigManager config;
    private GameActivity activity;

    /**
     * init must precede getInstance. The second addListener argument is the value type (1 numeric,
     * 0 string), matching the type checks in onRemoteConfigChanged.
     */
    public RemoteConfigManager(GameActivity activity) {
        try {
            this.activity = activity;
            com.galnono.config.RemoteConfigManager.init(AppContext.instance, ConfigHelper.instance);
            config = com.galnono.config.RemoteConfigManager.getInstance();
            config.addListener("Number_Start_Daily_Hint_Ad", 1, listener);
            config.addListener("Number_Native_Ad_Timeout_Sec", 1, listener);
            config.addListener("Number_New_Dialog_Ads", 1, listener);
            config.addListener("Number_Daily_Hint_Number", 1, listener);
            config.addListener("Number_Show_Resume_Dlg_Time", 1, listener);
            config.addListener("Number_Daily_Hint_Interval", 1, listener);
            config.addListener("Number_startup_time", 1, listener);
            config.addListener("Number_max_base_time_sec", 0, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initialisers run before the constructor body, so this is non-null when the constructor
     * registers it.
     */
    private ConfigCallback listener = (key, type, value, init) -> onRemoteConfigChanged(key, type, value, init);

    // type 1 delivers a Long value, type 0 a String value
    private static void onRemoteConfigChanged(String key, int type, Object value, boolean init) {
        // Keys are matched case-insensitively and must also arrive with the expected type. Any
        // other key or type is only logged, and a failed cast is caught below.
        try {
            LogUtil.debug("NumberRemoteConfig", "key : " + key + ", value:" + value);
            if (key.equalsIgnoreCase("Number_Start_Daily_Hint_Ad") && type == 1) {
                GamePreferences.getInstance().setDailyHintEnabled(((long) value) == 1);
                LogUtil.debug("NumberRemoteConfig", "enableDailyHint : " + (long) value);
            } else if (key.equalsIgnoreCase("Number_New_Dialog_Ads") && type == 1) {
                GamePreferences.getInstance().setNewDialogAdEnabled(((long) value) == 1);
                LogUtil.debug("NumberRemoteConfig", "enableNewDialogAd : " + value);
            } else if (key.equalsIgnoreCase("Number_Show_Resume_Dlg_Time") && type == 1) {
                LogUtil.debug("NumberRemoteConfig", "Show_Resume_Dlg_Time");
                // Minutes to milliseconds in int arithmetic, for example 5 gives 300000.
                GamePreferences.getInstance().setShowResumeDlgTime((int) (long) value * 60 * 1000);
            } else if (key.equalsIgnoreCase("Number_Daily_Hint_Number") && type == 1) {
                LogUtil.debug("NumberRemoteConfig", "Daily_Hint_Number");
                GamePreferences.getInstance().setDailyHintNumber((int) (long) value);
            } else if (key.equalsIgnoreCase("Number_Daily_Hint_Interval") && type == 1) {
                LogUtil.debug("NumberRemoteConfig", "Daily_Hint_Interval");
                // Hours to milliseconds, computed as long and then cast to int, for example 2
                // gives 7200000.
                GamePreferences.getInstance().setDailyHintInterval((int) (long) value * 3600000L);
            } else if (key.equalsIgnoreCase("Number_startup_time") && type == 1) {
                // Stored unchanged, with no unit conversion.
                GamePreferences.getInstance().setSplashPlusDuration((int) (long) value);
            } else if (key.equalsIgnoreCase("Number_max_base_time_sec") && type == 0) {
                // The raw string is kept under "max_time_sec" for later parsing elsewhere.
                GamePreferences.getInstance().putString("max_time_sec", (String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchConfig() {
        try {
            // Triggers a fetch. Delivered values reach the listener registered in the constructor.
            config.fetch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads straight from the library, independent of the listener callbacks.
     */
    public Long getLongValue(String s) {
        return config.getLong(s);
    }

    public void resetKeys() {
        // Removes the same eight keys the constructor registered.
        config.removeListener("Number_Start_Daily_Hint_Ad");
        config.removeListener("Number_Native_Ad_Timeout_Sec");
        config.removeListener("Number_New_Dialog_Ads");
        config.removeListener("Number_Daily_Hint_Number");
        config.removeListener("Number_Daily_Hint_Interval");
        config.removeListener("Number_Show_Resume_Dlg_Time");
        config.removeListener("Number_startup_time");
        config.removeListener("Number_max_base_time_sec");
    }
}
