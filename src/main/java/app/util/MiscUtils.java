/*
 * Static helpers: swipe direction and grid distance, duration and yyyyMMdd date handling,
 * all-or-nothing integer parsing, package checks and opening a store page. getTodayMillis chains
 * getTodayDate into parseDateToMillis. The post and remove helpers share one main-looper Handler
 * obtained through getMainHandler.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MiscUtils {
    /**
     * Returns -1 when both deltas are zero. Otherwise the larger magnitude picks the axis: 1 for
     * positive dx, 3 for negative dx, 2 for positive dy, 0 otherwise. A tie goes vertical, so
     * dx=3, dy=-3 yields 0.
     */
    public static int swipeDirection(final float dx, final float dy) {
        if (dx == 0 && dy == 0)
            return -1;
        else if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? 1 : 3;
        } else {
            return dy > 0 ? 2 : 0;
        }
    }

    public static String formatDuration(long d) {
        // Takes whole seconds, and hours don't wrap at 24: 3725 gives 01:02:05 and 90000 gives
        // 25:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", d / 3600, (d % 3600) / 60, (d % 60));
    }

    public static long parseDateToMillis(String date) {
        try {
            // Reads the digits as midnight UTC. A string that fails to parse is printed and mapped
            // to 0.
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getTodayDate() {
        // Formats in the default time zone while parseDateToMillis reads UTC. getTodayMillis
        // therefore yields UTC midnight of the local calendar day, which differs from local
        // midnight by the zone offset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date resultdate = new Date(System.currentTimeMillis());
        return sdf.format(resultdate);
    }

    public static List<Integer> parseIntegers(String... strings) {
        // One unparsable entry discards everything parsed so far: ("1", "x") returns an empty
        // list, as does a call with no arguments.
        List<Integer> r = new ArrayList<>();
        for(String s: strings) {
            try {
                r.add(Integer.parseInt(s));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                return new ArrayList<>();
            }
        }
        return r;
    }

    public static long getTodayMillis() {
        String todayString = getTodayDate();
        long todayMs = parseDateToMillis(todayString);

        LogUtil.error("Utils", "getTodayLong " +todayString +",  " +todayMs);
        return todayMs;
    }

    /**
     * Tries the developer page bound to the Play Store package only when that package is
     * installed. If that is skipped or doesn't resolve, it falls back to a browser URL. Returns
     * false when neither intent resolves.
     */
    public static boolean openStorePage(Context context) {
        if (isPlayStoreInstalled(context)) {
            try {
                Intent storeLinkIntent = new Intent(Intent.ACTION_VIEW);
                String storeUrl = "https://play.google.com/store/apps/developer?id=" + "Sample+Studio";
                storeLinkIntent.setData(Uri.parse(storeUrl));
                storeLinkIntent.setPackage("com.android.vending");
                if (storeLinkIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(storeLinkIntent);
                    return true;
                }

            } catch (android.content.ActivityNotFoundException e) {
                Log.e("ApplicationUtils", "GooglePlay Intent not found");
            }
        }

        try {
            Intent storeLinkIntent = new Intent(Intent.ACTION_VIEW);
            String storeUrl = "http://www.sample-studio.example/apps/";
            storeLinkIntent.setData(Uri.parse(storeUrl));
            if (storeLinkIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(storeLinkIntent);
                return true;
            }
        } catch (android.content.ActivityNotFoundException e) {
            Log.e("ApplicationUtils", "no browser found");
        }

        return false;
    }

    /**
     * Built once by getMainHandler under lock and then reused. Because it is tied to the main
     * looper, runnables posted from any thread run on the main thread.
     */
    static Handler mainHandler = null;
    static Object lock = new Object();

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {

        PackageInfo m = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for no extra details. Any exception, such as an absent package, leaves
            // m null, so the method returns false.
            m = packageManager.getPackageInfo(pkg, 0);
        } catch (Exception e) {
        }

        return m != null;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        return isPackageInstalled(context, "com.android.vending");
    }

    /**
     * For example, (1,2) to (4,0) gives 3 + 2 = 5.
     */
    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    public static void removeFromMainHandler(Runnable r) {
        // Cancels only pending posts of this same Runnable instance; a run already in progress is
        // not stopped.
        getMainHandler().removeCallbacks(r);
    }

    public static void postToMainHandler(Runnable r) {
        getMainHandler().post(r);
    }

    public static void postToMainHandlerDelayed(Runnable r, long delayMs) {
        getMainHandler().postDelayed(r, delayMs);
    }
}
