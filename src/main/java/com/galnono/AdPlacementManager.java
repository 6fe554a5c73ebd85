/*
 * Combines AdManager's state, AdIntervalChecker and the per-unit blocks from AdPreference into one
 * yes or no; the first failed check ends the test.
 */
package com.galnono;

import ads.AdManager;

/**
 * Whether a unit may load or show now: not in the time block of a new user, not within the
 * unit's interval after its last ad, and past its blocks, in ms, of play time (playblock) and of
 * time since the app came back (coldblock).
 */
public class AdPlacementManager {
    private static AdPlacementManager instance;

    public static synchronized AdPlacementManager getInstance() {
        if (instance == null) {
            instance = new AdPlacementManager();
        }
        return instance;
    }

    public boolean isUnitEnabled(int adType, int entrance) {
        AdManager manager = AdManager.getInstance();
        if (manager.isTimeBlocked() || !AdIntervalChecker.getInstance().canShowNow(adType, entrance)) {
            return false;
        }
        long playBlock = AdPreference.getInstance().getPlayingBlock(adType, entrance);
        // A block of 0 or less means there is none; for example, a playblock of 60000 against
        // 45000 ms of session time refuses the unit.
        if (playBlock > 0 && manager.getSessionTime() < playBlock) {
            return false;
        }
        long coldBlock = AdPreference.getInstance().getColdStartBlock(adType, entrance);
        // The same rule applies to coldblock against the time since the app resumed.
        return coldBlock <= 0 || manager.getResumeDuration() >= coldBlock;
    }
}
