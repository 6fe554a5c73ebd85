/*
 * Static holders for the application that other classes read; App.init fills context and instance
 * with the same Application object.
 */
package app.resources;

import android.app.Application;
import android.content.Context;

/**
 * The application, under the names the parts read. MainApplication sets it at start, before any
 * getInstance that reads it.
 */
public final class AppContext {
    public static Application application;
    public static Context context;
    public static Context instance;
    /** Set when the system asks the app to trim memory. */
    public static boolean lowMemory;
    /** Set when the game screen finishes, so the next start may offer to resume. */
    public static boolean restartPending;
}
