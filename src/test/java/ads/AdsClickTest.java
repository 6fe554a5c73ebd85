/*
 * Checks the invalid-click ban: an ad opened and then left for another app, followed by the
 * activity pausing and resuming, bans the AdMob provider. The ban lasts twelve hours from its
 * stored timestamp.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnono.AdInvalidClickMonitor;
import com.galnono.AdPreference;

import org.junit.Test;

import ads2.AdmobProvider;

public class AdsClickTest extends AdsTestBase {
    @Test
    public void anInvalidClickBansTheNetworkForTheBanTime() {
        AdmobProvider admob = new AdmobProvider(screen.get());
        assertFalse(AdInvalidClickMonitor.isBanned(admob.getProxyType()));
        // 1 is the interstitial type and 14003 its entrance in the rule.
        AdInvalidClickMonitor.onAdOpened(admob, 1, 14003);
        AdInvalidClickMonitor.onLeftApplication(admob, 1, 14003);
        screen.pause().stop();
        screen.start().resume();
        assertTrue(AdInvalidClickMonitor.isBanned(admob.getProxyType()));

        // Twelve hours in milliseconds, the same as Ad_Ban_Time_Hour's default of 12.
        long banMs = 12 * 3600 * 1000L;
        // A stamp one minute short of expiry keeps the ban; the next one, a minute past expiry,
        // lifts it.
        AdPreference.getInstance().setProxyAdBanTimestamp(admob.getProxyType(), System.currentTimeMillis() - banMs + 60_000);
        assertTrue(AdInvalidClickMonitor.isBanned(admob.getProxyType()));
        AdPreference.getInstance().setProxyAdBanTimestamp(admob.getProxyType(), System.currentTimeMillis() - banMs - 60_000);
        assertFalse(AdInvalidClickMonitor.isBanned(admob.getProxyType()));
    }
}
