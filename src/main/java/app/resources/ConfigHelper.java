/*
 * Global constants and debug flags that other classes read directly; the two file paths stay null
 * until App.init sets them. DELIMITER and SEPARATOR have no special meaning in a regular
 * expression, so String.split takes them literally, and BONUS_TIME_MS is 30 seconds.
 */
package app.resources;

import android.Manifest;

/**
 * The app's constants and debug switches.
 */
public final class ConfigHelper {
    /** LogUtil writes only while this is set. */
    public static boolean debug = false;
    /** Debug-only extras, such as diamonds on the support item's long press. */
    public static boolean debugMode = false;
    /** The debug flag handed to the remote-config library. */
    public static boolean instance = false;

    /** Separates the tokens of a saved command stack; arguments use ";" and "-" inside. */
    public static final String DELIMITER = ",";
    /** Separates the per-level values of a setting, as in "20;40;60;120;300;450". */
    public static final String SEPARATOR = ";";

    /** The time a revive adds in a time challenge. */
    public static final int BONUS_TIME_MS = 30000;

    /** The rate prompt is offered only with this permission granted. */
    public static final String PERMISSION_NAME = Manifest.permission.INTERNET;

    /** Where a picked background picture and a picked background video are kept; App.init sets them. */
    public static String OUTPUT_PATH;
    public static String COPY_PATH;

    /** Background ids of the three theme backgrounds. */
    public static final int THEME_SUNFLOWER = 44;
    public static final int THEME_OCEAN = 45;
    public static final int THEME_YELLOW = 46;
}
