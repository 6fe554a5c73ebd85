/*
 * The static field reads GamePreferences once, when the class is first used; later changes must
 * set it directly.
 */
package app.settings;

/**
 * Whether the tiles show their numbers, read while drawing. It starts from the saved setting, and
 * the settings dialog changes both.
 */
public class LabelSettings {
    public static boolean labelEnabled = GamePreferences.getInstance().isLabelEnabled();
}
