/*
 * Callback a ConfigProvider calls for a watched key, passing the value as the wrapper class of its
 * type.
 */
package app.config;

/**
 * Hears a remote-config value: its key, its type (0 String, 1 Long, 2 Double, 3 Boolean), the
 * value, and whether it came from an activated fetch.
 */
public interface ConfigCallback {
    void onConfigUpdate(String key, int type, Object value, boolean active);
}
