/*
 * The three calls bracket a dialog's show in order: prepareWindow and beforeShow before show, and
 * afterShow after it. The not-focusable flag has to be on when the window is added, so the
 * activity keeps its focus and immersive state, and it has to be cleared afterwards, or the dialog
 * gets no key events.
 */
package util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps a full-screen game full-screen while a dialog shows: the dialog's window takes no focus
 * while it is shown, so the system bars stay hidden, and it hides them itself.
 */
public class WindowUtils {
    /**
     * The layout flags lay the content out behind the bars, so bars revealed by a swipe overlay it
     * instead of resizing it, and the sticky flag hides them again.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Before show: the window shows without taking focus. */
    public static void prepareWindow(Window window) {
        // Mask and value are the same bit, so only that flag changes and the window's other flags
        // stay as they were.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /** Before show: the dialog's window hides the system bars too. */
    public static void beforeShow(Window window) {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE);
    }

    /** After show: the window takes focus again, for its buttons and back. */
    public static void afterShow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
