package app.resources;

/**
 * The app's constants and debug switches.
 */
public final class ConfigHelper {
    /** LogUtil writes only while this is set. */
    public static boolean debug = false;
}
