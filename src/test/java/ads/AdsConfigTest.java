/*
 * Checks that remote config serves its defaults and tells a listener about a changed value, and
 * that an entrance whose network has no unit id never loads.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galnono.AdPreference;
import com.galnono.config.RemoteConfigManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class AdsConfigTest extends AdsTestBase {
    @Test
    public void aRemoteConfigDefaultIsServedAndAListenerSeesAChangedValue() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // Both values are expected without this test setting them.
        assertEquals(12L, (long) config.getLong("Ad_Ban_Time_Hour"));
        assertEquals("20;40;60;120;300;450", config.getString("Number_max_base_time_sec"));
        Object[] heard = new Object[1];
        // The listener is expected to receive 2500 as a Long, although the default is given as the
        // string "2500".
        config.addListener("Number_startup_time", 1, (key, type, value, active) -> heard[0] = value);
        config.setDefaults(Collections.singletonMap("Number_startup_time", "2500"));
        AdPreference.getInstance().setRemoteFetchTime(0);
        config.fetch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2500L, heard[0]);
    }

    @Test
    public void withNoUnitIdNothingLoadsAndTheReasonIsGiven() {
        // 14009 goes to F, which has no unit id, so the status reads unloaded and no load event
        // reaches the listener.
        ads.setAdState(1, 14009);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ads.isAdReady(1, 14009));
        assertFalse(ads.showAd(1, 14009));
        assertEquals("unloaded", ads.getAdStatusText(new int[]{1}, 14009));
        assertFalse(events.contains("loaded 1 14009"));
    }
}
