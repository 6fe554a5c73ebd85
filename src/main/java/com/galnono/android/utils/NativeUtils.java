/*
 * Loads a native library once when the class loads and uses its check routine to validate the app.
 * If the library fails to load, check throws, or a nonzero status reaches onResult, the context
 * goes to ExitHandler. A nonzero status also marks the app invalid.
 */
package com.galnono.android.utils;

import android.content.Context;
import android.util.Log;

import security.ExitHandler;

public class NativeUtils {
    /**
     * Set by the static initializer and false if loadLibrary threw.
     */
    private static boolean libReady = false;

    private static boolean isValid = true;
    private static boolean checked = false;

    public NativeUtils() {
    }

    static {
        try {
            System.loadLibrary("fvutils");
            libReady = true;
        } catch (Throwable e) {
            e.printStackTrace();
            libReady = false;
        }
    }

    static native int check(Context context);

    public static boolean isReady() {
        return libReady;
    }

    /**
     * Runs signatureCheck only until checked is set. That happens only when the library loaded, so
     * without the library every call repeats the ExitHandler call.
     */
    public static boolean isValid(Context context) {
        if (!checked) {
            signatureCheck(context);
        }
        return isValid;
    }

    public static void onResult(Context context, int status) {
        Log.e("NativeUtils", "onResult " + status);
        if (status != 0) {
            isValid = false;
            ExitHandler.handleInvalid(context);
        }
    }

    public static void signatureCheck(Context context) {
        if (!isReady()) {
            ExitHandler.handleInvalid(context);
            return;
        }

        checked = true;

        boolean ret = false;
        try {
            check(context);
            ret = true;
        } catch (Throwable e) {
            ret = false;
        }

        if (!ret) {
            ExitHandler.handleInvalid(context);
        }
    }
}
