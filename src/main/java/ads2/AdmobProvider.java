/*
 * Wraps the Google Mobile Ads SDK behind the AdProxy interface, turning configured ad unit ids
 * into per-entrance unit objects for banner, interstitial, rewarded, rewarded interstitial, app
 * open and native ads. The load* methods build one AdWrapper subclass per non-empty id and store
 * each array in the proxy's map for that format, keyed by entrance type; in test mode every id is
 * swapped for the format's test unit while the tag keeps the configured id. Interstitial, rewarded
 * and rewarded interstitial units share a static processor per unit id, which holds the loaded ad
 * and sends SDK callbacks to every registered unit listener; each listener keeps only events
 * tagged with its own entrance type. Every loader waits on the static initialized2 flag, which
 * only the MobileAds initialization callback in init sets, and that callback then runs the base
 * init. Unit events reach the app through the provider's listener as (proxy, ad type, entrance
 * type).
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnono.AdLog;
import com.galnono.AdPreference;
import com.galnono.AdUtils;
import com.galnono.config.RemoteConfigManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.AdManager;
import ads.EntranceConfig;
import ads.config.AdConfigItem;
import ads.config.NativeAdStyle;
import analytics.Analytics;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdmobProvider extends AdProxy {
    /**
     * Test unit ids, one per ad format; the matching load* method writes one of them over every
     * configured id when testMode is set.
     */
    private static String bannerTestId = "ca-app-pub-3940256099942544/6300978111";
    private static String appOpenTestId = "ca-app-pub-3940256099942544/9257395921";
    private static String rewardedInterstitialTestId = "ca-app-pub-3940256099942544/5354046379";
    /**
     * Static, so one flag serves every provider instance and every static processor class. It
     * starts false, is set once by the MobileAds initialization callback in init and is never
     * cleared, and each load path returns early while it is false, so no request goes out before
     * the SDK reports ready.
     */
    private static boolean initialized2 = false;
    private static String rewardedTestId = "ca-app-pub-3940256099942544/5224354917";
    private static String interstitialTestId = "ca-app-pub-3940256099942544/1033173712";
    private static String nativeTestId = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Context passed to the constructor; used to build banner views, create processors and inflate
     * native layouts.
     */
    private Context context;
    /**
     * Holds the interstitial or rewarded unit whose full-screen ad has opened, and is set back to
     * null when a close event reaches one of those units.
     */
    private AdWrapper activeRewardedUnit = null;

    /**
     * Banner unit reported with ad type 3. It owns one AdView built in the constructor, so each
     * entrance/id pair keeps its own view, listener and loaded flag, with no sharing between
     * units.
     */
    private class BannerUnit extends AdWrapper {
        /**
         * True only from onAdLoaded until the next load() call, which clears it before deciding
         * whether to request.
         */
        boolean loaded = false;
        AdView adView;
        public BannerUnit(int entranceType, String adId) {
            super(3, entranceType, adId);
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adId);
            // The listener is attached once here, so every later loadAd on this view reports
            // through it with ad type 3 and this unit's entrance type.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdLog.logError("GoogleAd", "BannerAd onAdClosed");
                    AdProxy outer = getOuter();
                    outer.listener.onAdClosed(outer, 3, BannerUnit.this.entranceType);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // A failed load only logs; loaded stays false from load(), so isLoaded keeps
                    // returning false until a later request succeeds.
                    AdLog.logDebug("GoogleAd", "BannerAd onAdFailedToLoad errorCode=" + errorCode);
                }

                @Override
                public void onAdImpression() {
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdImpression(outer, 3, BannerUnit.this.entranceType);
                }

                @Override
                public void onAdLoaded() {
                    // Set before the listener runs, so a listener that calls isLoaded from
                    // onAdLoaded already sees true.
                    loaded = true;
                    AdLog.logError("GoogleAd", "BannerAd onAdLoaded, orgAdId " + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdLoaded(outer, 3, BannerUnit.this.entranceType);
                }

                @Override
                public void onAdOpened() {
                    AdLog.logDebug("GoogleAd",  "BannerAd onAdOpened orgAdId " + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdOpened(outer, 3, BannerUnit.this.entranceType);
                }

                @Override
                public void onAdClicked() {
                    AdLog.logError("GoogleAd",  "BannerAd onAdClicked");
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdClicked(outer, 3, BannerUnit.this.entranceType);
                }
            });
        }

        /**
         * Returns true, so isLoaded comes down to the loaded flag.
         */
        public boolean canShow2() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            if (!canShow2())
                return false;

            return loaded;
        }

        @Override
        public void load() {
            // Cleared even when the guard below sends nothing, so a call before initialization, or
            // with an empty unit id, leaves the unit reporting not loaded until onAdLoaded fires
            // again.
            loaded = false;
            // Sends nothing before SDK initialization, while this view already has a request
            // running, or when unitId is empty.
            if (initialized2 && !adView.isLoading() && !TextUtils.isEmpty(unitId)) {
                AdLog.logDebug("GoogleAd", "load banner isTest " + testMode + ", adId " + unitId);
                // Two remote config switches act on their own: the analytics event is logged only
                // when Ad_UnStat_Admob_Banner reads 0, and the ad is requested only when
                // Ad_UnBlock_Admob_Banner reads nonzero. With both at 0 the event is logged but no
                // ad is requested; with 1 and 1 the ad is requested and no event is logged.
                long block = RemoteConfigManager.getInstance().getLong("Ad_UnStat_Admob_Banner");
                if (block == 0) {
                    Bundle params = new Bundle();
                    // Joins the stored initial and increment probabilities for ad type 3 and this
                    // entrance with an underscore; for example 50 and 10 become "50_10".
                    params.putString("prob_init_inc", AdPreference.getInstance().getInitProb(3, entranceType) + "_" + AdPreference.getInstance().getIncrementProb(3, entranceType));
                    params.putString("ad_id", unitId);
                    // The current rule JSON from AdManager rides along with each load event,
                    // together with the unit id and test flag.
                    params.putString("ad_config", AdManager.getInstance().getRuleJson());
                    params.putBoolean("test", testMode);
                    Analytics.getInstance().logEvent("admob_banner_load", params);
                    StringBuilder buidStr = new StringBuilder();
                    buidStr.append(", bundle ");
                    buidStr.append(params.toString());
                    AdLog.logError("GoogleAd", "log event admob_banner_load " + buidStr.toString());
                }

                block = RemoteConfigManager.getInstance().getLong("Ad_UnBlock_Admob_Banner");
                if (block != 0) {
                    adView.loadAd(new AdRequest.Builder().build());
                } else {
                    AdLog.logError("GoogleAd", "BannerAd blocked");
                }

            }
        }

        @Override
        public void show(Activity activity, ViewGroup parent) {
            // adView is assigned in the constructor, so this check passes for every unit built
            // there.
            if (adView != null) {
                try {
                    // Clearing the parent first makes the banner replace whatever the container
                    // showed; if clearing throws, the error is printed and the banner is still
                    // added.
                    parent.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdLog.logError("GoogleAd", "banner show");

                // Android refuses to add a view that already has a parent, so the banner is taken
                // out of any container it was shown in before being added here.
                AdUtils.removeViewParent(adView);
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Wrap-content size, centred horizontally and pinned to the bottom of the parent.
                adLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                parent.addView(adView, adLayoutParams);
            }
        }

        /**
         * Gives the anonymous listeners a typed route to the enclosing provider, whose listener
         * and enabled fields they read.
         */
        final AdmobProvider getOuter() {
            return AdmobProvider.this;
        }

    }

    /**
     * Interstitial loader with ad type 1, kept one per ad unit id through AdNetwork.getOrCreate,
     * so units of several entrances that use the same id share one InterstitialAd. The entrance
     * passed to showAd is kept in rewardType and attached to every show event, which lets each
     * unit's listener drop events meant for other entrances.
     */
    static class InterstitialProcessor extends AdNetwork {
        /**
         * Non-null from a successful load until the ad is dismissed or fails to show; isLoaded
         * reads only this field.
         */
        private InterstitialAd interstitialAd;
        /**
         * Stops overlapping requests; set before the SDK call and cleared in both load callbacks.
         */
        private boolean loading = false;
        /**
         * 0 while idle; from showAd until dismissal, show failure or load failure it holds the
         * entrance type that is showing.
         */
        private int rewardType = 0;

        /**
         * The factory is handed to getOrCreate along with adId as the key; the context it captures
         * is the one the created processor keeps.
         */
        public static InterstitialProcessor getInstance(Context context, String adId) {
            return (InterstitialProcessor) AdNetwork.getOrCreate(adId, new AdNetworkFactory() {
                @Override
                public AdNetwork create(String key) {
                    return new InterstitialProcessor(context, adId);
                }
            });
        }

        /**
         * False while a show is in progress, which InterstitialUnit.canShow uses to keep a second
         * entrance from showing the same shared ad at the same time.
         */
        public boolean isAvailable() {
            return rewardType == 0;
        }

        public boolean isLoaded() {
            return interstitialAd != null;
        }

        public void loadAd() {
            // Returns without a request before SDK initialization, while a request is already
            // pending, or when networkName is empty.
            if (!initialized2 || loading || TextUtils.isEmpty(networkName))
                return;

            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, networkName, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    loading = false;
                    interstitialAd = ad;
                    // A new callback is attached to each loaded ad, so full-screen events always
                    // refer to the ad currently held.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdOpened(adType, rewardType);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            interstitialAd = null;
                            // The ad was cleared just before, so listeners reacting to the failure
                            // already see isLoaded false and may request a new one.
                            AdLog.logError("GoogleAd", "IntersitialAdUnitProcessor onAdFailedToShowFullScreenContent " + adError);
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdFailed(adType, rewardType);
                            }
                            // Reset once the listeners have heard which entrance failed.
                            rewardType = 0;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the ad before notifying means a unit that reloads from
                            // onAdClosed sends a fresh request rather than finding the shown ad
                            // still counted as loaded.
                            interstitialAd = null;
                            // If a listener throws, the remaining listeners are skipped, but the
                            // catch keeps the rewardType reset below reachable so the processor
                            // still returns to available.
                            try {
                                for (AdNetwork.AdListener2 listener : listeners) {
                                    listener.onAdClosed(adType, rewardType);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            rewardType = 0;
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.

                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdImpression(adType, rewardType);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            AdLog.logError("GoogleAd", "IntersitialAdUnitProcessor onAdClicked ");
                            // Called when ad is clicked.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdClicked(adType, rewardType);
                            }
                        }
                    });
                    // Load completion carries no entrance, so every unit registered on this
                    // processor receives onAdLoaded, whichever entrance asked for the load.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // No listener hears about a load failure; state is only cleared so a later
                    // loadAd can send a new request.
                    loading = false;
                    interstitialAd = null;
                    rewardType = 0;
                    AdLog.logError("GoogleAd", "IntersitialAdUnitProcessor onAdFailedToLoad " + loadAdError);
                }
            });
        }

        /**
         * The entrance is stored before showing so the full-screen callbacks can report it.
         * interstitialAd is dereferenced directly, so a loaded ad is required.
         */
        public void showAd(Activity activity, ViewGroup container,  int rewardType) {
            this.rewardType = rewardType;
            interstitialAd.show(activity);
        }


        /**
         * Private, so instances come only through getInstance; passes ad type 1 to AdNetwork.
         */
        private InterstitialProcessor(Context context, String adId) {
            super(context, adId, 1);
            AdLog.logError("GoogleAd", "IntersitialAdUnitProcessor create adId " + adId);
        }

    }

    /**
     * Same shape as InterstitialProcessor for rewarded ads with ad type 0, with rewards delivered
     * through the OnUserEarnedRewardListener given at show time.
     */
    static class RewardedProcessor extends AdNetwork {
        private RewardedAd rewardedAd;
        private boolean loading = false;
        private int rewardType = 0;


        public static RewardedProcessor getInstance(Context context, String adId) {
            return (RewardedProcessor) AdNetwork.getOrCreate(adId, new AdNetworkFactory() {
                @Override
                public AdNetwork create(String key) {
                    return new RewardedProcessor(context, adId);
                }
            });
        }

        /**
         * False while a show is in progress; RewardedUnit.canShow reads it so two entrances on one
         * id do not show the same ad at once.
         */
        public boolean isAvailable() {
            return rewardType == 0;
        }

        public boolean isLoaded() {
            return rewardedAd != null;
        }

        /**
         * Same guards as the interstitial loader: nothing before initialization, while loading, or
         * with an empty networkName.
         */
        public void loadAd() {
            if (!initialized2 || loading || TextUtils.isEmpty(networkName))
                return;
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, networkName, adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    loading = false;
                    RewardedProcessor.this.rewardedAd = ad;
                    RewardedProcessor.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdOpened(adType, rewardType);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            rewardedAd = null;
                            AdLog.logError("GoogleAd", "RewardedAdUnitProcessor onAdFailedToShowFullScreenContent " + adError);
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdFailed(adType, rewardType);
                            }
                            // Reset once the listeners have heard which entrance failed.
                            rewardType = 0;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardedAd = null;
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdClosed(adType, rewardType);
                            }
                            rewardType = 0;
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdImpression(adType, rewardType);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdClicked(adType, rewardType);
                            }
                        }
                    });
                    // As with interstitials, load completion goes to every registered unit without
                    // an entrance tag.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Load failure only clears state and logs; listeners are not told.
                    loading = false;
                    rewardedAd = null;
                    rewardType = 0;
                    AdLog.logError("GoogleAd", "RewardedAdUnitProcessor onAdFailedToLoad " + loadAdError);
                }
            });


        }

        /**
         * The entrance stored here is what the open, impression, click, close and reward events
         * carry until dismissal or show failure resets it to 0. rewardedAd is dereferenced
         * directly, so a loaded ad is required.
         */
        public void showAd(Activity activity, ViewGroup container,  int rewardType) {
            this.rewardType = rewardType;
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    for (AdNetwork.AdListener2 listener : listeners) {
                        // Reads the field when the reward arrives, so the reward is tagged with
                        // the entrance recorded by showAd.
                        listener.onAdRewarded(adType, RewardedProcessor.this.rewardType);
                    }
                }
            });
        }

        /**
         * Private so instances come only through getInstance; passes ad type 0 to AdNetwork.
         */
        private RewardedProcessor(Context context, String adId) {
            super(context, adId, 0);
            AdLog.logError("GoogleAd", "RewardedAdUnitProcessor create adId " + adId);
        }

    }

    /**
     * Rewarded interstitial loader with ad type 5, shared per unit id like the other processors.
     * It has no isAvailable, and RewardedInterstitialUnit does not override canShow, so no busy
     * check sits in front of its shows.
     */
    static class RewardedInterstitialProcessor extends AdNetwork {
        private RewardedInterstitialAd rewardedInterstitialAd;
        private boolean loading = false;
        private int rewardType = 0;


        public static RewardedInterstitialProcessor getInstance(Context context, String adId) {
            return (RewardedInterstitialProcessor) AdNetwork.getOrCreate(adId, new AdNetworkFactory() {
                @Override
                public AdNetwork create(String key) {
                    return new RewardedInterstitialProcessor(context, adId);
                }
            });
        }

        public boolean isLoaded() {
            return rewardedInterstitialAd != null;
        }

        /**
         * Same guards as the other processors: nothing before initialization, while loading, or
         * with an empty networkName.
         */
        public void loadAd() {
            if (!initialized2 || loading || TextUtils.isEmpty(networkName))
                return;
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(context, networkName, adRequest, new RewardedInterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    loading = false;
                    rewardedInterstitialAd = ad;
                    rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdOpened(adType, rewardType);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            rewardedInterstitialAd = null;
                            AdLog.logError("GoogleAd", "RewardedInterAdUnitProcessor onAdFailedToShowFullScreenContent " + adError);
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdFailed(adType, rewardType);
                            }
                            // Reset once the listeners have heard which entrance failed.
                            rewardType = 0;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardedInterstitialAd = null;
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdClosed(adType, rewardType);
                            }
                            rewardType = 0;
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdImpression(adType, rewardType);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                            for (AdNetwork.AdListener2 listener : listeners) {
                                listener.onAdClicked(adType, rewardType);
                            }
                        }
                    });
                    // Load completion reaches every unit registered on this processor, untagged.
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdLoaded(adType);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Failure is neither logged nor reported; state is only cleared so a later
                    // load can retry.
                    loading = false;
                    rewardedInterstitialAd = null;
                    rewardType = 0;
                }
            });
        }

        /**
         * Records the entrance used to tag later events; rewardedInterstitialAd is dereferenced
         * directly, so a loaded ad is required.
         */
        public void showAd(Activity activity, ViewGroup container,  int rewardType) {
            this.rewardType = rewardType;
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    for (AdNetwork.AdListener2 listener : listeners) {
                        listener.onAdRewarded(adType, RewardedInterstitialProcessor.this.rewardType);
                    }
                }
            });
        }

        private RewardedInterstitialProcessor(Context context, String adId) {
            // Private so instances come only through getInstance; passes ad type 5 to AdNetwork.
            super(context, adId, 5);
            AdLog.logError("GoogleAd", "RewardedInterAdUnitProcessor create adId " + adId);
        }

    }

    /**
     * Interstitial unit with ad type 1. Its constructor takes the shared processor for adId and
     * registers one listener on it; every event except onAdLoaded is dropped unless its entrance
     * matches this unit's, since all units on that id receive everything.
     */
    private class InterstitialUnit extends AdWrapper {
        private InterstitialProcessor processor;
        public InterstitialUnit(int entranceType, String adId) {
            super(1, entranceType, adId);
            processor = InterstitialProcessor.getInstance(context, adId);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdLoaded(int type) {
                    try {
                        AdLog.logError("GoogleAd", "InterstitialAd onAdLoaded entranceType=" + entranceType + " adID=" + adId + ", orgAdId" + tag);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;

                        if (lis != null) {
                            // Reports this unit's own entrance type, because the processor's load
                            // event carries none.
                            lis.onAdLoaded(outer, adType, InterstitialUnit.this.entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed(int type, int entranceType) {
                    try {
                        // Cleared before the entrance check, so a close for any entrance on this
                        // processor clears it.
                        activeRewardedUnit = null;
                        if (entranceType != InterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "InterstitialAd onAdClosed");

                        // Reloads before the provider listener hears of the close, and only while
                        // the provider is enabled.
                        if (getOuter().enabled) load();
                        AdProxy outer = getOuter();
                        outer.listener.onAdClosed(outer, adType, entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Left empty: the interstitial processor never sends reward events; the reward for
                // interstitials is raised from onAdImpression below.
                @Override
                public void onAdRewarded(int type, int entranceType) {
                }

                @Override
                public void onAdFailed(int type, int entranceType) {
                    // A show failure is forwarded as onAdShowFailed.
                    if (entranceType != InterstitialUnit.this.entranceType)
                        return;
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdShowFailed(outer, adType, entranceType);
                }

                @Override
                public void onAdClicked(int type, int entranceType) {
                    try {
                        if (entranceType != InterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "InterstitialAd onLeftApplication orgAdId " + tag + ", entranceType " + entranceType);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdClicked(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdImpression(int type, int entranceType) {
                    try {
                        if (entranceType != InterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "InterstitialAd onAdImpression " + entranceType);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdImpression(outer, adType, entranceType);
                            // Each interstitial impression is reported twice to the provider
                            // listener, first as an impression and then as a reward, both for the
                            // same entrance.
                            lis.onAdRewarded(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened(int type, int entranceType) {
                    try {
                        if (entranceType != InterstitialUnit.this.entranceType)
                            return;
                        // Set only after the entrance check, so only the unit that actually showed
                        // is recorded.
                        activeRewardedUnit = InterstitialUnit.this;
                        AdLog.logError("GoogleAd", "InterstitialAd onAdOpened orgAdId " + tag + ", entranceType " + entranceType);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdOpened(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Returns true, so isLoaded comes down to whether the shared processor holds an ad.
         */
        public boolean canShow3() {
            return true;
        }

        @Override
        public boolean canShow() {
            // Needs both the base rule from AdWrapper and an idle processor; a show from another
            // entrance on the same id blocks this one until it closes or fails.
            if (!super.canShow())
                return false;

            return processor.isAvailable();
        }

        @Override
        public boolean isLoaded() {
            if (!canShow3())
                return false;

            return processor.isLoaded();
        }

        @Override
        public void load() {
            // No enabled check here; the processor's own guards decide whether a request is sent.
            processor.loadAd();
            AdLog.logDebug("GoogleAd", "load Interstitial isTest " + testMode + ",entranceType"+ entranceType + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            AdLog.logError("ad", "ad show interstitial");
            // The entrance type is handed to the processor as its rewardType, which is how show
            // events find their way back to this unit.
            processor.showAd(activity, container, entranceType);
        }

        final AdmobProvider getOuter() {
            return AdmobProvider.this;
        }

    }

    /**
     * Rewarded unit with ad type 0, built the same way as InterstitialUnit on the shared
     * RewardedProcessor for its id, with real reward events forwarded from the processor.
     */
    private class RewardedUnit extends AdWrapper {
        private RewardedProcessor processor;
        public RewardedUnit(int entranceType, String adId) {
            super(0, entranceType, adId);
            processor = RewardedProcessor.getInstance(context, adId);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdLoaded(int type) {
                    AdLog.logError("GoogleAd", "RewardedAd onAdLoaded entranceType=" + entranceType + " adID=" + adId + ", orgAdId" + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdLoaded(outer, adType, RewardedUnit.this.entranceType);
                    }
                }

                @Override
                public void onAdClosed(int type, int entranceType) {
                    try {
                        // Unlike the interstitial unit, activeRewardedUnit is cleared only after
                        // the entrance matches.
                        if (entranceType != RewardedUnit.this.entranceType)
                            return;
                        activeRewardedUnit = null;
                        AdLog.logError("GoogleAd", "Rewarded onAdClosed "+ entranceType);

                        AdProxy outer = getOuter();
                        // The provider listener hears of the close first, and the reload follows
                        // only while the provider is enabled.
                        outer.listener.onAdClosed(outer, adType, entranceType);
                        if (getOuter().enabled) load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRewarded(int type, int entranceType) {
                    if (entranceType != RewardedUnit.this.entranceType)
                        return;
                    AdLog.logError("GoogleAd", "Rewarded onRewarded type " + entranceType);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        // Fires once per onUserEarnedReward from the SDK, for the entrance that
                        // showed the ad.
                        lis.onAdRewarded(outer, adType, entranceType);
                    }
                }

                @Override
                public void onAdImpression(int type, int entranceType) {
                    if (entranceType != RewardedUnit.this.entranceType)
                        return;
                    AdLog.logError("GoogleAd", "Rewarded onAdImpression");
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdImpression(outer, adType, entranceType);
                    }
                }

                @Override
                public void onAdFailed(int type, int entranceType) {
                    if (entranceType != RewardedUnit.this.entranceType)
                        return;
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdShowFailed(outer, adType, entranceType);
                }

                @Override
                public void onAdClicked(int type, int entranceType) {
                    try {
                        if (entranceType != RewardedUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "Rewarded onLeftApplication type " + entranceType);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdClicked(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened(int type, int entranceType) {
                    try {
                        if (entranceType != RewardedUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "Rewarded onAdOpened " + entranceType + ", orgAdId " + tag);
                        activeRewardedUnit = RewardedUnit.this;
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdOpened(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public boolean canShow4() {
            return true;
        }

        /**
         * Needs both the base rule and an idle processor, so entrances sharing an id cannot show
         * at the same time.
         */
        @Override
        public boolean canShow() {
            if (!super.canShow())
                return false;

            return processor.isAvailable();
        }

        @Override
        public boolean isLoaded() {
            // canShow4 returns true, so this comes down to whether the shared processor holds an
            // ad.
            if (!canShow4())
                return false;
            return processor.isLoaded();
        }

        @Override
        public void load() {
            // Sends no request while the provider is disabled; the processor's guards then apply.
            if (!getOuter().enabled) return;

            processor.loadAd();
            AdLog.logDebug("GoogleAd", "load reward isTest " + testMode + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            Log.i("ad", "ad show reward");
            // Passes the entrance as rewardType so every show and reward event is tagged for this
            // unit.
            processor.showAd(activity, container, entranceType);
        }

        final AdmobProvider getOuter() {
            return AdmobProvider.this;
        }

    }

    /**
     * Rewarded interstitial unit with ad type 5 on the shared RewardedInterstitialProcessor. It
     * keeps the base canShow rule only, since this processor offers no busy check, and it does not
     * touch activeRewardedUnit.
     */
    private class RewardedInterstitialUnit extends AdWrapper {
        private RewardedInterstitialProcessor processor;
        public RewardedInterstitialUnit(int entranceType, String adId) {
            super(5, entranceType, adId);
            processor = RewardedInterstitialProcessor.getInstance(context, adId);
            processor.addListener(new AdNetwork.AdListener2() {
                @Override
                public void onAdLoaded(int type) {
                    AdLog.logError("GoogleAd", "RewardedInteAd onAdLoaded entranceType=" + entranceType + " adID=" + adId + ", orgAdId" + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdLoaded(outer, adType, RewardedInterstitialUnit.this.entranceType);
                    }
                }

                @Override
                public void onAdClosed(int type, int entranceType) {
                    try {
                        if (entranceType != RewardedInterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "RewardedInter onAdClosed");
                        AdProxy outer = getOuter();
                        // Provider listener first, then a reload while the provider is enabled,
                        // the same order as RewardedUnit.
                        outer.listener.onAdClosed(outer, adType, entranceType);

                        if (getOuter().enabled) load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRewarded(int type, int entranceType) {
                    if (entranceType != RewardedInterstitialUnit.this.entranceType)
                        return;
                    AdLog.logError("GoogleAd", "RewardedInteAd onRewarded " + entranceType);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdRewarded(outer, adType, entranceType);
                    }
                }

                @Override
                public void onAdImpression(int type, int entranceType) {
                    try {
                        if (entranceType != RewardedInterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "RewardedInter onAdImpression");
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdImpression(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(int type, int entranceType) {
                    if (entranceType != RewardedInterstitialUnit.this.entranceType)
                        return;
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) lis.onAdShowFailed(outer, adType, entranceType);
                }

                @Override
                public void onAdClicked(int type, int entranceType) {
                    try {
                        if (entranceType != RewardedInterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "RewardedInteAd onLeftApplication" + entranceType);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdClicked(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened(int type, int entranceType) {
                    try {
                        if (entranceType != RewardedInterstitialUnit.this.entranceType)
                            return;
                        AdLog.logError("GoogleAd", "RewardedInter onAdOpened orgAdId " + entranceType + ", orgAdId " + tag);
                        AdProxy outer = getOuter();
                        AdEventListener lis = outer.listener;
                        if (lis != null) {
                            lis.onAdOpened(outer, adType, entranceType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public boolean canShow5() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            // canShow5 returns true, so this comes down to whether the shared processor holds an
            // ad.
            if (!canShow5())
                return false;
            return processor.isLoaded();
        }

        @Override
        public void load() {
            // No enabled check here; the processor's guards decide.
            processor.loadAd();
            AdLog.logDebug("GoogleAd", "load rewaredInterAd isTest " + testMode + ",entranceType"+ entranceType + ", adId " + unitId);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            Log.i("ad", "ad show RewardedInterAd");
            // The entrance becomes the processor's rewardType, tagging the show, reward and close
            // events for this unit.
            processor.showAd(activity, container, entranceType);
        }

        final AdmobProvider getOuter() {
            return AdmobProvider.this;
        }

    }

    /**
     * App open unit with ad type 4. Unlike the other full-screen formats it loads through
     * AppOpenAd directly with no shared processor, keeping its own ad, load timestamp and showing
     * flag, and it builds its full-screen callback on each show.
     */
    private class AppOpenUnit extends AdWrapper {
        /**
         * Built once in the constructor and reused by every load.
         */
        AppOpenAd.AppOpenAdLoadCallback loadCallback;
        /**
         * True from the SDK's shown callback until dismissal or show failure; show returns early
         * while it is set.
         */
        private boolean showing;
        /**
         * Written at request time in load and again at completion in onAdLoaded; isLoaded measures
         * the ad's age from it. It starts at 0, so before any load the age is the whole epoch time
         * and isLoaded is false.
         */
        private long lastLoadTime;
        private AppOpenAd appOpenAd;

        public AppOpenUnit(int entranceType, String adId) {
            super(4, entranceType, adId);
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    // Called when an app open ad has loaded.

                    AdLog.logError("GoogleAd", "OpenAd onAdLoaded entranceType=" + entranceType + " adID=" + adId + ", orgAdId" + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdLoaded(outer, 4, AppOpenUnit.this.entranceType);
                    }
                    // lastLoadTime still holds the request time here, so the logged figure is
                    // request-to-load latency; the next lines store the ad and replace the
                    // timestamp with the completion time that the expiry check uses.
                    AdLog.logError("GoogleAd", "OpenAd load time " + (System.currentTimeMillis() - lastLoadTime));
                    AppOpenUnit.this.appOpenAd = appOpenAd;
                    lastLoadTime = System.currentTimeMillis();

                }

                // Failure only logs; appOpenAd keeps whatever ad it held before, and the timestamp
                // keeps the request time.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Called when an app open ad has failed to load.
                    Log.d("GoogleAd", "OpenAd onAppOpenAdFailedToLoad errorCode=" + loadAdError.toString() +
                            " entranceType=" + entranceType + " adID=" + adId);

                }
            };
        }

        public boolean canLoad() {
            return true;
        }

        @Override
        public boolean isLoaded() {
            // canLoad returns true, so only the age and null checks below decide.
            if (!canLoad())
                return false;
            // a loaded open ad is treated as expired after four hours
            if (System.currentTimeMillis() - lastLoadTime >= 3600L * 1000L * 4L) {
                // 3600 × 1000 × 4 = 14,400,000 ms; an ad whose onAdLoaded ran at time t counts as
                // loaded until t + 14,399,999 and as expired from t + 14,400,000, even though
                // appOpenAd is still held.
                Log.e("GoogleAd", "OpenAd timeout");
                return false;
            }
            return appOpenAd != null;
        }

        @Override
        public void load() {
            // Sends nothing before SDK initialization or with an empty unitId; there is no
            // in-flight check, so each call issues a new request.
            if (!initialized2 || TextUtils.isEmpty(unitId))
                return;
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, unitId, adRequest, 1, loadCallback);
            AdLog.logDebug("GoogleAd", "load OpenAd isTest " + testMode + ",entranceType"+ entranceType + ", adId " + unitId);
            // Taken after the request call, so an expiry check before completion measures from the
            // request.
            lastLoadTime = System.currentTimeMillis();
        }



        @Override
        public void show(Activity activity, ViewGroup container) {
            Log.i("ad", "ad show openAd");
            // Refuses a second show while an ad is on screen.
            if (showing) {
                Log.e("ad", "openAd is Showing");
                return;
            }
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Order on dismissal: drop the shown ad, tell the provider listener,
                            // request the next ad, then clear showing.
                            appOpenAd = null;
                            AdProxy outer = getOuter();
                            outer.listener.onAdClosed(outer, 4, entranceType);
                            load();
                            showing = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AdProxy outer = getOuter();
                            // The provider listener hears of the failure before the ad is dropped;
                            // no reload is started on this path.
                            outer.listener.onAdShowFailed(outer, 4, entranceType);
                            appOpenAd = null;
                            showing = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // showing becomes true only when the SDK reports the content on
                            // screen.
                            showing = true;
                            AdProxy outer = getOuter();
                            outer.listener.onAdOpened(outer, 4, entranceType);
                        }

                        @Override
                        public void onAdImpression() {
                            AdProxy outer = getOuter();
                            outer.listener.onAdImpression(outer, 4, entranceType);
                        }

                        @Override
                        public void onAdClicked() {
                            AdProxy outer = getOuter();
                            outer.listener.onAdClicked(outer, 4, entranceType);
                        }
                    };
            // A fresh callback per show; appOpenAd is dereferenced directly, so a loaded ad is
            // required.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on the enclosing provider's activity field.
            appOpenAd.show(getOuter().activity);
        }

        final AdmobProvider getOuter() {
            return AdmobProvider.this;
        }
    }

    /**
     * Native unit with ad type 2. One AdLoader is built in the constructor; each loaded ad
     * inflates a fresh container holding a TemplateView that is styled and bound to it, and show
     * places that container in the caller's view. With autoRefresh set, each show schedules a
     * single reload while the container stays visible.
     */
    private class NativeUnit extends AdWrapper {
        /**
         * autoRefresh comes only from an AdConfigItem config; otherwise it stays false.
         */
        boolean loaded = false, autoRefresh;
        AdLoader adLoader;
        TemplateView templateView;
        NativeAd nativeAd;
        FrameLayout adContainer;
        NativeAdStyle nativeStyle;
        Timer refreshTimer;
        /**
         * True from when the refresh timer starts a reload until the load succeeds or fails; keeps
         * canShow true during the refresh.
         */
        boolean refreshPending;
        public NativeUnit(int entranceType, final String adId, EntranceConfig config) {
            super(2, entranceType, adId);

            // Only an AdConfigItem supplies autoRefresh and the style; any other config leaves
            // autoRefresh false and nativeStyle null, which picks the default template style.
            if (config instanceof  AdConfigItem) {
                AdConfigItem cfg = (AdConfigItem) config;
                autoRefresh = cfg.autoRefresh;
                nativeStyle = cfg.nativeStyle;
            }
            adLoader = new AdLoader.Builder(context, adId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void  onNativeAdLoaded(NativeAd nativeAd) {
                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    if (NativeUnit.this.nativeAd != null) {
                        NativeUnit.this.nativeAd.destroy();
                    }
                    // A new container is inflated for each ad, so a container already on screen is
                    // not swapped here; show has to run again to place the new one.
                    NativeUnit.this.nativeAd = nativeAd;
                    adContainer = (FrameLayout) LayoutInflater.from(getOuter().context).inflate(LayoutIds.ad_google_native_layout, null);
                    templateView = adContainer.findViewById(ViewIds.my_template);
                    templateView.setStyles(buildTemplateStyle());
                    templateView.setNativeAd(nativeAd);
                    // loaded is set in the native ad callback, not in the AdListener's onAdLoaded
                    // below.
                    loaded = true;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                    AdLog.logError("GoogleAd",  "native onAdOpened orgAdId " + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdOpened(outer, 2, NativeUnit.this.entranceType);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(loadAdError);
                    AdLog.logError("GoogleAd",  "native onAdFailedToLoad");
                    // loaded stays false from load(), and clearing the flag returns canShow to the
                    // base rule alone.
                    refreshPending = false;
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdClicked(outer, 2, NativeUnit.this.entranceType);
                    }
                    AdLog.logError("GoogleAd",  "native onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdLog.logError("GoogleAd",  "native onAdClosed");
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdClosed(outer, 2, NativeUnit.this.entranceType);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLog.logError("GoogleAd",  "native onAdLoaded orgAdId " + tag);
                    AdProxy outer = getOuter();
                    AdEventListener lis = outer.listener;
                    if (lis != null) {
                        lis.onAdLoaded(outer, 2, NativeUnit.this.entranceType);
                    }
                    // The refresh cycle ends here; canShow now depends on the base rule alone.
                    refreshPending = false;
                }
            }).build();
        }

        /**
         * Uses the configured colours and text sizes when a style is set; otherwise sizes 12, 9
         * and 9 for the primary, secondary and tertiary text, with template colours left as they
         * are.
         */
        private NativeTemplateStyle buildTemplateStyle() {
            NativeTemplateStyle templateStyle;
            if (nativeStyle != null) {
                templateStyle = new NativeTemplateStyle.Builder().withPrimaryTextTypefaceColor(nativeStyle.titleColor).withPrimaryTextSize(nativeStyle.titleSize)
                        .withSecondaryTextTypefaceColor(nativeStyle.descColor).withSecondaryTextSize(nativeStyle.descSize).withTertiaryTextTypefaceColor(nativeStyle.buttonColor).withTertiaryTextSize(nativeStyle.buttonSize)
                        .withCallToActionBackgroundColor(nativeStyle.buttonBackground).build();
            } else {
                templateStyle = new NativeTemplateStyle.Builder().withPrimaryTextSize(12.0F).withSecondaryTextSize(9.0F).withTertiaryTextSize(9.0F).build();
            }
            return templateStyle;
        }

        @Override
        public boolean canShow() {
            // A pending refresh keeps the unit eligible even when the base rule would say no.
            return super.canShow() || refreshPending;
        }

        /**
         * True only when a container exists, is attached to a parent and is itself VISIBLE;
         * ancestors' visibility is not checked.
         */
        private boolean isContainerVisible() {
            if (adContainer == null)
                return false;
            if (adContainer.getParent() ==  null)
                return false;

            return (adContainer.getVisibility() == View.VISIBLE) ;
        }

        @Override
        public boolean isLoaded() {
            // load() clears this at the start of every request, including a timed refresh, so
            // during a refresh the unit reports not loaded while canShow stays true.
            return loaded;

        }

        @Override
        public void load() {
            // Cleared even when the guard below skips the request, leaving isLoaded false until a
            // later native ad arrives.
            loaded = false;
            // Nothing is requested before SDK initialization or while the loader is already busy.
            if (initialized2 && !adLoader.isLoading()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
                AdLog.logDebug("GoogleAd", "load native isTest " + testMode + ", adId " + unitId);
            }
        }

        @Override
        public void setNativeStyle(NativeAdStyle style) {
            // Stored first so the current template and every later load pick up the new style
            // through buildTemplateStyle.
            nativeStyle = style;
            if (templateView != null) {
                templateView.setStyles(buildTemplateStyle());
            }
        }

        @Override
        public void show(Activity activity, ViewGroup parent) {
            // Nothing is shown until the first native ad has created a container.
            if (adContainer != null) {
                try {
                    // Empties the parent so the native container replaces its contents; a failure
                    // here is printed and the add still runs.
                    parent.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The container may still be attached from an earlier show, and Android
                    // refuses to add a view that already has a parent, so it is taken out first.
                    AdUtils.removeViewParent(adContainer);
                    parent.addView(adContainer);

                    if (autoRefresh) try {
                        // Cancelling the earlier timer keeps at most one pending refresh per unit,
                        // however often show is called.
                        if (refreshTimer != null)
                            refreshTimer.cancel();

                        // reload the ad while it is still on screen
                        refreshTimer = new Timer();
                        // The task runs once, after getNativeAdTimeout() seconds; for example 30
                        // becomes 30000 ms. It hands its work from the Timer's background thread
                        // to the UI thread, and reloads only if the container is still visible and
                        // no request is running.
                        refreshTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                AdUtils.runOnUiThread(() -> {
                                    if (isContainerVisible() && !adLoader.isLoading()) {
                                        // Set before load so canShow stays true during the refresh.
                                        // onAdLoaded or onAdFailedToLoad clears it.
                                        refreshPending = true;
                                        load();
                                    }
                                });
                            }
                        }, AdPreference.getInstance().getNativeAdTimeout() * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        final AdmobProvider getOuter() {
            return AdmobProvider.this;
        }

    }

    /**
     * Builds one BannerUnit per non-empty id and stores the array under the entrance; no ad is
     * requested here, each unit's load() does that.
     */
    @Override
    protected void loadBanner(int entranceType, String[] adIds) {
        String[] ids = filterEmpty(adIds);
        // Test mode swaps every id for the banner test unit; the number of units stays the same.
        if (testMode) {
            for (int i = 0; i < ids.length; ++i)
                ids[i] = bannerTestId;
        }

        BannerUnit[] homeBannerAd = new BannerUnit[ids.length];
        // Read from the same input as ids, so tag i belongs to unit i and keeps the configured id
        // even when the unit uses a test id.
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < ids.length; ++i) {
            homeBannerAd[i] = new BannerUnit(entranceType, ids[i]);
            homeBannerAd[i].tag = tags[i];
        }
        bannerAds.put(entranceType, homeBannerAd);
    }
    
    /**
     * Builds InterstitialUnits; units with the same id get the same shared processor through
     * InterstitialProcessor.getInstance, whatever entrance they belong to.
     */
    @Override
    protected void loadInterstitial(int entranceType, String[] adIds) {
        String[] ids = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < ids.length; ++i)
                ids[i] = interstitialTestId;
        }

        InterstitialUnit[] interstitialUnits = new InterstitialUnit[ids.length];
        // Paired with ids by index, so each unit's tag is the configured id at its position.
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < ids.length; ++i) {
            interstitialUnits[i] = new InterstitialUnit(entranceType, ids[i]);
            interstitialUnits[i].tag = tags[i];
        }
        interstitialAds.put(entranceType, interstitialUnits);
    }


    /**
     * Builds NativeUnits with the entrance config, which supplies the style and auto-refresh
     * setting to each of them.
     */
    @Override
    protected void loadNative(int entranceType, String[] adIds, EntranceConfig cfg) {
        String[] ids = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < ids.length; ++i)
                ids[i] = nativeTestId;
        }
        NativeUnit[] homeBannerAd = new NativeUnit[ids.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < ids.length; ++i) {
            homeBannerAd[i] = new NativeUnit(entranceType, ids[i], cfg);
            homeBannerAd[i].tag = tags[i];
        }
        nativeAds.put(entranceType, homeBannerAd);
    }

    /**
     * Builds AppOpenUnits, one per non-empty id; each loads through its own callback and shares
     * nothing with the others.
     */
    @Override
    void loadOpenAd(int entranceType, String[] adIds) {
        String[] ids = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < ids.length; ++i)
                ids[i] = appOpenTestId;
        }

        AppOpenUnit[] appOpenUnits = new AppOpenUnit[ids.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < ids.length; ++i) {
            appOpenUnits[i] = new AppOpenUnit(entranceType, ids[i]);
            appOpenUnits[i].tag = tags[i];
        }
        openAds.put(entranceType, appOpenUnits);
    }

    /**
     * Lifecycle hooks with no work for this provider.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Builds RewardedInterstitialUnits; units with the same id share one
     * RewardedInterstitialProcessor.
     */
    @Override
    void loadRewardedInterstitial(int entranceType, String[] adIds) {
        String[] ids = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < ids.length; ++i)
                ids[i] = rewardedInterstitialTestId;
        }

        RewardedInterstitialUnit[] appOpenUnits = new RewardedInterstitialUnit[ids.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < ids.length; ++i) {
            appOpenUnits[i] = new RewardedInterstitialUnit(entranceType, ids[i]);
            appOpenUnits[i].tag = tags[i];
        }
        rewardedInterstitialAds.put(entranceType, appOpenUnits);
    }

    /**
     * Builds RewardedUnits; units with the same id share one RewardedProcessor, so their shows and
     * rewards are told apart by entrance type.
     */
    @Override
    protected void loadRewarded(int entranceType, String[] adIds) {
        String[] ids = filterEmpty(adIds);
        if (testMode) {
            for (int i = 0; i < ids.length; ++i)
                ids[i] = rewardedTestId;
        }
        RewardedUnit[] rewardedUnits = new RewardedUnit[ids.length];
        String[] tags = filterEmpty(adIds);
        for (int i = 0; i < ids.length; ++i) {
            rewardedUnits[i] = new RewardedUnit(entranceType, ids[i]);
            rewardedUnits[i].tag = tags[i];
        }
        rewardedAds.put(entranceType, rewardedUnits);
    }

    /**
     * Stores the context only; every load path stays idle until init has run and the SDK has
     * reported completion.
     */
    public AdmobProvider(Context context) {
        this.context = context;
    }

    /**
     * MobileAds.initialize returns before completion, so the base init and the initialized2 flag
     * both wait for the callback; the request configuration below is set right away without
     * waiting.
     */
    @Override
    public void init(final boolean testMode) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdLog.logError("GoogleAd", "onInitializationCompletes");
                initialized2 = true;
                // The base init runs only after initialized2 is true, so loads it sets off pass
                // the initialization guards.
                AdmobProvider.super.init(testMode);
            }
        });
        List<String> testDeviceIds = Arrays.asList("B425EB5291F950B993A5AF6E172584EB", "0471E2E252C784EEB54B32B3D8A49419",
                "C2328AC92FAAC83E07C968C3084EAB24", "5F7FB6BC312791992C16903AD7EF8733",
                "B1644C5DEFFC2FB5E4970821BACCEE25",  "136E4F11C6CBFFBA012BCBA392E1F2FD",
                "0A0BD8C1A74EDF5E58E21F0DB4BA7ACF", "780AE34207499C5DA87D3BC4B2308B84");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies the listed test device ids to ad requests made after this call.
        MobileAds.setRequestConfiguration(configuration);
    }

    @Override
    public String getProxyName() {
        // Name the rest of the ad framework uses for this provider.
        return "Admob";
    }

    @Override
    public int getProxyType() {
        // Provider type number reported for this network.
        return 0;
    }
}
