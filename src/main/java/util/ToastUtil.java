/*
 * Creates each toast with App.context on the main thread, either directly or through
 * MiscUtils.postToMainHandler.
 */
package util;

import android.os.Looper;
import android.widget.Toast;

import app.App;
import app.util.MiscUtils;

/**
 * Shows a toast from any thread: off the main thread it is posted there.
 */
public class ToastUtil {
    public static void show(CharSequence text, int duration) {
        // Comparing the loopers tells whether the caller is on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.context, text, duration).show();
        } else {
            MiscUtils.postToMainHandler(() -> Toast.makeText(App.context, text, duration).show());
        }
    }

    public static void show(int resId, int duration) {
        // The string is resolved on the calling thread before any hand-over.
        show(App.context.getString(resId), duration);
    }
}
