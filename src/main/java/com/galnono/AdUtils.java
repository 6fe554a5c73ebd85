/*
 * Static helpers for the ad module: posting to the shared main handler, device checks, dip
 * conversion, detaching views, and parsing the remote-config defaults XML into a map. init must
 * run first for isDebugOrInnerTest, which reads the stored application context.
 */
package com.galnono;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import app.util.MiscUtils;
import app.util.ScreenUtils;
import common.NetworkUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The ad module's helpers: the main thread, the device's state, and the remote-config defaults
 * format.
 */
public class AdUtils {
    /**
     * Holds the application context, so no activity is kept; it is null until init runs.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Handler getHandler() {
        return MiscUtils.getMainHandler();
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; on any other
        // thread it is queued.
        if (isUiThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delayMs) {
        // Always posts, even from the main thread, so the runnable never runs inside the caller.
        getHandler().postDelayed(runnable, delayMs);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isAdbEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean isUsbCharging(Context context) {
        // A null receiver only reads the last sticky battery broadcast, without registering
        // anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB;
    }

    /** A debuggable build: the ad rules and fetch gaps of testing apply. */
    public static boolean isDebugOrInnerTest() {
        // Returns false before init, since appContext is still null.
        return appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The SIM's country, else the locale's, upper case. */
    public static String getCountryZipCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        // With no SIM or an empty ISO code, falls back to the default locale's country, which may
        // itself be empty.
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the casing stable under locales such as Turkish; for example, us becomes
        // US.
        return country.toUpperCase(Locale.US);
    }

    /** Reads the remote-config defaults format: entries of a key and a value. */
    public static Map<String, Object> parseRemoteConfigs(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        return readRemoteConfigs(parser);
    }

    public static Map<String, Object> readRemoteConfigs(XmlPullParser parser) throws Exception {
        Map<String, Object> values = new HashMap<>();
        // tag names the element whose text is expected next, while key and value collect one
        // entry.
        String tag = null, key = null, value = null;
        // For example, an entry element holding key " a " and value "1" yields a="1"; text is
        // trimmed and every value stored is a String.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                key = parser.getText().trim();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                value = parser.getText().trim();
            } else if (event == XmlPullParser.END_TAG) {
                // When an entry element closes, the pair is stored; a missing value becomes an
                // empty string, and a later duplicate key overwrites the earlier one.
                if ("entry".equals(parser.getName()) && key != null) {
                    values.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
                // Resetting tag at every end tag keeps whitespace between elements from being read
                // as a key or value.
                tag = null;
            }
        }
        return values;
    }

    public static int dipToPx(Context context, int dip) {
        // For example, 16 dip at density 2.0 gives 32; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static boolean isTablet(Context context) {
        return ScreenUtils.isTablet(context);
    }

    /** Rewarded ads need Android 5 (API 21) or later. */
    public static boolean isDeviceSupportRewardedAd() {
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    public static void removeViewParent(View view) {
        // A view without a ViewGroup parent is left alone; detaching lets the view be added to
        // another parent.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
