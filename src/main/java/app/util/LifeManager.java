/*
 * Keeps the life count and the time left until the next life, both persisted in GamePreferences,
 * with the count also cached in a static field; one life comes back every 600000 ms.
 * refreshRecoverTime works from the remaining time and timestamp saved by setRecoverTime, and
 * setLives notifies the listener of each change.
 */
package app.util;

import com.galnono.android.game.selnerel.GameActivity;

import app.settings.GamePreferences;

public class LifeManager {
    /**
     * -1 means not yet loaded; getLives then reads preferences, defaulting to heartNumLimit.
     */
    static long cachedLives = -1;
    public static long recoverRemaining = -1;
    private static LifeListener listener;

    public static boolean useLife() {
        long value = getLives();
        // Without a listener the decrement still happens, so the count can go below zero.
        if (value <= 0) {
            if (listener != null) {
                listener.onEmpty();
                return false;
            }
        }
        setLives(value - 1);
        return true;
    }

    public static long refreshRecoverTime(boolean force) {
        if(recoverRemaining == -1 || force) {
            recoverRemaining = GamePreferences.getInstance().getLong(GamePreferences.heartLastMilliSec, 600000);
            long lastSavedTime = GamePreferences.getInstance().getLong(GamePreferences.heartSavedTime, -1);
            // With no saved timestamp the stored remaining time is returned as it is.
            if(lastSavedTime > 0){
                long diff = System.currentTimeMillis() - lastSavedTime;
                if(diff > 0 && diff > recoverRemaining){
                    long count = diff / 600000;
                    long remain = diff % 600000;
                    // remaining=200000, diff=1000000: count=1, remain=400000>200000, so count=2
                    // and 600000-200000=400000 remain.
                    if(remain>recoverRemaining){
                        count += 1;
                        // time left until the next life after the last recovery
                        recoverRemaining = 600000 - (remain - recoverRemaining);
                    }else{
                        // remaining=200000, diff=700000: count=1, remain=100000, so 100000 remain.
                        recoverRemaining -= remain;
                    }
                    setLives(Math.min(GameActivity.heartNumLimit, getLives() + count));
                    // At the cap the timer restarts from a full 600000 ms.
                    if(getLives() == GameActivity.heartNumLimit){
                        recoverRemaining = 600000;
                    }
                }else if(diff > 0){
                    recoverRemaining -= diff;
                }
            }
        }
        return recoverRemaining;
    }



    public static long getLives() {
        if (cachedLives == -1) {
            cachedLives = GamePreferences.getInstance().getLong(GamePreferences.heartNum, GameActivity.heartNumLimit);
        }
        return cachedLives;
    }

    public static void setListener(LifeListener listener) {
        LifeManager.listener = listener;
    }

    public static void setRecoverTime(long time, boolean save){
        recoverRemaining = time;
        if(save) {
            GamePreferences.getInstance().putLong(GamePreferences.heartLastMilliSec, recoverRemaining);
            GamePreferences.getInstance().putLong(GamePreferences.heartSavedTime, System.currentTimeMillis());
        }
    }

    public interface LifeListener {
        void onEmpty();
        void onChanged();
    }

    public static void setLives(long num) {
        cachedLives = num;
        GamePreferences.getInstance().putLong(GamePreferences.heartNum, num);
        if (listener != null) {
            listener.onChanged();
        }
    }
}
