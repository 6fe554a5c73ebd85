/*
 * Checks that the rule's 30-second interval on interstitial 14003 blocks a second show after the
 * first one closes, and allows it once the time has passed.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AdsInterstitialTest extends AdsTestBase {
    @Test
    public void anInterstitialShowsOnceAndRespectsItsInterval() {
        assertTrue(ads.isAdReady(1, 14003));
        assertTrue(ads.showAd(1, 14003));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(events.contains("closed 1 14003"));
        assertFalse(ads.isAdReady(1, 14003));
        assertFalse(ads.showAd(1, 14003));
        // The status names the interval as the reason the ad isn't ready.
        assertEquals("unitInterval", ads.getAdStatusText(new int[]{1}, 14003));

        // Another 30 s, 35 in all since the show, clears the interval.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(ads.showAd(1, 14003));
    }
}
