/*
 * Checks banners in two cases: one placed into a given ViewGroup through showAdInGroup, and the
 * level chooser dialog opening with its loaded banner while its choices still start a game. Both
 * run after AdsTestBase has set the rule and attached an activity.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnono.android.game.selnerel.AppStart;
import com.galnono.android.game.selnerel.GameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.ViewIds;
import selnerel.core.GameState;

public class AdsBannerTest extends AdsTestBase {
    @Test
    public void aBannerLandsInTheGivenViewGroup() {
        FrameLayout strip = new FrameLayout(screen.get());
        // 3 is the banner ad type and 14000 one of the rule's AdMob banner entrances.
        assertTrue(ads.showAdInGroup(strip, 3, 14000));
        // Runs the posted main-thread work before the strip's children are counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, strip.getChildCount());
    }

    @Test
    public void theLevelChooserOpensWithItsReadyBannerAndStillStartsALevel() {
        GameActivity game = AppStart.launch().get();
        game.showGradeDialog(true);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) chooser.findViewById(ViewIds.ad_layout)).getChildCount());
        assertEquals(View.VISIBLE, chooser.findViewById(ViewIds.ad_linear_layout).getVisibility());
        // The easy choice is expected to start a game with 3 columns.
        chooser.findViewById(ViewIds.tv_easy).performClick();
        assertEquals(3, GameState.getColumns());
    }
}
