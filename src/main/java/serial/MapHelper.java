/*
 * Reads an int from a loosely typed map, parsing non-Integer values from their string form and
 * returning the default for null or unparseable values.
 */
package serial;

import java.util.HashMap;
import java.util.Map;

public class MapHelper extends HashMap<String, Object> {

    public static int getIntOrDefault(Map keymap, String k, int defValue) {
        if (keymap == null)
            return defValue;
        Object obj = keymap.get(k);
        if (obj == null)
            return defValue;
        if (obj instanceof Integer) {
            return (int) obj;
        }

        try {
            return Integer.parseInt("" + obj);
        } catch (Exception e) {

        }
        return defValue;
    }
}
