/*
 * Joins the build fields with "#" and the ABIs with ",", as in
 * maker#brand#board#hardware#arm64-v8a,armeabi-v7a.
 */
package app.util;

import android.os.Build;

public class DeviceUtil {
    /** Maker, brand, board, hardware and ABIs, for the crash log. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.BOARD + "#" + Build.HARDWARE
                + "#" + String.join(",", Build.SUPPORTED_ABIS);
    }
}
