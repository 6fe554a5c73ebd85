/*
 * Sets up each ad test. It seeds remote config with the ad rule and unit ids as defaults, starts a
 * bare activity, and attaches the AdManager singleton to it with a listener that records every
 * event as text such as "loaded 0 14002". Subclasses assert on that list and on AdManager's
 * answers. The main looper is idled last, so the preloads named in the rule can run before a test
 * starts.
 */
package ads;

import android.app.Activity;

import com.galnono.config.RemoteConfigManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads2.AdEventListener2;

/**
 * The ads as the game asks for them, through app.selnerel.AdManager, in test mode. The ad module
 * keeps its state in singletons, so each job's test class runs in its own JVM. The rule lets
 * AdMob (A) serve rewarded 14002, interstitial 14003 (30 s apart) and banners 14000 and 14004 (the
 * level chooser's), with units from
 * remote config; entrance 14009 is left to Facebook (F), which has no unit id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestModeApplication.class)
public abstract class AdsTestBase {
    /**
     * One rule for every country, with networks A and F. Each adprob entry gives adtype (0
     * rewarded, 1 interstitial, 3 banner), ettype as the entrance, probinit and weight both 1, and
     * the network for priority and for preload; interval 30 gives 14003 its 30-second gap.
     */
    static final String RULE = "{\"rule\":[{\"country\":\"*\",\"ad\":\"AF\",\"adprob\":["
            + "{\"adtype\":0,\"ettype\":14002,\"probinit\":1,\"weight\":1,\"priority\":\"A\",\"preload\":\"A\"},"
            + "{\"adtype\":1,\"ettype\":14003,\"probinit\":1,\"weight\":1,\"priority\":\"A\",\"preload\":\"A\",\"interval\":30},"
            + "{\"adtype\":3,\"ettype\":14000,\"probinit\":1,\"weight\":1,\"priority\":\"A\",\"preload\":\"A\"},"
            + "{\"adtype\":3,\"ettype\":14004,\"probinit\":1,\"weight\":1,\"priority\":\"A\",\"preload\":\"A\"},"
            + "{\"adtype\":1,\"ettype\":14009,\"probinit\":1,\"weight\":1,\"priority\":\"F\",\"preload\":\"F\"}]}]}";

    /**
     * Filled in arrival order, so tests can check order with indexOf.
     */
    protected final List<String> events = new ArrayList<>();
    protected app.selnerel.AdManager ads;
    protected ActivityController<Activity> screen;

    /**
     * Each callback writes the event name, the ad type and the entrance, so tests match exact
     * strings.
     */
    private final AdEventListener2 game = new AdEventListener2() {
        public void onAdOpened(int type, int entrance) { events.add("shown " + type + " " + entrance); }
        public void onAdClosed(int type, int entrance) { events.add("closed " + type + " " + entrance); }
        public void onAdRewarded(int type, int entrance) { events.add("reward " + type + " " + entrance); }
        public void onAdImpression(int type, int entrance) { events.add("impression " + type + " " + entrance); }
        public void onAdShowFailed(int type, int entrance) { events.add("show failed " + type + " " + entrance); }
        public void onAdLoaded(int type, int entrance) { events.add("loaded " + type + " " + entrance); }
        public void onAdClicked(int type, int entrance) { events.add("click " + type + " " + entrance); }
    };

    @Before
    public void attach() {
        Map<String, Object> remote = new HashMap<>();
        remote.put(RemoteConfigManager.getSchemaName(), RULE);
        // AdMob's units come by remote config; in test mode its test ids stand in for them.
        remote.put("ad_unit_ids", "{\"admob\":{\"rewarded\":\"r\",\"interstitial\":\"i\",\"banner\":\"b\"}}");
        // The defaults are in place before AdManager attaches, so the rule is there when the ads
        // first read config.
        RemoteConfigManager.getInstance().setDefaults(remote);
        screen = Robolectric.buildActivity(Activity.class).setup();
        ads = app.selnerel.AdManager.getInstance();
        // The listener is set before attachActivity, so events from the first loads are recorded.
        ads.setAdListener(game);
        ads.attachActivity(screen.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

}
