/*
 * Serves an in-house dialog as an interstitial or rewarded ad without any network loading. Whether
 * an entrance is available is decided by random draws against probabilities read from AdPreference
 * for three situations: online, offline and unload. Each FvDialogAd caches three boolean results,
 * which are redrawn at most once every 3000 ms unless refreshProbabilities forces a redraw.
 * canShow and isLoaded pick the online or offline result from the current network state. show
 * builds the dialog through reflection and wires its dismiss and click listeners before asking the
 * dialog whether it can display.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.galnono.AdLog;
import com.galnono.AdPreference;
import com.galnono.AdUtils;
import com.galnono.config.RemoteConfigManager;
import com.galnono.android.game.library.ui.dialog.AdDialog;
import analytics.Analytics;
import ads.EntranceConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Random;

public class FvAds extends AdProxy {

    private Context context;

    public FvAds(Context context) {
        this.context = context;
    }

    /**
     * showType uses the same bit mask as updateProbabilities (1 online, 2 offline, 4 unload). For
     * example, showType 3 accepts a wrapper whose online or offline draw passed and ignores
     * unload. The proxy-level isAdLoaded check runs first and can end the test early.
     */
    public boolean canShowAd(int showType, int adType, int entranceType) {
        if (!isAdLoaded(adType, entranceType)) {
            return false;
        }

        AdWrapper[] wrappers = getWrappers(adType, entranceType);
        if (wrappers == null || wrappers.length == 0) {
            return false;
        }

        for (AdWrapper wrapper : wrappers) {
            if (wrapper.canShow() && wrapper instanceof FvDialogAd
                    && ((FvDialogAd) wrapper).canShowFor(showType)) {
                return true;
            }
        }
        return false;
    }

    public boolean refreshProbabilities(int probabilityType, int adType, int entranceType) {
        try {
            AdWrapper[] wrappers = getWrappers(adType, entranceType);
            if (wrappers == null || wrappers.length == 0) {
                return false;
            }

            // Forcing skips the 3000 ms throttle, so each call redraws at once. For example,
            // probabilityType 2 redraws only the offline flag.
            for (AdWrapper wrapper : wrappers) {
                if (wrapper instanceof FvDialogAd) {
                    ((FvDialogAd) wrapper).updateProbabilities(probabilityType, true);
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure is returned as false instead of being thrown.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void loadInterstitial(int id, String[] idList) {
        // idList is ignored. Each entrance gets exactly one dialog wrapper with format 1, using
        // the entrance id as its entranceType.
        interstitialAds.put(id, new AdWrapper[]{new FvDialogAd(1, id)});
    }

    @Override
    protected void loadRewarded(int id, String[] idList) {
        // Rewarded entrances get the same single dialog wrapper, with format code 0.
        rewardedAds.put(id, new AdWrapper[]{new FvDialogAd(0, id)});
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void loadBanner(int id, String[] idList) {

    }

    @Override
    protected void loadNative(int id, String[] idList, EntranceConfig config) {

    }

    @Override
    void loadOpenAd(int id, String[] idList) {

    }

    @Override
    void loadRewardedInterstitial(int id, String[] adId) {

    }

    /**
     * There is nothing to preload, because the dialog wrappers never fetch anything.
     */
    @Override
    protected boolean isPreloadSupported(int adType, int entranceType) {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getProxyName() {
        return "FvAd";
    }

    @Override
    public int getProxyType() {
        return -1;
    }


    /**
     * Dialog wrapper with an empty unit id. Its availability lives entirely in the three show
     * flags below.
     */
    private class FvDialogAd extends AdWrapper {
        /**
         * Uptime in milliseconds of the last completed draw. The value 0 means no draw has
         * happened yet, which bypasses the throttle.
         */
        private long lastUpdateTime;
        private boolean onlineShow;
        private boolean offlineShow;
        private boolean unloadShow;

        public FvDialogAd(int adType, int entranceType) {
            super(adType, entranceType, "");
            // 7 is 1|2|4, so all three flags are drawn when the wrapper is built.
            updateIfStale(7);
        }

        private void updateIfStale(int type) {
            updateProbabilities(type, false);
        }

        // type is a bit mask: 1 online, 2 offline, 4 unload
        private void updateProbabilities(int type, boolean forceUpdate) {
            try {
                long time = SystemClock.uptimeMillis();
                // If a non-forced call arrives within 3000 ms of the last draw, it keeps the
                // current flags, even for the bits it requested.
                if (!forceUpdate && lastUpdateTime != 0 && time - lastUpdateTime < 3000)
                    return;
                AdLog.logError("FvAd", "updateProb enter " + type);
                Random random = new Random();
                // One value from 0 to 99 is shared by every situation updated in this call. For
                // example, with online 0.3 and offline 0.5, the value 40 gives online false (40 <
                // 30 fails) and offline true (40 < 50).
                int value = random.nextInt(100);

                if ((type & 1) != 0) {
                    float prob = AdPreference.getInstance().getFvOnlineProb(adType, entranceType);
                    // A prob of 1 or more always passes. Below that, prob 0.3 becomes 30, so
                    // exactly 30 of the 100 possible values pass, and a prob of 0 or less never
                    // passes.
                    if (prob >= 1)
                        onlineShow = true;
                    else
                        onlineShow = value < (prob * 100);
                    AdLog.logError("FvAd", "updateProb online entrance " + entranceType + ", prob " + prob + ", canShowOnline " + onlineShow + ", adtype " + adType + ", value "
                        + value);
                }

                if ((type & 2) != 0) {
                    float prob = AdPreference.getInstance().getFvOfflineProb(adType, entranceType);
                    if (prob >= 1)
                        offlineShow = true;
                    else
                        offlineShow = value < (prob * 100);
                    AdLog.logError("FvAd", "updateProb offline entrance " + entranceType + ", prob " + prob + ", canShowOffline " + offlineShow + ", adtype "
                        + adType + ", value " + value);
                }

                if ((type & 4) != 0) {
                    float prob = AdPreference.getInstance().getFvUnloadProb(adType, entranceType);
                    if (prob >= 1)
                        unloadShow = true;
                    else
                        unloadShow = value < (prob * 100);
                    AdLog.logError("FvAd", "updateProb unload entrance " + entranceType + ", prob " + prob + ", mCanShowUnload " + unloadShow + ", adtype "
                        + adType + ", value " + value);
                }

                // The time is stamped only after the draws succeed, so a failed draw is retried on
                // the next call.
                lastUpdateTime = time;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception hides the ad in every situation until a later draw succeeds.
                onlineShow = false;
                offlineShow = false;
                unloadShow = false;
            }
        }

        @Override
        public boolean canShow() {
            // Parent gating is checked first. Then, online, either the online or the unload flag
            // is needed; offline, only the offline flag counts.
            boolean enable = super.canShow();
            if (enable) {
                if (AdUtils.isNetworkAvailable(context)) {
                    enable = canShowOnline() || canShowUnload();
                } else {
                    enable = canShowOffline();
                }
            }
            return enable;
        }

        @Override
        public boolean isLoaded() {
            try {
                if (AdUtils.isNetworkAvailable(context)) {
                    int type = 0;
                    // Only flags that are currently false are redrawn, so a true flag stays true
                    // until the constructor or refreshProbabilities redraws it.
                    if (!onlineShow)
                        type |= 1;
                    if (!unloadShow)
                        type |= 4;
                    if (type != 0) {
                        updateIfStale(type);
                    }
                    AdLog.logError("FvAd", "isLoaded online " + onlineShow + ", unload " + unloadShow);
                    // Online, unload counts as available, matching canShow().
                    return onlineShow || unloadShow;
                }

                if (!offlineShow)
                    updateIfStale(2);
                AdLog.logError("FvAd", "isLoaded offline " + offlineShow);
                return offlineShow;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void show(Activity activity, ViewGroup vg) {
            try {
                // Looks up the dialog class by name and calls its (Context, String, Boolean)
                // constructor with the activity, the ad list string from AdPreference and the
                // remote hint flag. setAccessible allows a non-public constructor to be used.
                Class<?> dialogClass = Class
                        .forName("com.galnono.android.game.library.ui.dialog.AdDialog");
                Constructor<?> constructor =
                        dialogClass.getDeclaredConstructor(new Class[]{Context.class, String.class, Boolean.class});
                constructor.setAccessible(true);
                Object dialog = constructor.newInstance(activity, AdPreference.getInstance().getFvAdList(), RemoteConfigManager.getInstance().getBoolean("FV_Ad_Show_Hint"));

                Class<?> dismissLisClass = Class.forName("android.content.DialogInterface$OnDismissListener");
                // A dynamic proxy implements OnDismissListener. It acts only on onDismiss and
                // returns null, as the void method expects.
                Object dismissLis = Proxy.newProxyInstance(
                        dismissLisClass.getClassLoader(),
                        new Class[]{dismissLisClass},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args)
                                    throws Throwable {
                                if (method.getName().equals("onDismiss")) {
                                    // Closing the dialog is what reports the ad as closed.
                                    FvDialogAd.this.outer().listener.onAdClosed(outer(), FvDialogAd.this.adType, FvDialogAd.this.entranceType);
                                }
                                return null;
                            }
                        }
                );
                dialogClass.getMethod("setOnDismissListener", dismissLisClass).invoke(dialog, dismissLis);

                // On a click, args[0] is read as the package string and logged as
                // fvad_dialog_click together with the current network state. Failures are caught
                // so a click never breaks the dialog.
                Object clickLis = Proxy.newProxyInstance(
                        AdDialog.OnAdClickListener.class.getClassLoader(),
                        new Class[]{AdDialog.OnAdClickListener.class},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args)
                                    throws Throwable {
                                try {
                                    if (method.getName().equals("onClick")) {
                                        String pkg = (String) args[0];
                                        Bundle bundle = new Bundle();
                                        bundle.putString("package", pkg);
                                        bundle.putBoolean("network", AdUtils.isNetworkAvailable(context));
                                        Analytics.getInstance().logEvent("fvad_dialog_click", bundle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }
                );
                dialogClass.getMethod("setOnAdClickListener", AdDialog.OnAdClickListener.class).invoke(dialog, clickLis);

                // The dialog's own canShow makes the final decision. When it returns false, the
                // listener gets onAdShowFailed instead.
                Boolean b = (Boolean) dialogClass.getMethod("canShow")
                        .invoke(dialog);
                if (b) {
                    dialogClass.getDeclaredMethod("show").invoke(dialog);
                    Analytics.getInstance().logEvent("fvad_dialog_show", null);
                    if (FvAds.this.listener != null) {
                        // Opened, impression and reward all fire at display time. This path has no
                        // completion callback.
                        FvAds.this.listener.onAdOpened(FvAds.this, adType, entranceType);
                        FvAds.this.listener.onAdImpression(FvAds.this, adType, entranceType);
                        FvAds.this.listener.onAdRewarded(FvAds.this, adType, entranceType);
                    }
                } else if (FvAds.this.listener != null)
                    FvAds.this.listener.onAdShowFailed(FvAds.this, adType, entranceType);
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection or dialog failure is reported to the listener as a failed show.
                if (FvAds.this.listener != null)
                    FvAds.this.listener.onAdShowFailed(FvAds.this, adType, entranceType);
            }
        }

        /**
         * Intentionally empty, because readiness comes only from the probability draws.
         */
        @Override
        public void load() {
        }

        /**
         * Checks the requested situations in the order online, offline, unload and returns at the
         * first true flag. Unlike canShow(), it ignores the current network state, so type 1 can
         * pass while the device is offline.
         */
        public boolean canShowFor(int type) {
            if ((type & 1) != 0 && canShowOnline()) {
                AdLog.logError("FvAd", "canShow online");
                return true;
            }
            if ((type & 2) != 0 && canShowOffline()) {
                AdLog.logError("FvAd", "canShow offline");
                return true;
            }
            if ((type & 4) != 0 && canShowUnload()) {
                AdLog.logError("FvAd", "canShow unload");
                return true;
            }
            return false;
        }

        public boolean canShowOffline() {
            return offlineShow;
        }

        public boolean canShowOnline() {
            return onlineShow;
        }

        public boolean canShowUnload() {
            return unloadShow;
        }

        final FvAds outer() {
            return (FvAds) FvAds.this;
        }
    }

}
