/*
 * Stores every default in one map as given; each getter turns the stored value's string form into
 * its type, so a missing or unreadable value falls back to 0, false or an empty string.
 */
package app.config;

import android.content.res.XmlResourceParser;

import com.galnono.AdUtils;

import java.util.HashMap;
import java.util.Map;

import app.resources.AppContext;

/**
 * The offline remote config: only its defaults, from setDefaults or a defaults file; a fetch
 * brings nothing.
 */
public class DefaultConfig implements ConfigProvider {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Stores nothing, so no callback is ever called.
     */
    @Override
    public void addListener(String key, int type, ConfigCallback callback) {
    }

    @Override
    public void removeListener(String key) {
    }

    @Override
    public void setDefaults(Map<String, Object> map) {
        // Keys already present are overwritten by the new map.
        values.putAll(map);
    }

    @Override
    public void setDefaultsResource(int id) {
        // The defaults file is compiled XML, read through the resources' own parser.
        try (XmlResourceParser parser = AppContext.context.getResources().getXml(id)) {
            // putAll runs only after the whole file is read, so a failure adds none of its values
            // and is only printed.
            values.putAll(AdUtils.readRemoteConfigs(parser));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String text(String key) {
        Object value = values.get(key);
        // A missing key and a null value both become "".
        return value == null ? "" : value.toString();
    }

    @Override
    public Long getLong(String key) {
        try {
            // A stored Double 1.5 reads as "1.5" and fails here, giving 0; "12" gives 12.
            return Long.parseLong(text(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public double getDouble(String key) {
        try {
            return Double.parseDouble(text(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean getBoolean(String key) {
        // True only for "true" in any letter case; "1" and missing keys give false.
        return Boolean.parseBoolean(text(key));
    }

    @Override
    public String getString(String key) {
        return text(key);
    }

    @Override
    public void fetch() {
    }
}
