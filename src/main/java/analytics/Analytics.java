/*
 * Lazily created singleton that writes events to the "Analytics" log tag, prefixed with the screen
 * last recorded by onActivityStart; onResume and onPause log fixed session events.
 */
package analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's event log. There is no analytics service behind it here: events go to the system log.
 */
public class Analytics {
    private static Analytics instance;
    private String screen;

    /**
     * Synchronized so two threads asking for the first time get the same instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // For example, after an activity named GameActivity starts, logEvent("win", null) writes
        // "GameActivity: win"; before any start there is no prefix.
        Log.i("Analytics", (screen == null ? "" : screen + ": ") + name + (params == null ? "" : " " + params));
    }

    public void onActivityStart(Activity activity) {
        // The name stays until the next activity start, so every event after this one carries it.
        screen = activity.getClass().getSimpleName();
    }

    public void onResume() {
        logEvent("session_resume", null);
    }

    public void onPause() {
        logEvent("session_pause", null);
    }
}
