/*
 * Keeps a load count per key in a synchronized singleton and logs the running total on each load.
 */
package com.galnono;

import java.util.HashMap;
import java.util.Map;

import ads2.AdProxy;

/**
 * Counts the ads loaded, per network and unit, for the log.
 */
public class AdLoadStats {
    private static AdLoadStats instance;
    private final Map<String, Integer> loaded = new HashMap<>();

    public static synchronized AdLoadStats getInstance() {
        if (instance == null) {
            instance = new AdLoadStats();
        }
        return instance;
    }

    public synchronized void onAdLoaded(AdProxy proxy, int adType, int entrance) {
        // The key joins the proxy name, ad type and entrance with underscores; for example, a name
        // X with type 2 and entrance 0 gives X_2_0.
        String key = proxy.getProxyName() + "_" + adType + "_" + entrance;
        Integer count = loaded.get(key);
        loaded.put(key, count == null ? 1 : count + 1);
        AdLog.logDebug("AdLoadStats", key + " loaded " + loaded.get(key));
    }
}
