/*
 * Compares only the default locale's language code, so every Chinese region and script counts.
 */
package utils;

import java.util.Locale;

public class PlatformUtils {
    /** True when the device's language is Chinese. */
    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }
}
