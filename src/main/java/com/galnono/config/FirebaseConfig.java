/*
 * Implements ConfigProvider on Firebase Remote Config. The constructor initializes Firebase and
 * installs bundled defaults, and the getters read straight from the remote config. fetch pulls new
 * values no more often than a throttle interval. After a fetch completes, applyConfig pushes each
 * listener's typed value to its callback and copies ad rules and ad click and timing limits into
 * AdManager and AdPreference.
 */
package com.galnono.config;

import android.content.Context;

import com.galnono.AdLog;
import com.galnono.AdPreference;
import com.galnono.AdUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.config.ConfigCallback;
import app.config.ConfigProvider;

import adres.RemoteDefaults;

import ads.AdManager;

import promo.CrossPromotion;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Remote config implemented on Firebase
 **/
public class FirebaseConfig implements ConfigProvider {
    private static boolean isDebug;

    public static final byte[] lock = new byte[0];
    private FirebaseRemoteConfig remoteConfig;
    private static Context appContext;
    /**
     * Changed only in the synchronized addListener and removeListener.
     */
    private List<ConfigListener> listeners = new ArrayList<>();

    public FirebaseConfig(Context appContext, Boolean isDebug) {
        FirebaseConfig.appContext=appContext;
        FirebaseConfig.isDebug = isDebug;
        FirebaseApp.initializeApp(FirebaseConfig.appContext);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        AdLog.logError("FirebaseConfig", "FirebaseProxy enable");


        // Settings stay at their defaults; fetch passes 0 as cache expiration and does its own
        // throttling.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(RemoteDefaults.remote_config_defaults);
    }

    /**
     * One minute in debug or inner-test builds, otherwise 300 × 60 × 1000 = 18,000,000 ms, which
     * is five hours.
     */
    private long getFetchIntervalMs() {
        if (AdUtils.isDebugOrInnerTest()) {
            return 60 * 1000;
        } else {
            return 300 * 60 * 1000;
        }
    }

    /**
     * Runs from the fetch callbacks. active is true only when activation succeeded; after a failed
     * fetch or activation, listeners read whatever values are currently active or default.
     */
    private void applyConfig(boolean active) {
        AdLog.logError("FirebaseConfig", "updateConfig");
        List<ConfigListener> current;
        synchronized (this) {
            // The copy is taken under the same lock, so callbacks run unlocked and may add or
            // remove listeners without disturbing this loop.
            current = new ArrayList<>(listeners);
        }
        for (ConfigListener config : current) {
            if (config.callback != null) {
                config.callback.onConfigUpdate(config.key, config.type, getValueByType(config.key, config.type), active);
            }
        }

        // The schema key differs between test and release builds; see
        // RemoteConfigManager.getSchemaName.
        AdManager.getInstance().updateAdRule(remoteConfig.getString(RemoteConfigManager.getSchemaName()));
        AdManager.getInstance().updateFvAdList(remoteConfig.getString("FV_Ad_List"));

        AdPreference.getInstance().setNativeAdTimeout((int) remoteConfig.getLong("Native_Ad_Timeout_Sec"));
        AdPreference.getInstance().setInvalidClickTime((int) remoteConfig.getLong("Ad_Invalid_Click_Time_MS"));
        AdPreference.getInstance().setInvalidClickImpTime((int) remoteConfig.getLong("Ad_Invalid_Click_Impression_MS"));
        // The conversion is done in int arithmetic. For example, 24 hours gives 24 × 3600 × 1000 =
        // 86,400,000, but from 597 hours up the product exceeds Integer.MAX_VALUE and wraps.
        AdPreference.getInstance().setAdBanTime((int) remoteConfig.getLong("Ad_Ban_Time_Hour") * 3600 * 1000);
        AdPreference.getInstance().setInvalidClickThreshold((int) remoteConfig.getLong("Ad_Invalid_Click_Threshold"));
        AdPreference.getInstance().setOnceClickThreshold((int) remoteConfig.getLong("Ad_Once_Click_Threshold"));
        AdPreference.getInstance().setAdDailyClickMax((int) remoteConfig.getLong("Ad_Daily_Click_Max"));

        AdPreference.getInstance().setClickMonitorConfig(remoteConfig.getString("Ad_Click_Monitor"));
        // This conversion stays in long arithmetic, so 30 minutes gives 1,800,000 ms.
        AdPreference.getInstance().setAdPauseLimitTime(remoteConfig.getLong("Ad_Pause_Limit_Minute") * 60 * 1000);
        AdPreference.getInstance().setAdToastEnabled(remoteConfig.getBoolean("Ad_Toast"));
        CrossPromotion.onRemoteConfigUpdated();
    }

    /**
     * Type codes are 0 for string, 1 for long, 2 for double and 3 for boolean. Any other code
     * yields null, which the callback receives as is.
     */
    private Object getValueByType(String key, int type) {
        switch (type) {
            case 0:
                return remoteConfig.getString(key);
            case 1:
                return remoteConfig.getLong(key);
            case 2:
                return remoteConfig.getDouble(key);
            case 3:
                return remoteConfig.getBoolean(key);
        }

        return null;
    }

    @Override
    public synchronized void addListener(String key, int type, ConfigCallback callback) {
        listeners.add(new ConfigListener(key, type, callback));
    }

    @Override
    public void setDefaults(Map<String, Object> map) {
        remoteConfig.setDefaultsAsync(map);
        // setDefaultsAsync returns at once. The 100 ms sleep blocks the caller to give the
        // defaults time to land, but it does not wait on the task.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDefaultsResource(int id) {
        // Same short blocking pause as setDefaults.
        remoteConfig.setDefaultsAsync(id);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    @Override
    public double getDouble(String key) {
        return remoteConfig.getDouble(key);
    }

    @Override
    public synchronized void removeListener(String key) {
        // Removes every listener under this key, so duplicates from repeated addListener calls all
        // go.
        Iterator<ConfigListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ConfigListener config = iterator.next();
            if (config.key.equals(key)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void fetch() {
        // Skips the network while the last successful fetch time stored in AdPreference is within
        // the interval. In release, a call 2 hours after the last fetch returns here, while one 6
        // hours after proceeds.
        if (System.currentTimeMillis() - AdPreference.getInstance()
                .getRemoteFetchTime() < getFetchIntervalMs()) {
            AdLog.logError("FirebaseConfig", "no need fetch the config");
            return;
        }

        AdLog.logDebug("FirebaseConfig", "to fetch the new remote config");
        // Passing 0 keeps Firebase's own cache from throttling, leaving the check above as the
        // only limit.
        remoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                try {
                    AdLog.logError("FirebaseConfig", "fetch remote config onComplete");
                    boolean success = false;
                    if (task.isSuccessful()) {
                        // applyConfig runs only when activation completes, so listeners see the
                        // activated values.
                        com.google.android.gms.tasks.Task<Boolean> taskActive = remoteConfig.activate();
                        if (taskActive != null) {
                            taskActive.addOnCompleteListener(task1 -> onCompleteInner(task1));
                        }
                        AdLog.logError("FirebaseConfig", "fetch remote config succeed");
                        success = true;

                    } else {
                        // Even on a failed fetch, listeners still get current values, with active
                        // false.
                        applyConfig(false);
                    }
                    if (success) {
                        // The fetch time is recorded when the fetch succeeds, before activation
                        // finishes, so a failed activation still waits out the full interval.
                        AdPreference.getInstance().setRemoteFetchTime(System.currentTimeMillis());

                        Analytics.getInstance().logEvent("admodule_config_fetch", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onCompleteInner(Task<Boolean> task1) {
                AdLog.logError("FirebaseConfig", "activate remote config complete");
                applyConfig(task1.isSuccessful());
            }
        });
    }

    @Override
    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    @Override
    public String getString(String key) {
        return remoteConfig.getString(key);
    }
}
