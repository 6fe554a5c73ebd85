/*
 * Checks that a rewarded show on 14002 reaches the game listener with a reward event that comes
 * before its close event.
 */
package ads;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AdsRewardedTest extends AdsTestBase {
    @Test
    public void aRewardedShowReachesTheGameWithTheRewardAndTheClose() {
        // The rewarded ad must have preloaded during attach; on failure the events list is
        // printed.
        assertTrue(events.toString(), events.contains("loaded 0 14002"));
        assertTrue(ads.showAnyAd(new int[]{0}, 14002));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int reward = events.indexOf("reward 0 14002");
        assertTrue(events.toString(), reward >= 0);
        assertTrue(events.indexOf("closed 0 14002") > reward);
    }
}
