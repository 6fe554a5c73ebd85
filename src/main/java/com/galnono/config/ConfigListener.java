/*
 * Pairs a config key and its value type code with the callback notified when config updates.
 */
package com.galnono.config;

import app.config.ConfigCallback;

public class ConfigListener {
    String key;
    int type;
    ConfigCallback callback;

    public ConfigListener(String key, int type, ConfigCallback callback) {
        this.key = key;
        this.type = type;
        this.callback = callback;
    }
}
