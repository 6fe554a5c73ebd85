/*
 * Opens the system chooser for a plain-text share, using title both as the subject and as the
 * chooser's heading.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {
    /** Opens the system share sheet with a text message. */
    public static void share(Activity activity, String title, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser always asks the user to pick, even when one app is set as the default.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
