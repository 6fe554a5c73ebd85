/*
 * Opens the win dialog with remote config defaults that make a rewarded video available, then
 * checks the diamond reward and the doubling after the video. The defaults must be set before the
 * screen is launched so the ad setup reads them. Opening the dialog grants one diamond, and
 * watching the video grants a second one and updates the shown reward.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galnono.android.game.selnerel.AppStart;
import com.galnono.android.game.selnerel.GameActivity;
import com.galnono.config.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ads.TestModeApplication;
import app.resources.ViewIds;
import selnerel.core.Energy;

/** The win dialog as the game screen opens it, with a rewarded video (AdMob, test mode) ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestModeApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class WinDialogTest {
    @Test
    public void theWinDialogGrantsADiamondAndTheVideoDoublesIt() {
        Map<String, Object> remote = new HashMap<>();
        remote.put(RemoteConfigManager.getSchemaName(), "{\"rule\":[{\"country\":\"*\",\"ad\":\"A\",\"adprob\":["
                + "{\"adtype\":0,\"ettype\":14002,\"probinit\":1,\"weight\":1,\"priority\":\"A\",\"preload\":\"A\"}]}]}");
        remote.put("ad_unit_ids", "{\"admob\":{\"rewarded\":\"r\"}}");
        // Set before launch so the ad rules are in place when the game screen starts.
        RemoteConfigManager.getInstance().setDefaults(remote);
        GameActivity activity = AppStart.launch().get();
        Energy.getInstance().setValue(10);

        new WinDialog(activity).show();
        Dialog win = ShadowDialog.getLatestDialog();
        // Opening the dialog grants one diamond: 10 becomes 11.
        assertEquals(11, Energy.getInstance().get());
        View video = win.findViewById(ViewIds.play_ad);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        // Idling lets the test-mode video finish and report its reward on the main thread.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(12, Energy.getInstance().get());
        // The label then shows the doubled reward of two diamonds.
        assertEquals("+2", ((TextView) win.findViewById(ViewIds.tv_diamond_count)).getText().toString());
    }
}
