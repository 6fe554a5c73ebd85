/*
 * Starts the ad module in test mode before MainApplication's own onCreate runs, so startup finds
 * it already started.
 */
package ads;

import com.galnono.android.game.selnerel.MainApplication;

/** The app with its ad module started in test mode, where the networks use their test ids. */
public class TestModeApplication extends MainApplication {
    @Override
    public void onCreate() {
        AdManager.init(this, true, false);
        super.onCreate();
    }
}
