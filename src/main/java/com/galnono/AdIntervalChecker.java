/*
 * Enforces a minimum gap between ad displays by keeping an in-memory map from a key to the time an
 * ad was last shown or closed. recordAdShown and recordAdClose stamp the current time only when
 * the interval configured in AdPreference is positive, and canShowNow compares the elapsed time
 * against that same interval. recordAdClose also posts a delayed task on AdUtils' handler. When
 * the interval has passed, that task drops the stamp and either reports the ad as loaded or
 * requests a new one through ads.AdManager. The singleton is created lazily on first use.
 */
package com.galnono;

import ads2.AdProxy;

import java.util.HashMap;

public class AdIntervalChecker {
    private static AdIntervalChecker instance;

    public static AdIntervalChecker getInstance() {
        if (instance == null) {
            instance = new AdIntervalChecker();
        }
        return instance;
    }

    private HashMap<String, Long> lastShownTimes = new HashMap<>();

    /**
     * The key uses only entrance, so every ad type with the same entrance shares one timestamp;
     * e.g. entrance 3 gives "_3".
     */
    private String cacheKey(int adType, int entrance) {
        return "_" + entrance;
    }

    /**
     * Returns true when there is no stamp for the key, when the elapsed time exceeds the interval,
     * or when anything throws. E.g. a stamp at 10,000 ms with interval 200, checked at 10,150,
     * gives 150 > 200 false, so the ad is blocked.
     */
    public boolean canShowNow(final int adType, final int entrance) {
        AdLog.logError("AdIntervalChecker", "canShowNowtype  " + adType + ", entrance +" + entrance);
        try {
            String key = cacheKey(adType, entrance);
            if (lastShownTimes.containsKey(key)) {
                long lastTime = lastShownTimes.get(key);
                long interval = AdPreference.getInstance().getIntervalMillis(adType, entrance);
                if (System.currentTimeMillis() - lastTime > interval)
                    return true;
                AdLog.logError("AdIntervalChecker", "canShowNow block interval " + interval + ", lastTime " + lastTime + ", now " + System.currentTimeMillis());
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * adProxy is not used here. A non-positive interval returns before stamping, so neither a
     * block nor a reload timer is set.
     */
    public void recordAdClose(AdProxy adProxy,final int adType, final int entrance) {
        try {
            final long interval = AdPreference.getInstance().getIntervalMillis(adType, entrance);
            if (interval <= 0)
                return;

            AdLog.logError("AdIntervalChecker", "record ad close " + adType + ", " + entrance + ", " + interval);
            lastShownTimes.put(cacheKey(adType, entrance), System.currentTimeMillis());

            // Removing the stamp makes canShowNow pass again. The task then signals an ad that can
            // already be shown, or asks for a new one.
            AdUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        lastShownTimes.remove(cacheKey(adType, entrance));
                        AdLog.logError("AdIntervalChecker", "timer run reload " + adType + ", " + entrance);
                        if (ads.AdManager.getInstance().canShowAd(adType, entrance)) {
                            ads.AdManager.getInstance().onAdLoaded(adType, entrance);
                        } else {
                            ads.AdManager.getInstance().requestAd(adType, entrance);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same stamping as recordAdClose but with no reload timer, so the block lasts until a close
     * re-stamps and schedules the removal.
     */
    public void recordAdShown(int adType, int entrance) {
        try {
            long interval = AdPreference.getInstance().getIntervalMillis(adType, entrance);
            if (interval <= 0)
                return;

            AdLog.logError("AdIntervalChecker", "record onShowAd " + adType + ", " + entrance + ", " + interval);
            lastShownTimes.put(cacheKey(adType, entrance), System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
