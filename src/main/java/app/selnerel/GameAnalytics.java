/*
 * Keeps per-mode, per-difficulty play statistics in GamePreferences and sends game and ad events
 * through the analytics base class. The static helpers read or update counts, win totals and
 * duration records, keyed by the daily-challenge flag and a difficulty. The instance methods map
 * GameState's level index (0–5) to start, over and won event names. They attach a bundle with
 * time-challenge mode and, for over and won, a duration bucket and undo, hint and magic counts. A
 * matching Total_ event is then logged with no bundle. The ad methods build unshown-reason events
 * from text that AdManager provides.
 */
package app.selnerel;

import android.os.Bundle;

import analytics.BaseAnalytics;

import app.util.LogUtil;
import app.settings.GamePreferences;
import app.theme.ThemeManager;

import selnerel.core.GameState;

/**
 * Number Puzzle game event analytics
 */
public class GameAnalytics extends BaseAnalytics {

    /**
     * A stored value of 0 or less counts as no record yet, so the first value is always kept. With
     * a stored 95000 and val 80000, 80000 replaces it. With val 120000, 95000 stays.
     */
    public static void setMinRecord(boolean isDailyChallenge, int difficulty, long val) {
        int record = GamePreferences.getInstance().getMinDuration(isDailyChallenge, difficulty);
        if (record <= 0 || record > val) {
            GamePreferences.getInstance().setMinDuration(isDailyChallenge, difficulty, (int) val);
        }
    }

    public static void updateBestScore(int difficulty, int val) {
        // The comparison is strict, so an equal score leaves the stored value unchanged.
        if (val > GamePreferences.getInstance().getMaxScore(difficulty)) {
            GamePreferences.getInstance().setMaxScore(difficulty, val);
        }
    }

    public static void updateMinRecord(boolean isDailyChallenge, int difficulty, long val) {
        // Writes to the max-duration slot whenever val exceeds it. The comparison uses the long
        // val, and the value is narrowed to int only on storage.
        if (GamePreferences.getInstance().getMaxDuration(isDailyChallenge, difficulty) < val) {
            GamePreferences.getInstance().setMaxDuration(isDailyChallenge, difficulty, (int) val);
        }
    }

    private static GameAnalytics instance;

    /**
     * Lazily created single instance. The static helpers above do not need it.
     */
    public static GameAnalytics getInstance() {
        if (instance == null) instance = new GameAnalytics();
        return instance;
    }

    public static int getTimes(boolean isDailyChallenge, int difficulty) {
        return GamePreferences.getInstance().getPlayedCount(isDailyChallenge, difficulty);
    }

    public static int getWinTimes(boolean isDailyChallenge, int difficulty) {
        return GamePreferences.getInstance().getWinCount(isDailyChallenge, difficulty);
    }

    public static int getMinRecord(boolean isDailyChallenge, int difficulty) {
        return GamePreferences.getInstance().getMinDuration(isDailyChallenge, difficulty);
    }

    public static int getTotalWinDuration(boolean isDailyChallenge, int difficulty) {
        return GamePreferences.getInstance().getWinTotalDuration(isDailyChallenge, difficulty);
    }

    public static void incrementGames(boolean isDailyChallenge, int difficulty) {
        // Read then write back one more, for the given mode and difficulty only.
        int val = GamePreferences.getInstance().getPlayedCount(isDailyChallenge, difficulty);
        GamePreferences.getInstance().setPlayedCount(isDailyChallenge, difficulty, val + 1);
    }

    public static void incrementWins(boolean isDailyChallenge, int difficulty) {
        int val = GamePreferences.getInstance().getWinCount(isDailyChallenge, difficulty);
        GamePreferences.getInstance().setWinCount(isDailyChallenge, difficulty, val + 1);
    }

    public static void addTotal(boolean isDailyChallenge, int difficulty, long addMs) {
        // The new total is the stored total plus addMs, for example 300000 + 95000 = 395000, cast
        // to int before storage.
        long val = GamePreferences.getInstance().getWinTotalDuration(isDailyChallenge, difficulty);
        GamePreferences.getInstance().setWinTotalDuration(isDailyChallenge, difficulty, (int) (val + addMs));
    }

    @Override
    protected String getTag() {
        return "SelneRel";
    }

    @Override
    public void logEvent(String s, Bundle bundle) {
        super.logEvent(s, bundle);
    }

    public void logGameStart() {
        String event = null;
        // Only indexes 0 through 5 have names. Any other index leaves event null.
        switch (GameState.getLevelIndex()) {
            case 0:
                event = "Game_Very_Easy_Start";
                break;
            case 1:
                event = "Game_Easy_Start";
                break;
            case 2:
                event = "Game_Medium_Start";
                break;
            case 3:
                event = "Game_Advance_Start";
                break;
            case 4:
                event = "Game_Hard_Start";
                break;
            case 5:
                event = "Game_Expert_Start";
                break;
        }
        // Returning here also skips the Total_Start event, so the two counters stay in step.
        if (event == null) {
            LogUtil.error("NumberAnalytics", "logGameStartEvent event null " + GameState.getLevelIndex());
            return;
        }

        Bundle bundle = new Bundle();
        // Time-challenge mode is sent as the string "1" or "0", not a boolean.
        bundle.putString("timeChallenge", GamePreferences.getInstance().isTimeChallenge() ? "1" : "0");
        logEvent(event, bundle);
        logEvent("Total_Start", null);
    }

    public void logGameOver() {
        String event = null;
        switch (GameState.getLevelIndex()) {
            case 0:
                event = "Game_Very_Easy_Over";
                break;
            case 1:
                event = "Game_Easy_Over";
                break;
            case 2:
                event = "Game_Medium_Over";
                break;
            case 3:
                event = "Game_Advance_Over";
                break;
            case 4:
                event = "Game_Hard_Over";
                break;
            case 5:
                event = "Game_Expert_Over";
                break;
        }

        if (event == null) {
            LogUtil.error("NumberAnalytics", "logGameOverEvent event null " + GameState.getLevelIndex());
            return;
        }

        Bundle bundle = new Bundle();
        // Bucketed rather than sent raw, so the event carries one of a fixed set of labels.
        String period = formatPeriod(GameState.getDisplayTime());
        LogUtil.error("NumberAnalytics", "log period " + period);
        bundle.putString("period", period);
        // Counts are sent as decimal strings, for example "3".
        bundle.putString("undo", GameState.getUndoCount() + "");
        bundle.putString("hint", GameState.getHintCount() + "");
        bundle.putString("magic", GameState.getMagicCount() + "");
        bundle.putString("timeChallenge", GamePreferences.getInstance().isTimeChallenge() ? "1" : "0");

        logEvent(event, bundle);
        logEvent("Total_Over", null);
    }

    public void logGameWon() {
        String event = null;
        switch (GameState.getLevelIndex()) {
            case 0:
                event = "Game_Very_Easy_Won";
                break;
            case 1:
                event = "Game_Easy_Won";
                break;
            case 2:
                event = "Game_Medium_Won";
                break;
            case 3:
                event = "Game_Advance_Won";
                break;
            case 4:
                event = "Game_Hard_Won";
                break;
            case 5:
                event = "Game_Expert_Won";
                break;
        }

        if (event == null) {
            LogUtil.error("NumberAnalytics", "logGameWonEvent event null " + GameState.getLevelIndex());
            return;
        }

        Bundle bundle = new Bundle();
        String period = formatPeriod(GameState.getDisplayTime());
        LogUtil.error("NumberAnalytics", "log period " + period);
        bundle.putString("period", period);
        bundle.putString("undo", GameState.getUndoCount() + "");
        bundle.putString("hint", GameState.getHintCount() + "");
        bundle.putString("magic", GameState.getMagicCount() + "");
        bundle.putString("timeChallenge", GamePreferences.getInstance().isTimeChallenge() ? "1" : "0");

        logEvent(event, bundle);
        logEvent("Total_Won", null);
    }

    /**
     * Buckets milliseconds by exclusive upper bounds of 5-minute steps up to 30 minutes. For
     * example, 420000 (7 min) gives "5-10m", 2700000 (45 min) gives "30+m", and 3600000 or more
     * gives "60+m".
     */
    private static String formatPeriod(long duration) {
        String str;
        if (duration < 300000) {
            str = "0-5m";
        } else if (duration < 600000) {
            str = "5-10m";
        } else if (duration < 900000) {
            str = "10-15m";
        } else if (duration < 1200000) {
            str = "15-20m";
        } else if (duration < 1500000) {
            str = "20-25m";
        } else if (duration < 1800000) {
            str = "25-30m";
        } else if (duration < 3600000) {
            str = "30+m";
        } else {
            str = "60+m";
        }
        return str;
    }

    public void logAdBlocked(String key, String format, boolean expired) {
        // getAdInfo comes from the ad base class, and expired selects which status text it
        // reports.
        String reason = AdManager.getInstance().getAdInfo(expired);
        logAdUnshownReason(key, format, reason);
    }

    public void logAdUnshownReason(String key, String format, String reason) {
        // The bundle key joins key and format, so "home" and "banner" give "home_banner" with the
        // reason as its value.
        String adNoShownReason = key + "_" + format;
        Bundle bundle = new Bundle();
        bundle.putString(adNoShownReason, reason);
        logEvent("Ad_Unshown", bundle);
        LogUtil.error("NumberAnalytics", "logNoAdShown reason " + reason);
    }

    public void logResultAdUnshown(int[] adFormats, int constRequested) {
        Bundle bundle = new Bundle();
        // Status text for the given formats and request constant, computed by the ad base class.
        String adNoShownReason = AdManager.getInstance().getAdStatusText(adFormats, constRequested);
        bundle.putString("adNoShownReason", adNoShownReason);
        logEvent("Result_Ad_Unshown", bundle);
        LogUtil.error("NumberAnalytics", "logResultNoAdShown reason " + adNoShownReason);
    }

    public void logMenuTheme(int theme) {
        Bundle bundle = new Bundle();
        // Sends the theme's display name from ThemeManager rather than the numeric id.
        bundle.putString("theme", ThemeManager.getInstance().getThemeName(theme));
        logEvent("Menu_Theme_Select", bundle);
    }
}
