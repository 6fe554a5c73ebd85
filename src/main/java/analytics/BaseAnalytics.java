/*
 * Subclasses give a tag; each event goes to LogUtil's debug log under that tag and then to the
 * shared Analytics log.
 */
package analytics;

import android.os.Bundle;

import app.util.LogUtil;

/**
 * A part's events: each goes to the app's event log, and to the debug log under the part's tag.
 */
public abstract class BaseAnalytics {
    protected abstract String getTag();

    public void logEvent(String name, Bundle params) {
        // Only the name reaches the debug log; the params go to Analytics alone.
        LogUtil.debug(getTag(), name);
        Analytics.getInstance().logEvent(name, params);
    }
}
