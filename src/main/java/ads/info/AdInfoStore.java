/*
 * Maps request keys, such as AdMetadata.getKey(), to ad unit ids in a HashMap.
 */
package ads.info;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad unit id kept for each request key; null for a key that has none.
 */
public class AdInfoStore {
    private final Map<String, String> units = new HashMap<>();

    public String get(String key) {
        // A key never stored, null included, gives null.
        return units.get(key);
    }
}
