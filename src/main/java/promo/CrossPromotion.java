/*
 * Static state read by the screen and the settings: two flags cached from remote config and two
 * dot flags kept in the "promo" preferences. init must run before any dot method, since those read
 * prefs, and both flags stay false until onRemoteConfigUpdated runs.
 */
package promo;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnono.config.RemoteConfigManager;

import analytics.Analytics;

/**
 * The cross-promotion of the developer's other games: a game icon on the screen and a "More
 * games" item in the settings, each switched on by remote config, with a dot that shows until it
 * is tapped.
 */
public class CrossPromotion {
    private static SharedPreferences prefs;
    private static boolean gameIconEnabled;
    private static boolean recommendEnabled;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("promo", Context.MODE_PRIVATE);
    }

    /** Reads the two remote switches, Promo_Game_Icon and Promo_Recommend (1 is on). */
    public static void onRemoteConfigUpdated() {
        // Only exactly 1 turns a switch on; 0 or any other value leaves it off.
        gameIconEnabled = RemoteConfigManager.getInstance().getLong("Promo_Game_Icon") == 1;
        recommendEnabled = RemoteConfigManager.getInstance().getLong("Promo_Recommend") == 1;
    }

    public static boolean isGameIconEnabled() {
        return gameIconEnabled;
    }

    /** The dot on the game icon, until the icon is tapped. */
    public static boolean isHintEnabled() {
        // The stored flag defaults to true, so the dot shows until setHintEnabled(false) is saved;
        // with the icon switched off there is no dot at all.
        return gameIconEnabled && prefs.getBoolean("icon_hint", true);
    }

    public static void setHintEnabled(boolean enabled) {
        prefs.edit().putBoolean("icon_hint", enabled).apply();
    }

    public static void onGameIconClicked() {
        // Logs the click with no parameters.
        Analytics.getInstance().logEvent("Promo_Game_Icon_Click", null);
    }

    /** The "More games" item in the settings. */
    public static boolean isEnabled() {
        return recommendEnabled;
    }

    /** The dot on "More games", until it is tapped. */
    public static boolean isPromoted() {
        // Follows the same pattern as the icon dot, under the key recommend.
        return recommendEnabled && prefs.getBoolean("recommend", true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        prefs.edit().putBoolean("recommend", enabled).apply();
    }

    /** The settings icon shows a dot while "More games" has one. */
    public static boolean hasSettingHint() {
        return isPromoted();
    }
}
