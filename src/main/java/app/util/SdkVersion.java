/*
 * Reads the device's Android API level from the platform build info.
 */
package app.util;

import android.os.Build;

public class SdkVersion {
    public static int sdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
