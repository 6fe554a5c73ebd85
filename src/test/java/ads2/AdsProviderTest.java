/*
 * Drives single network providers directly, the way the ad manager does, with a listener that
 * records each callback by name. One test makes a Unity Ads rewarded ad fail to show after it
 * reported loaded, and expects a show-failed event and a loaded ad again. The other blocks a
 * Yandex banner with the Ad_UnBlock_Admob_Banner remote flag and expects it to load once the flag
 * turns on.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galnono.config.RemoteConfigManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A network's provider as the ad manager drives it, with the network's SDK going wrong. */
@RunWith(RobolectricTestRunner.class)
public class AdsProviderTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Only the show-failed entry carries the entrance, so the test can check which entrance
     * failed.
     */
    private final AdEventListener manager = new AdEventListener() {
        public void onAdLoaded(AdProxy proxy, int adType, int entrance) { heard.add("loaded"); }
        public void onAdOpened(AdProxy proxy, int adType, int entrance) { heard.add("opened"); }
        public void onAdImpression(AdProxy proxy, int adType, int entrance) { heard.add("impression"); }
        public void onAdClicked(AdProxy proxy, int adType, int entrance) { heard.add("clicked"); }
        public void onAdClosed(AdProxy proxy, int adType, int entrance) { heard.add("closed"); }
        public void onAdShowFailed(AdProxy proxy, int adType, int entrance) { heard.add("show failed " + entrance); }
        public void onAdRewarded(AdProxy proxy, int adType, int entrance) { heard.add("rewarded"); }
    };

    @Test
    public void aUnityAdThatFailsToShowIsReportedAndLoadsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK starts in test mode with game id "game" and empty callbacks; idling the looper
        // lets the start finish.
        UnityAds.initialize(activity, "game", true, new IUnityAdsInitializationListener() {
            public void onInitializationComplete() { }
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError e, String m) { }
        });
        ShadowLooper.idleMainLooper();
        UnityAdsProvider unity = new UnityAdsProvider(activity);
        unity.setListener(manager);
        // Registers placement "rewardedVideo" for entrance 14008; getWrappers(0, 14008) then
        // returns its wrapper, 0 being the rewarded type.
        unity.loadRewarded(14008, new String[]{"rewardedVideo"});
        AdWrapper rewarded = unity.getWrappers(0, 14008)[0];
        rewarded.load();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isLoaded());

        // The SDK loses the ad it reported loaded, so the show fails.
        UnityAds.show(activity, "rewardedVideo", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            public void onUnityAdsShowFailure(String p, UnityAds.UnityAdsShowError e, String m) { }
            public void onUnityAdsShowStart(String p) { }
            public void onUnityAdsShowClick(String p) { }
            public void onUnityAdsShowComplete(String p, UnityAds.UnityAdsShowCompletionState s) { }
        });
        ShadowLooper.idleMainLooper();
        // Clears the load events, so heard.get(0) is the first event caused by the provider's own
        // show.
        heard.clear();
        rewarded.show(activity, null);
        ShadowLooper.idleMainLooper();
        assertEquals("show failed 14008", heard.get(0));
        // After the failure, the wrapper is expected to have loaded again.
        assertTrue(rewarded.isLoaded());
    }

    @Test
    public void aYandexBannerBlockedByTheRemoteFlagLoadsOnceTheFlagTurns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YandexAdProvider yandex = new YandexAdProvider(activity);
        yandex.init(true);
        yandex.loadBanner(14000, new String[]{"banner"});
        AdWrapper banner = yandex.getWrappers(3, 14000)[0];
        Map<String, Object> remote = new HashMap<>();
        // A flag of 0 is expected to keep the first load from happening.
        remote.put("Ad_UnBlock_Admob_Banner", 0L);
        RemoteConfigManager.getInstance().setDefaults(remote);
        banner.load();
        // Setting the defaults again with the changed map turns the flag to 1 before the second
        // load.
        remote.put("Ad_UnBlock_Admob_Banner", 1L);
        RemoteConfigManager.getInstance().setDefaults(remote);
        banner.load();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isLoaded());
    }
}
