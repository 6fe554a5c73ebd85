/*
 * Serves banner, interstitial and rewarded ads through the AppLovin MAX SDK for an AdProxy, and
 * leaves native, rewarded-interstitial and open ads as no-ops. The loadBanner, loadInterstitial
 * and loadRewarded overrides turn an entrance's ad id list into wrapper objects stored per
 * entrance type, and each wrapper's load and show then drive the SDK. Banners own their MaxAdView
 * directly. Interstitial and rewarded wrappers instead delegate to a processor obtained from
 * AdNetwork.getOrCreate with the ad id as key, and relay the processor's events to the provider's
 * listener only when those events carry the wrapper's own entrance type. Every load returns early
 * until start has initialized the SDK and set the static sdkInitialized flag, and processors build
 * their SDK objects from the static currentActivity that start stores, so start must run first.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galnono.AdLog;
import com.galnono.AdUtils;

import ads.EntranceConfig;

/**
 * Ad type codes handed to the listener are 3 for banners, 1 for interstitials and 0 for rewarded
 * ads, as set by the AdWrapper constructor calls below.
 */
public class AppLovinAdProvider extends AdProxy {
    /**
     * Static, so one SDK initialization covers every provider instance. It turns true only inside
     * the initialization callback, so loads issued before that callback return without doing
     * anything, and nothing in this class reissues them.
     */
    private static boolean sdkInitialized = false;
    /**
     * Holds the wrapper whose full-screen ad is on screen: set when an interstitial or rewarded
     * wrapper forwards its open event, and cleared on close.
     */
    private AdWrapper showingAd = null;
    /**
     * Context handed to the processor factories; set once by the constructor.
     */
    private Context context;
    /**
     * Static activity stored by start, which both processors use to build their MAX ad objects.
     */
    private static Activity currentActivity;

    /**
     * Banner ad (type code 3). Its MaxAdView is built on the first
     * load and reused for later loads.
     */
    private class BannerAd extends AdWrapper {
        /**
         * Created lazily by createAdView on the first load that passes the SDK and unit id checks;
         * show does nothing while it is null.
         */
        MaxAdView adView;
        /**
         * Set only by the SDK's onAdLoaded callback and cleared at the start of every load, so a
         * reload reports not loaded until the new ad arrives.
         */
        boolean loaded = false;

        public BannerAd(int entranceType, String adId) {
            super(3, entranceType, adId);
        }

        /**
         * Builds the MaxAdView for unitId in the wrapper's activity, sizes it to full width and a
         * fixed height, and wires its events to the provider listener with type code 3 and this
         * banner's entrance type.
         */
        private void createAdView() {
            adView = new MaxAdView(this.unitId, activity);

            int height = AdUtils.dipToPx(activity, AdUtils.isTablet(activity) ? 90 : 50);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;

            // Banner height on phones and tablets is 50 and 90, respectively
            adView.setLayoutParams(params);

            // Forward banner events to the provider's listener
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdClicked(provider, 3, entranceType);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdFailed(provider, 3, entranceType);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AdLog.logDebug("AppLovinAd", "BannerAd onAdOpened orgAdId " + tag);
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdOpened(provider, 3, entranceType);
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdLog.logError("AppLovinAd", "BannerAd onAdClosed");
                    AppLovinAdProvider provider = outerProvider();
                    provider.listener.onAdClosed(provider, 3, entranceType);
                }


                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    // Load failures are only logged: loaded stays false and the provider listener
                    // receives no callback.
                    AdLog.logDebug("AppLovinAd", "BannerAd onAdFailedToLoad errorCode=" + maxError);
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // The flag is set before notifying, so a listener that checks isLoaded inside
                    // onAdLoaded already sees true.
                    loaded = true;
                    AdLog.logError("AppLovinAd", "BannerAd onAdLoaded, orgAdId " + tag);
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdLoaded(provider, 3, entranceType);
                    }
                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }
            });
        }

        /**
         * Always true, so isLoaded depends only on the loaded flag.
         */
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            if (!isValid()) return false;
            return loaded;
        }


        @Override
        public void load() {
            // Cleared before the early returns, so a load refused for an uninitialized SDK or an
            // empty unit id still leaves isLoaded false.
            loaded = false;
            if (!sdkInitialized) return;

            if (TextUtils.isEmpty(unitId)) return;

            AdLog.logDebug("AppLovinAd", "load banner isTest " + testMode + ", adId " + unitId);
            // The view is reused across loads; only the first accepted load builds it.
            if (adView == null) {
                createAdView();
            }
            adView.loadAd();
        }

        @Override
        public void show(Activity activity, ViewGroup parent) {
            // There is nothing to show until a load has created the view. A view that exists but
            // has not finished loading is still attached.
            if (adView == null) {
                return;
            }

            // Empties the container so the banner becomes its only child. An exception here is
            // printed and the banner is added anyway.
            try {
                parent.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AdLog.logError("AppLovinAd", "banner show");

            // Detaches the view from any previous container first, because Android refuses to add
            // a View that already has a parent.
            AdUtils.removeViewParent(adView);
            parent.addView(adView);
        }

        /**
         * Gives the anonymous listeners inside the wrapper a handle on the enclosing provider,
         * whose listener field they read at event time.
         */
        final AppLovinAdProvider outerProvider() {
            return AppLovinAdProvider.this;
        }

    }


    /**
     * Adapter between one MAX interstitial unit and its AdListener2 subscribers. It tracks whether
     * a load is in flight, whether an ad is ready, and the entrance type of the ad being shown,
     * which is 0 when idle.
     */
    static class InterstitialAdUnitProcessor extends AdNetwork {
        /**
         * Returns whatever AdNetwork.getOrCreate yields for the ad id, with the factory supplying
         * a new processor when called. The result is cast, so an id already registered by a
         * different AdNetwork subclass would throw ClassCastException.
         */
        static public InterstitialAdUnitProcessor create(Context context, String adId) {
            return (InterstitialAdUnitProcessor) AdNetwork.getOrCreate(adId, new AdNetwork.AdNetworkFactory() {
                @Override
                public AdNetwork create(String key) {
                    return new InterstitialAdUnitProcessor(context, adId);
                }
            });
        }

        /**
         * Null before the first load and again after a close, a load failure or a display failure,
         * so the next load builds a new MaxInterstitialAd.
         */
        private MaxInterstitialAd interstitialAd;
        /**
         * True from load until the SDK reports success or failure; it blocks overlapping loadAd
         * calls.
         */
        private boolean loading;
        private boolean ready;
        /**
         * Entrance type passed to the last show and stamped on every event; 0 means no ad is being
         * shown.
         */
        private int entranceType;

        private void createInterstitialAd() {
            // Builds the interstitial with networkName as the MAX unit id and the static
            // currentActivity from start, and attaches a new listener to each object built.
            interstitialAd = new MaxInterstitialAd(networkName, currentActivity);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    // Each subscriber receives an opened event and an impression event, both
                    // tagged with the entrance that called show.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdOpened(adType, entranceType);
                        listener.onAdImpression(adType, entranceType);
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    // A shown ad cannot be shown again, so state is cleared and the next load
                    // creates a fresh ad object.
                    ready = false;
                    interstitialAd = null;
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdClosed(adType, entranceType);
                    }
                    // Reset only after all subscribers are notified. They receive the closing
                    // entrance, and isIdle stays false while their close handlers run, including
                    // any reload those handlers start.
                    entranceType = 0;
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdClicked(adType, entranceType);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    // Failures reset every state field, including entranceType, and are only
                    // logged; subscribers receive no event for a failed load.
                    loading = false;
                    ready = false;
                    interstitialAd = null;
                    entranceType = 0;
                    AdLog.logError("AppLovinAd", "IntersitialAdUnitProcessor onAdLoadFailed " + maxError);
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // Loaded events carry no entrance type, so every subscriber receives them,
                    // whichever entrance asked for the load.
                    loading = false;
                    ready = true;
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    // A failed display discards the ad object and its readiness. Subscribers are
                    // told after the reset, so isIdle is already true when they react.
                    interstitialAd = null;
                    ready = false;
                    // Keep the failed entrance type so listeners can match it after the reset
                    int failedEntranceType = entranceType;
                    entranceType = 0;
                    AdLog.logError("AppLovinAd", "IntersitialAdUnitProcessor onAdFailedToShowFullScreenContent " + maxError);
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdFailed(adType, failedEntranceType);
                    }
                }
            });
        }

        /**
         * A show leaves the processor busy until the ad closes or fails to display. Wrappers check
         * this in canShow, so two entrances cannot show the same unit at once.
         */
        public boolean isIdle() {
            return entranceType == 0;
        }

        /**
         * True only between a successful load and the next close or display failure, both of which
         * null the object and clear ready.
         */
        public boolean isLoaded() {
            return interstitialAd != null && ready;
        }

        /**
         * Returns without effect before SDK initialization, while a load is pending, or for an
         * empty unit id. Otherwise it marks the load pending, builds the ad object if needed and
         * asks the SDK for an ad.
         */
        public void load() {
            if (!sdkInitialized) return;
            if (loading) return;
            if (TextUtils.isEmpty(networkName)) return;

            loading = true;
            if (interstitialAd == null) {
                createInterstitialAd();
            }
            interstitialAd.loadAd();
        }

        /**
         * Records the entrance before calling showAd, so every event the SDK raises for this
         * display carries it; exceptions from showAd are printed and swallowed.
         */
        public void show(Activity activity, ViewGroup parent, int entranceType) {
            try {
                this.entranceType = entranceType;
                if (interstitialAd != null) {
                    interstitialAd.showAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Private, so instances come only from create. The third argument, 1, matches the
         * interstitial wrapper's type code.
         */
        private InterstitialAdUnitProcessor(Context context, String adId) {
            super(context, adId, 1);
            AdLog.logError("AppLovinAd", "InterstitialAdUnitProcessor create adId " + adId);
        }
    }

    /**
     * Interstitial wrapper for one entrance and ad id. It keeps no ad state of its own and
     * forwards to the provider listener only those processor events that carry its entrance type.
     */
    private class InterstitialAd2 extends AdWrapper {

        /**
         * Obtained in the constructor from InterstitialAdUnitProcessor.create with this wrapper's
         * ad id.
         */
        private InterstitialAdUnitProcessor processor;

        @Override
        public boolean canShow() {
            // Also requires the processor to be idle, so a unit already showing for another
            // entrance is not shown again.
            return super.canShow() && processor.isIdle();
        }

        @Override
        public boolean isLoaded() {
            if (!isValid()) return false;
            return processor.isLoaded();
        }

        /**
         * Subscribes to the processor at construction; nothing in this class removes the
         * subscription.
         */
        public InterstitialAd2(int entranceType, String adId) {
            super(1, entranceType, adId);
            processor = InterstitialAdUnitProcessor.create(context, adId);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdOpened(int adType, int entranceType) {
                    try {
                        // When the processor for this id also serves other entrances, this check
                        // lets only the wrapper whose show started the display react.
                        if (entranceType != InterstitialAd2.this.entranceType) return;

                        outerProvider().showingAd = InterstitialAd2.this;
                        AdLog.logError("AppLovinAd", "InterstitialAd onAdOpened orgAdId " + tag);
                        AppLovinAdProvider provider = outerProvider();
                        if (provider.listener != null) {
                            provider.listener.onAdOpened(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                        }

                        // The provider listener receives a rewarded event right after opened for
                        // every interstitial this wrapper opens, with no separate completion
                        // check.
                        provider = outerProvider();
                        if (provider.listener != null) {
                            provider.listener.onAdRewarded(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed(int adType, int entranceType) {
                    try {
                        // Cleared before the entrance check, so a close for any entrance on this
                        // processor resets showingAd.
                        showingAd = null;

                        if (entranceType != InterstitialAd2.this.entranceType) return;

                        AppLovinAdProvider provider = outerProvider();
                        provider.listener.onAdClosed(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                        AdLog.logError("AppLovinAd", "InterstitialAd onAdClosed");
                        // While the provider is enabled, the wrapper reloads right after a close,
                        // and the processor, whose ad object was just nulled, builds a fresh one.
                        if (outerProvider().enabled)
                            load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdImpression(int adType, int entranceType) {
                    if (entranceType != InterstitialAd2.this.entranceType) return;
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdImpression(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                    }
                }

                @Override
                public void onAdFailed(int adType, int entranceType) {
                    if (entranceType != InterstitialAd2.this.entranceType) return;
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdFailed(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                    }
                }

                @Override
                public void onAdClicked(int adType, int entranceType) {
                    if (entranceType != InterstitialAd2.this.entranceType) return;
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdClicked(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                    }
                }

                @Override
                public void onAdLoaded(int adType) {
                    // Sent for every load of the unit, whichever entrance started it, so each
                    // subscribed wrapper reports a load for its own entrance.
                    AdLog.logError("AppLovinAd", "InterstitialAd onAdLoaded entranceType=" + entranceType + " adID="
                            + unitId + ", orgAdId" + tag);

                    final AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdLoaded(provider, InterstitialAd2.this.adType, InterstitialAd2.this.entranceType);
                    }
                }

                // Interstitial rewards are raised from onAdOpened instead; the interstitial
                // processor never calls this method.
                @Override
                public void onAdRewarded(int adType, int entranceType) {

                }
            });
        }

        /**
         * Always true, so isLoaded reflects only the processor state.
         */
        public boolean isValid() {
            return true;
        }


        @Override
        public void load() {
            // Unlike the rewarded wrapper, no enabled check is made here; the processor's own
            // checks decide whether anything happens.
            processor.load();
            AdLog.logDebug("AppLovinAd", "load Interstitial isTest " + testMode + ",entranceType" + entranceType + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup parent) {
            Log.i("ad", "ad show interstitial");
            // Passes this wrapper's entrance so the processor can tag the display's events with
            // it.
            processor.show(activity, parent, this.entranceType);
        }

        final AppLovinAdProvider outerProvider() {
            return AppLovinAdProvider.this;
        }

    }

    /**
     * Same state handling as the interstitial processor, but for a MAX rewarded unit, plus one
     * extra event: the SDK's reward callback is relayed to subscribers with the entrance being
     * shown.
     */
    static class RewardedAdUnitProcessor extends AdNetwork {
        static public RewardedAdUnitProcessor create(Context context, String adId) {
            return (RewardedAdUnitProcessor) AdNetwork.getOrCreate(adId, new AdNetwork.AdNetworkFactory() {
                @Override
                public AdNetwork create(String key) {
                    return new RewardedAdUnitProcessor(context, adId);
                }
            });
        }

        /**
         * Null before the first load and after a close, a load failure or a display failure; it is
         * fetched again with MaxRewardedAd.getInstance.
         */
        private MaxRewardedAd rewardedAd;
        private boolean loading;
        private boolean ready;
        private int entranceType;

        private void createRewardedAd() {
            // Fetched for networkName and currentActivity, then given a new listener every time it
            // is fetched here.
            rewardedAd = MaxRewardedAd.getInstance(networkName, currentActivity);

            AdLog.logError("AppLovinAd", "RewardedAdUnitProcessor create adId " + networkName);

            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    rewardedAd = null;
                    ready = false;
                    // Keep the failed entrance type so listeners can match it after the reset
                    int failedEntranceType = entranceType;
                    entranceType = 0;
                    // Subscribers get the saved entrance while entranceType is already 0, so
                    // isIdle is true during their handlers.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdFailed(adType, failedEntranceType);
                    }
                    AdLog.logError("AppLovinAd", "IntersitialAdUnitProcessor onAdFailedToShowFullScreenContent " + maxError);
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    // Opened and impression are sent together, as in the interstitial processor.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdOpened(adType, entranceType);
                        listener.onAdImpression(adType, entranceType);
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdClicked(adType, entranceType);
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    ready = false;
                    rewardedAd = null;

                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdClosed(adType, entranceType);
                    }
                    // Reset after notifying, so close handlers still see the processor as busy and
                    // subscribers get the entrance that was shown.
                    entranceType = 0;
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    // Failures are only logged: subscribers are not told, and all state returns to
                    // idle.
                    loading = false;
                    ready = false;
                    rewardedAd = null;
                    entranceType = 0;
                    AdLog.logError("AppLovinAd", "IntersitialAdUnitProcessor onAdLoadFailed " + maxError);
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // Readiness is broadcast to every subscriber without an entrance type.
                    loading = false;
                    ready = true;
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    // Rewards carry the entrance recorded by show, which is still set here because
                    // it resets only on hide or display failure.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdRewarded(adType, entranceType);
                    }
                }

                // Video start and completion go unused; reward delivery relies on onUserRewarded
                // alone.
                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {

                }

            });
        }

        /**
         * Zero means no rewarded display is in progress; canShow in the wrapper depends on this.
         */
        public boolean isIdle() {
            return entranceType == 0;
        }

        /**
         * True only after onAdLoaded and until the ad is hidden or fails to display.
         */
        public boolean isLoaded() {
            return rewardedAd != null && ready;
        }

        /**
         * Gives up before SDK initialization, during a pending load, or with an empty unit id.
         * Here the ad object is fetched before the load is marked pending.
         */
        public void load() {
            if (!sdkInitialized) return;
            if (loading) return;
            if (TextUtils.isEmpty(networkName)) return;

            if (rewardedAd == null) {
                createRewardedAd();
            }
            loading = true;
            rewardedAd.loadAd();
        }

        /**
         * Stores the entrance first, so the reward and other events raised by showAd report it.
         */
        public void show(Activity activity, ViewGroup parent, int entranceType) {
            try {
                this.entranceType = entranceType;
                if (rewardedAd != null) {
                    rewardedAd.showAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The third argument, 0, matches the rewarded wrapper's type code.
         */
        private RewardedAdUnitProcessor(Context context, String adId) {
            super(context, adId, 0);
        }
    }

    /**
     * Rewarded wrapper for one entrance and ad id. It relays its processor's events, filtered by
     * entrance type, to the provider listener, including the reward event.
     */
    private class RewardedAd2 extends AdWrapper {

        private RewardedAdUnitProcessor processor;

        @Override
        public boolean canShow() {
            // A rewarded unit busy with another entrance's display cannot be shown again until it
            // closes or fails.
            return super.canShow() && processor.isIdle();
        }

        @Override
        public boolean isLoaded() {
            if (!isValid()) return false;
            return processor.isLoaded();
        }

        public RewardedAd2(int entranceType, String adId) {
            super(0, entranceType, adId);
            processor = RewardedAdUnitProcessor.create(context, adId);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdOpened(int adType, int entranceType) {
                    try {
                        if (entranceType != RewardedAd2.this.entranceType) return;
                        AdLog.logError("AppLovinAd", "Rewarded onAdOpened orgAdId "
                                + RewardedAd2.this.entranceType + ", orgAdId " + tag);

                        AppLovinAdProvider provider = outerProvider();
                        // Records this wrapper as the one on screen; only the matching entrance
                        // reaches this point.
                        provider.showingAd = RewardedAd2.this;
                        provider = outerProvider();

                        if (provider.listener != null) {
                            provider.listener.onAdOpened(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed(int adType, int entranceType) {
                    try {
                        // Unlike the interstitial wrapper, this one clears showingAd only when the
                        // closing entrance is its own.
                        if (entranceType != RewardedAd2.this.entranceType) return;

                        outerProvider().showingAd = null;
                        AdLog.logError("AppLovinAd", "Rewarded onAdClosed");
                        AppLovinAdProvider provider = outerProvider();
                        provider.listener.onAdClosed(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                        // Reloads after a close while the provider is enabled; load itself also
                        // checks enabled.
                        if (RewardedAd2.this.outerProvider().enabled)
                            load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdImpression(int adType, int entranceType) {
                    try {
                        if (entranceType != RewardedAd2.this.entranceType) return;
                        AdLog.logError("AppLovinAd", "Rewarded onAdImpression orgAdId "
                                + RewardedAd2.this.entranceType + ", orgAdId " + tag);
                        AppLovinAdProvider provider = outerProvider();
                        if (provider.listener != null) {
                            provider.listener.onAdImpression(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(int adType, int entranceType) {
                    if (entranceType != RewardedAd2.this.entranceType) return;
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdFailed(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                    }
                }

                @Override
                public void onAdClicked(int adType, int entranceType) {
                    if (entranceType != RewardedAd2.this.entranceType) return;
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdClicked(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                    }
                }

                @Override
                public void onAdLoaded(int adType) {
                    // Reports a load for this wrapper's entrance even when another entrance
                    // requested it.
                    AdLog.logError("AppLovinAd", "RewardedAd onAdLoaded entranceType=" + entranceType + " adID=" + unitId + ", orgAdId" + tag);
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdLoaded(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                    }
                }

                @Override
                public void onAdRewarded(int adType, int entranceType) {
                    // Logged before the entrance check, so the line appears for every subscribed
                    // wrapper, while only the matching one notifies the provider.
                    AdLog.logError("AppLovinAd", "onUserEarnedReward type " + RewardedAd2.this.entranceType);
                    if (entranceType != RewardedAd2.this.entranceType) return;
                    AppLovinAdProvider provider = outerProvider();
                    if (provider.listener != null) {
                        provider.listener.onAdRewarded(provider, RewardedAd2.this.adType, RewardedAd2.this.entranceType);
                    }
                }
            });
        }

        /**
         * Always true; isLoaded follows the processor.
         */
        public boolean isValid() {
            return true;
        }


        @Override
        public void load() {
            // Skips loading entirely while enabled is false, before any of the processor's own
            // checks.
            if (!enabled) return;

            processor.load();
            AdLog.logDebug("AppLovinAd", "load reward isTest " + testMode + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup parent) {
            Log.i("ad", "ad show reward");
            // The entrance passed here becomes the tag that the subscriber filters above compare
            // against.
            processor.show(activity, parent, entranceType);
        }

        final AppLovinAdProvider outerProvider() {
            return AppLovinAdProvider.this;
        }

    }


    /**
     * Stores only the context; the SDK is not touched until start.
     */
    public AppLovinAdProvider(Context context) {
        this.context = context;
    }


    @Override
    public void start(Activity activity, int sdkType) {
        super.start(activity, sdkType);
        currentActivity = activity;

        if (!sdkInitialized) {
            AppLovinSdk.getInstance(activity.getApplicationContext()).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    AdLog.logError("AppLovinAd", "init succeed");
                    sdkInitialized = true;
                    // In test mode the mediation debugger opens once initialization completes,
                    // using the stored activity.
                    if (testMode) {
                        AppLovinSdk.getInstance(currentActivity).showMediationDebugger();
                    }
                }
            });
        }
    }


    @Override
    protected void loadNative(final int entranceType, String[] adIdList, EntranceConfig ec) {

    }

    @Override
    protected void loadBanner(int entranceType, String[] adIdList) {
        // The filtered list sets how many banner wrappers are built; an empty result stores an
        // empty array.
        String[] adIds = filterEmpty(adIdList);
        BannerAd[] banners = new BannerAd[adIds.length];
        for (int i = 0; i < adIds.length; i++) {
            banners[i] = new BannerAd(entranceType, adIds[i]);
            // The tag holds the ad id and appears in the wrappers' log lines.
            banners[i].tag = adIds[i];
        }
        // Registering them again replaces what was stored for the entrance.
        bannerAds.put(entranceType, banners);
    }

    @Override
    protected void loadInterstitial(int entranceType, String[] adIdList) {
        String[] adIds = filterEmpty(adIdList);
        InterstitialAd2[] interstitialAd2s = new InterstitialAd2[adIds.length];
        for (int i = 0; i < adIds.length; i++) {
            interstitialAd2s[i] = new InterstitialAd2(entranceType, adIds[i]);
            interstitialAd2s[i].tag = adIds[i];
        }
        // Stored per entrance type; a later call for the same entrance replaces the array.
        interstitialAds.put(entranceType, interstitialAd2s);
    }

    @Override
    protected void loadRewarded(int entranceType, String[] adIdList) {
        String[] adIds = filterEmpty(adIdList);
        RewardedAd2[] rewardedAd2s = new RewardedAd2[adIds.length];
        for (int i = 0; i < adIds.length; i++) {
            rewardedAd2s[i] = new RewardedAd2(entranceType, adIds[i]);
            rewardedAd2s[i].tag = adIds[i];
        }
        rewardedAds.put(entranceType, rewardedAd2s);
    }

    @Override
    public void init(boolean test) {
        super.init(test);
    }

    /**
     * No lifecycle work is done on create or destroy; SDK objects and the static fields persist.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    void loadRewardedInterstitial(int entranceType, String[] adIdList) {

    }

    @Override
    public String getProxyName() {
        // Same name used as the log tag throughout this class.
        return "AppLovinAd";
    }


    @Override
    public int getProxyType() {
        return 6;
    }


    @Override
    void loadOpenAd(int entranceType, String[] adIdList) {
    }

}
