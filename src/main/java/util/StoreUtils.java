/*
 * Opens an app's store listing, trying the store app's address first and the web address second,
 * and reports whether any activity was started.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StoreUtils {
    /** Opens the store page of an app: the store app when there is one, else the web page. */
    public static boolean openAppPage(Context context, String packageName) {
        String[] urls = {"market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName};
        for (String url : urls) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // resolveActivity gives null when no installed app handles the address, so the
                // loop moves on without throwing; the catch covers startActivity failing anyway.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                // try the next address
            }
        }
        // False when neither address has a handler.
        return false;
    }
}
