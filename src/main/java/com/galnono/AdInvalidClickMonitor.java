/*
 * Detects suspicious ad clicks by watching the app go to the background and come back while a
 * monitored ad of type 0 or 1 is open. onAdOpened records the current ad and onLeftApplication
 * marks a click. The lifecycle callback stamps the leave time and, on return, counts the leave as
 * invalid if it was too short or if the proxy's impression-to-click delay was too short. The
 * counts are kept per proxy type in AdPreference. Once their sum reaches the threshold, banAd
 * stores a ban timestamp that isBanned later checks against the ban duration. All state is static,
 * so init must run once with the Application, and the logic relies on callbacks arriving in open,
 * leave, return, close order.
 */
package com.galnono;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ads2.AdProxy;
import ads.AdManager;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class AdInvalidClickMonitor {
    /**
     * Extra lifecycle callbacks forwarded on each foreground and background change; iteration
     * locks the list itself.
     */
    private static List<AppLifecycleMonitor.LifecycleCallback> listeners = new ArrayList<>();
    private static List<Integer> monitoredTypes = new ArrayList<>();
    /**
     * Time the app went to the background after a click on the open ad. 0 means no such leave is
     * pending, which makes onForeground skip the checks.
     */
    private static long backTimestamp = 0;
    private static AppLifecycleMonitor monitor;
    /**
     * True between onAdOpened and onAdClosed for types 0 and 1; onBackground needs it to start
     * timing a leave.
     */
    private static boolean adOpenFlag = false;
    private static AdProxy currentAd;
    private static int currentAdType;
    private static int currentEntrance;
    /**
     * Number of returns reported for the current ad; reset on open and sent in the close event.
     */
    private static int leaveCount = 0;

    private static boolean adClicked = false;
    /**
     * Clicks counted by onLeftApplication since the last return to the foreground. It is separate
     * from the proxy's own per-ad click count.
     */
    private static int clickCount = 0;

    /**
     * Returns early if the current ad's proxy is already under an active ban. Otherwise it stamps
     * the ban time that isProxyBanned reads, then zeroes both stored invalid counters so counting
     * starts over after the ban. With no current ad, it stores nothing and logs ad_banned with an
     * empty bundle.
     */
    private static void banAd(int invalidBackCount, int invalidImpClickCount, int currentClickCount) {
        AdLog.logError("AdInvalidClickMonitor", "banAd invalidBackCount " + invalidBackCount + ", invalidImpCount " + invalidImpClickCount + ", clickCount " + currentClickCount);
        if (currentAd != null && isProxyBanned(currentAd.getProxyType())) {
            AdLog.logError("AdInvalidClickMonitor", "banAd already banned");
            return;
        }

        Bundle bundle = new Bundle();
        if (currentAd != null) {
            AdPreference.getInstance().setProxyAdBanTimestamp(currentAd.getProxyType(), System.currentTimeMillis());

            bundle.putString("ad_channel", currentAd.getProxyName());
            bundle.putBoolean("ad_click", adClicked);
            bundle.putInt("invalid_bg_count", invalidBackCount);
            bundle.putInt("invalid_imp_count", invalidImpClickCount);
            bundle.putInt("ad_click_count", currentClickCount);
            bundle.putString("ad_unit", currentAdType + "_" + currentEntrance);

            AdPreference.getInstance().setInvalidClickCount(currentAd.getProxyType(), 0);
            AdPreference.getInstance().setInvalidClickCountImp(currentAd.getProxyType(), 0);
        }
        Analytics.getInstance().logEvent("ad_banned", bundle);
    }

    /**
     * Upper bounds are exclusive; e.g. 4,500 ms is not below 3,000 but is below 5,000, so it gives
     * "3~5s".
     */
    private static String leaveDurationBucket() {
        long duration = System.currentTimeMillis() - backTimestamp;
        if (duration < 1000) return "~1s";
        if (duration < 2000) return "1~2s";
        if (duration < 3000) return "2~3s";
        if (duration < 5000) return "3~5s";
        if (duration < 10000) return "5~10s";
        if (duration < 15000) return "10~15s";
        if (duration < 30000) return "15~30s";
        if (duration < 60000) return "30~60s";
        if (duration < 120000) return "1~2m";
        if (duration < 300000) return "2~5m";
        if (duration < 600000) return "5~10m";
        if (duration < 1800000) return "10~30m";
        if (duration < 3600000) return "30~60m";
        return "1h~";
    }

    /**
     * Only an Application context is accepted. Anything else returns before registering, leaving
     * monitoredTypes empty so isMonitored is false for every proxy.
     */
    public static void init(Context context) {
        if (!(context instanceof Application))
            return;

        monitor = new AppLifecycleMonitor();
        monitor.register((Application) context, new AppLifecycleMonitor.LifecycleCallback() {

            // Despite the parameter name, it receives the elapsed background duration and compares
            // it with the configured limit, 3,000 ms by default; e.g. returning after 1,200 ms
            // counts as too short.
            private boolean isBackTooShort(long backTimestamp) {
                long checkTime = AdPreference.getInstance().getInvalidClickTime();
                if (backTimestamp < checkTime) {
                    return true;
                }
                return false;
            }

            // Only a positive impression-to-click time below the limit counts. With the default
            // limit of 0, no click counts.
            private boolean isInvalidImpClickTime(AdProxy proxy, int adType, int entrance) {
                if (proxy == null)
                    return false;
                long clickDelay = proxy.getClickDelay(adType, entrance);
                if (clickDelay > 0 && clickDelay < AdPreference.getInstance().getInvalidClickImpTime()) {
                    AdLog.logError("AdInvalidClickMonitor", "isInvalidImpClickTime adtype " + proxy + ", entrance " + entrance + ", duration " + clickDelay + ", checkTime " + AdPreference.getInstance().getInvalidClickImpTime());
                    return true;
                }
                return false;
            }

            @Override
            public void onForeground() {
                // A zero backTimestamp means no click led to this trip to the background, so only
                // the state reset and the listener forwarding run.
                if (backTimestamp > 0) {
                    AdLog.logError("AdInvalidClickMonitor", "Application  is onFront");
                    long backTime = System.currentTimeMillis() - backTimestamp;
                    AdLog.logError("AdInvalidClickMonitor", "back time " + backTime);

                    if (currentAd != null) {
                        boolean backTooShort = isBackTooShort(backTime);
                        boolean invalidImpClickTime = isInvalidImpClickTime(currentAd, currentAdType, currentEntrance);
                        if (backTooShort || invalidImpClickTime) {
                            // Each counter is read from storage and raised only for the rule that
                            // was broken, so one return can raise both.
                            int invalidBackCount = (int) AdPreference.getInstance().getInvalidClickCountNew(currentAd.getProxyType());
                            if (backTooShort) invalidBackCount++;
                            int invalidImpClickCount = (int) AdPreference.getInstance().getInvalidClickCountImp(currentAd.getProxyType());
                            if (invalidImpClickTime) invalidImpClickCount++;

                            if (invalidBackCount+invalidImpClickCount >= AdPreference.getInstance().getInvalidClickThreshold()) {// Enough invalid clicks, as configured: ads are disabled
                                banAd(invalidBackCount, invalidImpClickCount, currentAd.getClickCount(currentAdType, currentEntrance));
                                // Returning here skips reportLeaveBack, the state reset and the
                                // listener forwarding below. backTimestamp, adClicked and
                                // clickCount keep their values, and listeners miss this foreground
                                // event.
                                return;
                            } else {
                                AdLog.logError("AdInvalidClickMonitor", "invalid click increase invalidBackCount:" + invalidBackCount
                                        + ", invalidImpClickCount:" + invalidImpClickCount + ", type:" + currentAd.getProxyType());
                                AdPreference.getInstance().setInvalidClickCount(currentAd.getProxyType(), invalidBackCount);
                                AdPreference.getInstance().setInvalidClickCountImp(currentAd.getProxyType(), invalidImpClickCount);
                            }
                        }
                    }

                    reportLeaveBack();
                }
                // Clearing these ends the current leave, so a later return without a new click
                // finds backTimestamp 0.
                backTimestamp = 0;
                adClicked = false;
                clickCount = 0;

                synchronized (listeners) {
                    for (AppLifecycleMonitor.LifecycleCallback listener : listeners) {
                        listener.onForeground();
                    }
                }
            }

            @Override
            public void onBackground() {
                // A leave is timed only while a monitored ad is open and has been clicked, so
                // ordinary backgrounding is not measured.
                if (adOpenFlag && currentAd != null && adClicked) {
                    AdLog.logError("AdInvalidClickMonitor", "Application  is onBack");
                    backTimestamp = System.currentTimeMillis();
                }
                synchronized (listeners) {
                    for (AppLifecycleMonitor.LifecycleCallback listener : listeners) {
                        listener.onBackground();
                    }
                }

            }
        });

        // Each letter present adds one proxy type, and 'T' adds both 4 and 10. An empty string
        // monitors type 0 only, while the stored default "AF" gives types 0 and 1.
        String clickMonitors = AdPreference.getInstance().getClickMonitorConfig();
        if (!TextUtils.isEmpty(clickMonitors)) {
            if (clickMonitors.indexOf('A') >= 0) {
                monitoredTypes.add(0);
            }
            if (clickMonitors.indexOf('U') >= 0) {
                monitoredTypes.add(2);
            }
            if (clickMonitors.indexOf('F') >= 0) {
                monitoredTypes.add(1);
            }
            if (clickMonitors.indexOf('H') >= 0) {
                monitoredTypes.add(3);
            }
            if (clickMonitors.indexOf('T') >= 0) {
                monitoredTypes.add(4);
            }
            if (clickMonitors.indexOf('I') >= 0) {
                monitoredTypes.add(5);
            }
            if (clickMonitors.indexOf('P') >= 0) {
                monitoredTypes.add(6);
            }
            if (clickMonitors.indexOf('S') >= 0) {
                monitoredTypes.add(7);
            }
            if (clickMonitors.indexOf('V') >= 0) {
                monitoredTypes.add(8);
            }
            if (clickMonitors.indexOf('Y') >= 0) {
                monitoredTypes.add(9);
            }
            if (clickMonitors.indexOf('T') >= 0) {
                monitoredTypes.add(10);
            }
        } else {
            monitoredTypes.add(0);
        }
    }

    /**
     * Checks the timed ban first, then the daily click cap. Both checks also switch the proxy's
     * enabled state in AdManager as a side effect.
     */
    public static boolean isBanned(int proxyType) {
        if (isProxyBanned(proxyType)) return true;
        if (isDailyClickBanned(proxyType)) return true;

        return false;
    }

    /**
     * Unmonitored types are never capped. At or above the daily maximum (10 by default) the proxy
     * is disabled and true is returned; below it the proxy is enabled again. An exception falls
     * through to false.
     */
    private static boolean isDailyClickBanned(int proxyType) {
        try {
            if (!isMonitored(proxyType))
                return false;

            int maxClick = AdPreference.getInstance().getAdDailyClickMax();
            int curClick = AdPreference.getInstance().getDailyClickCount(proxyType);
            if (curClick >= maxClick) {
                AdManager.getInstance().setAdEnabled(proxyType, false);
                AdLog.logError("AdInvalidClickMonitor", "isDailyClickCountBan ban ad");
                return true;
            } else {
                AdManager.getInstance().setAdEnabled(proxyType, true);
                AdLog.logError("AdInvalidClickMonitor", "isDailyClickCountBan ban reset");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A ban lasts getAdBanTime (12 hours by default) from its stored timestamp. E.g. a proxy
     * banned at T and checked at T + 13 h gets its timestamp reset to 0 and is enabled again.
     * While the ban is active, every call disables the proxy again.
     */
    private static boolean isProxyBanned(int proxyType) {
        try {
            if (!isMonitored(proxyType))
                return false;
            long banTimestamp = AdPreference.getInstance().getProxyAdBanTimestamp(proxyType);
            if (banTimestamp <= 0)
                return false;

            if (System.currentTimeMillis() > banTimestamp + AdPreference.getInstance().getAdBanTime()) {
                AdPreference.getInstance().setProxyAdBanTimestamp(proxyType, 0);
                AdManager.getInstance().setAdEnabled(proxyType, true);
                AdLog.logError("AdInvalidClickMonitor", "banAd reset proxyType:" + proxyType);
                return false;
            }

            AdManager.getInstance().setAdEnabled(proxyType, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isMonitored(int proxyType) {
        try {
            if (monitoredTypes.contains(proxyType))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void exitApp() {
        System.exit(0);
    }

    /**
     * Only types 0 and 1 clear adOpenFlag, but currentAd is cleared on any monitored close. The
     * event is logged only after two or more returns or clicks, so one leave with one click logs
     * nothing. The click count comes from adProxy, while the channel and unit come from currentAd.
     */
    public static void onAdClosed(AdProxy adProxy, int adType, int entrance) {
        if (!isMonitored(adProxy.getProxyType()))
            return;
        AdLog.logError("AdInvalidClickMonitor", "onAdClosed " + adType);
        if (adType == 0 || adType == 1) {
            adOpenFlag = false;
        }
        if (currentAd != null) {
            int clickCount = adProxy.getClickCount(adType, entrance);
            if (leaveCount > 1 || clickCount > 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ad_channel", currentAd.getProxyName());
                bundle.putString("ad_unit", currentAdType + "_" + currentEntrance);
                bundle.putInt("ad_leave_count", leaveCount);
                bundle.putInt("ad_click_count", clickCount);
                Analytics.getInstance().logEvent("admodule_ad_leave_count", bundle);
            }
            currentAd = null;
        }
    }

    /**
     * Logs one return from a leave and increments leaveCount, which onAdClosed reports later.
     */
    private static void reportLeaveBack() {
        Bundle bundle = new Bundle();
        if (currentAd != null) {
            AdLog.logError("AdInvalidClickMonitor", "onAdLeaveBack " + currentAd.getProxyName() + ", " + currentAdType + "_" + currentEntrance);
            bundle.putString("ad_channel", currentAd.getProxyName());
            bundle.putBoolean("ad_click", adClicked);
            bundle.putInt("ad_click_count", clickCount);
            bundle.putString("ad_unit", currentAdType + "_" + currentEntrance);
            bundle.putString("ad_leave_duration", leaveDurationBucket());
            leaveCount++;
            Analytics.getInstance().logEvent("admodule_ad_leave_back", bundle);
        }
    }

    /**
     * Marks the click that onBackground needs, then checks the proxy's click count for this ad
     * against getOnceClickThreshold (3 by default). At or above the threshold it bans using the
     * current stored counters, finishes the task of AdManager's activity, and schedules exitApp,
     * which calls System.exit(0), through AdUtils.runOnUiThread.
     */
    public static void onLeftApplication(AdProxy adProxy, int adType, int entrance) {
        if (!isMonitored(adProxy.getProxyType()))
            return;

        AdLog.logError("AdInvalidClickMonitor", "onALeftApplication adType:" + adType + ", clickCount " + adProxy.getClickCount(adType, entrance));
        if (adType == 0 || adType == 1) {
            adClicked = true;
            clickCount++;

            int isClickCountLimit = adProxy.getClickCount(adType, entrance);
            long limit = AdPreference.getInstance().getOnceClickThreshold();
            if (isClickCountLimit >= limit) {
                AdLog.logError("AdInvalidClickMonitor", "ad click count exceeds the limit " + limit + ", to be banned!!!");
                banAd((int) AdPreference.getInstance().getInvalidClickCountNew(adProxy.getProxyType()),
                        (int)AdPreference.getInstance().getInvalidClickCountImp(adProxy.getProxyType()),
                        adProxy.getClickCount(adType, entrance));

                Analytics.getInstance().logEvent("admob_exit", null);
                try {
                    Activity pkg = AdManager.getInstance().getActivity();
                    if (pkg != null) {
                        pkg.finishAndRemoveTask();
                    }
                    AdUtils.runOnUiThread(() -> exitApp(), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts tracking a new ad of type 0 or 1. The ad becomes currentAd, and the click flag, leave
     * stamp and leave count are reset, while clickCount is left as it is. Other types pass through
     * unrecorded.
     */
    public static void onAdOpened(AdProxy adProxy, int adType, int entrance) {
        if (!isMonitored(adProxy.getProxyType()))
            return;

        AdLog.logError("AdInvalidClickMonitor", "onAdOpened " + adType);
        if (adType == 0 || adType == 1) {
            adOpenFlag = true;
            currentAd = adProxy;
            currentAdType = adType;
            currentEntrance = entrance;

            adClicked = false;
            backTimestamp = 0;
            leaveCount = 0;
        }
    }
}
