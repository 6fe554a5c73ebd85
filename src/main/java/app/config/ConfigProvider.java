/*
 * Reads typed remote-config values by key; defaults come from a map or an XML resource, fetch asks
 * for fresh values, and listeners follow single keys.
 */
package app.config;

import java.util.Map;

/**
 * A source of remote-config values with defaults.
 */
public interface ConfigProvider {
    void addListener(String key, int type, ConfigCallback callback);

    void removeListener(String key);

    void setDefaults(Map<String, Object> map);

    void setDefaultsResource(int id);

    /**
     * Boxed, unlike the other getters.
     */
    Long getLong(String key);

    double getDouble(String key);

    boolean getBoolean(String key);

    String getString(String key);

    void fetch();
}
