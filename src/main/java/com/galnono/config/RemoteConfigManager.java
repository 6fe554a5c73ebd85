/*
 * Acts as a singleton front for remote config. init stores the context and debug flag, and the
 * first getInstance builds a FirebaseConfig by reflection, falling back to DefaultConfig if none
 * was made. Calls are forwarded to that delegate, and listeners are also kept in a local list.
 * When test_remote_config_defaults.xml exists in the app's external files directory,
 * setDefaultsResource loads values from it instead of the resource and pushes ad limits into
 * AdPreference, and fetch is skipped.
 */
package com.galnono.config;

import android.content.Context;

import com.galnono.AdLog;
import com.galnono.AdPreference;
import com.galnono.AdUtils;

import app.config.ConfigCallback;
import app.config.ConfigProvider;
import app.config.DefaultConfig;

import promo.CrossPromotion;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Remote config manager: hands each call to the concrete remote config implementation
 **/
public class RemoteConfigManager implements ConfigProvider {
    /**
     * Holds a FirebaseConfig if one could be built, otherwise a DefaultConfig, so it is non-null
     * once construction ends.
     */
    private ConfigProvider delegate;
    private static RemoteConfigManager instance;

    private static boolean isDebug;
    /**
     * init must set this before the first getInstance. With a null context, getExternalFilesDir
     * throws inside the constructor's try and testConfigPath stays null.
     */
    private static Context appContext;

    private List<ConfigListener> listeners = new ArrayList<>();
    private String testConfigPath;

    private RemoteConfigManager() {
        try {
            byte[] lock = FirebaseConfig.lock;
            Constructor<FirebaseConfig> constructor = FirebaseConfig.class.getDeclaredConstructor(Context.class, Boolean.class);
            constructor.setAccessible(true);
            delegate = constructor.newInstance(appContext, isDebug);
            // getExternalFilesDir(null) may return null when storage is unavailable. The exception
            // is then caught after the delegate is already set, and testConfigPath stays null.
            testConfigPath = appContext.getExternalFilesDir(null).getPath() + "/test_remote_config_defaults.xml";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (delegate == null) {
            delegate = new DefaultConfig();
        }
    }

    /**
     * Returns true only if the test file exists and every step succeeds. Any exception is caught,
     * and the false result makes setDefaultsResource use the bundled resource.
     */
    private boolean applyTestConfig() {
        try {
            if (isTestConfig()) {
                AdLog.logError("RemoteConfigManager", "use the test_remote_config_default.xml");
                //#TEST RULE ADD
                try (InputStream fis = new FileInputStream(testConfigPath)) {
                    Map<String, Object> map = AdUtils.parseRemoteConfigs(fis);
                    setDefaults(map);
                }
                // Listeners get values read through the delegate after the file's defaults were
                // set, with active false.
                for (ConfigListener config : listeners) {
                    if (config.callback != null) {
                        config.callback.onConfigUpdate(config.key, config.type, getValueByType(config.key, config.type), false);
                    }
                }

                //#TEST PARSE
                {
                    AdPreference.getInstance().setNativeAdTimeout(getLong("Native_Ad_Timeout_Sec").intValue());
                    AdPreference.getInstance().setInvalidClickTime(getLong("Ad_Invalid_Click_Time_MS").intValue());
                    AdPreference.getInstance().setInvalidClickImpTime(getLong("Ad_Invalid_Click_Impression_MS").intValue());
                    // Converts hours to ms in int arithmetic, wrapping from 597 hours as in
                    // FirebaseConfig.
                    AdPreference.getInstance().setAdBanTime(getLong("Ad_Ban_Time_Hour").intValue() * 3600 * 1000);
                    AdPreference.getInstance().setInvalidClickThreshold(getLong("Ad_Invalid_Click_Threshold").intValue());
                    AdPreference.getInstance().setOnceClickThreshold(getLong("Ad_Once_Click_Threshold").intValue());
                    AdPreference.getInstance().setAdDailyClickMax(getLong("Ad_Daily_Click_Max").intValue());

                    AdPreference.getInstance().setClickMonitorConfig(getString("Ad_Click_Monitor"));
                    // Minutes are narrowed to int before multiplying, so 30 gives 1,800,000, but
                    // 35,792 minutes or more wraps.
                    AdPreference.getInstance().setAdPauseLimitTime(getLong("Ad_Pause_Limit_Minute").intValue() * 60 * 1000);
                    AdPreference.getInstance().setAdToastEnabled(getBoolean("Ad_Toast"));
                    CrossPromotion.onRemoteConfigUpdated();
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    private Object getValueByType(String key, int type) {
        switch (type) {
            case 0:
                return getString(key);
            case 1:
                return getLong(key);
            case 2:
                return getDouble(key);
            case 3:
                return getBoolean(key);
        }

        return null;
    }


    /**
     * Creates the singleton lazily without locking. Calling before init only logs an error and
     * carries on.
     */
    public static RemoteConfigManager getInstance() {
        if (appContext == null) {
            AdLog.logErrorAlways("RemoteConfigManager", "must call init first");
        }
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public static String getSchemaName() {
        return AdUtils.isDebugOrInnerTest() ? "ad_schema_test" : "ad_schema8";
    }

    public static void init(Context appContext, boolean isDebug) {
        RemoteConfigManager.appContext = appContext;
        RemoteConfigManager.isDebug = isDebug;
    }

    /**
     * A null path makes new File throw, and that is caught and treated as no test file.
     */
    private boolean isTestConfig() {
        try {
            AdLog.logError("RemoteConfigManager", "isTestConfig test config path " + testConfigPath);
            File file = new File(testConfigPath);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void addListener(String key, int type, ConfigCallback callback) {
        delegate.addListener(key, type, callback);

        try {
            listeners.add(new ConfigListener(key, type, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDefaults(Map<String, Object> map) {
        delegate.setDefaults(map);
    }

    @Override
    public void setDefaultsResource(int id) {
        if (applyTestConfig()) {
            return;
        }
        delegate.setDefaultsResource(id);
    }

    @Override
    public Long getLong(String key) {
        return delegate.getLong(key);

    }

    @Override
    public double getDouble(String key) {
        return delegate.getDouble(key);
    }

    @Override
    public void removeListener(String key) {
        // Removes the listener from both lists, dropping every local entry with this key.
        delegate.removeListener(key);
        try {
            Iterator<ConfigListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ConfigListener config = iterator.next();
                if (config.key.equals(key)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetch() {
        // While the test file exists there is no remote fetch, so server values never replace the
        // file's values.
        if (isTestConfig()) {
            return;
        }
        delegate.fetch();
    }

    @Override
    public boolean getBoolean(String key) {
        return delegate.getBoolean(key);
    }

    @Override
    public String getString(String key) {
        return delegate.getString(key);
    }
}
