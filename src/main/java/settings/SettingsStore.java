/*
 * Commits an empty edit, synchronously, to the private preferences file named by
 * GamePreferences.numberPrefix.
 */
package settings;

import android.content.Context;

import app.resources.AppContext;
import app.settings.GamePreferences;

/**
 * Writes the game's settings to disk now, before the board is rebuilt.
 */
public class SettingsStore {
    public static void flush() {
        AppContext.context.getSharedPreferences(GamePreferences.numberPrefix, Context.MODE_PRIVATE).edit().commit();
    }
}
