/*
 * Shows Android toasts with the application context captured in init, which also copies the stored
 * toast flag into adToastEnabled. showToast posts to the UI thread when called from another
 * thread. Every error is caught, so a call made before init shows nothing.
 */
package com.galnono;

import android.content.Context;
import android.widget.Toast;

public class AdToast {
    private static Context appContext;
    /**
     * Copied from AdPreference in init; nothing in this class checks it before showing a toast.
     */
    public static boolean adToastEnabled = false;

    public static void init(Context context) {
        appContext = context;
        adToastEnabled = AdPreference.getInstance().isAdToastEnabled();
    }

    /**
     * Resolves the string resource through the stored context; any error, including a null
     * context, is dropped silently.
     */
    public static void showToastResource(int text, int duration) {
        try {
            showToast(appContext.getText(text), duration);
        } catch (Throwable e) {
            
        }
    }

    public static void showToast(final CharSequence text, final int duration) {
        try {
            if (!AdUtils.isUiThread()) {
                AdUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Toast.makeText(appContext, text, duration).show();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else
                Toast.makeText(appContext, text, duration).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
