package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AdsBannerTest extends AdsTestBase {
    @Test
    public void aBannerLandsInTheGivenViewGroup() {
        FrameLayout strip = new FrameLayout(screen.get());
        assertTrue(ads.showAdInGroup(strip, 3, 14000));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, strip.getChildCount());
    }
}
