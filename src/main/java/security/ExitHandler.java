/*
 * Logs the failed check, finishes every activity in the task when the context is an Activity, and
 * then ends the process.
 */
package security;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * What happens when the app's signature check fails: the app closes.
 */
public class ExitHandler {
    public static void handleInvalid(Context context) {
        Log.e("ExitHandler", "signature check failed, closing");
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        // Reached for any Context, so a caller that is not an Activity still ends the process.
        System.exit(0);
    }
}
