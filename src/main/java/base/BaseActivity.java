/*
 * Gives the game screen two hooks around a background import: closing what is open before it, and
 * restoring the saved background after it.
 */
package base;

import android.app.Activity;

/**
 * The game screen's base: what happens around a picked background's import.
 */
public class BaseActivity extends Activity {
    /** Before an import: the open panels and menus close, so the new background shows. */
    protected void dismissDialogs() {
        closeOptionsMenu();
        getWindow().closeAllPanels();
    }

    /** Shows the saved background; the game screen does it. */
    public void applyCurrentBackground() {
    }

    /**
     * At the end of an import, on every path: an import pauses a background video, so the saved
     * background is shown again.
     */
    protected void onImportCancelled() {
        // Delegates to the override, so a subclass changes one method for both cases.
        applyCurrentBackground();
    }
}
