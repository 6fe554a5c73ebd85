/*
 * Builds a fresh InfoPanel from AdInfoUtils' message and type; with no message, or with a
 * finishing activity, nothing shows. The message stays set, so each later start shows it again.
 */
package com.galnono;

import android.app.Activity;

/**
 * At an activity's start, shows the ad module's waiting message, if there is one.
 */
public class AdScreenHelper {
    public static void show(Activity activity) {
        if (AdInfoUtils.sMsg != null && !activity.isFinishing()) {
            InfoPanel panel = new InfoPanel();
            panel.message = AdInfoUtils.sMsg;
            panel.setType(AdInfoUtils.sType);
            panel.show();
        }
    }
}
