package analytics;

import android.os.Bundle;

import app.util.LogUtil;

/**
 * The game's event log: each event, with its parameters, under the subclass's tag.
 */
public abstract class BaseAnalytics {
    protected abstract String getTag();

    public void logEvent(String name, Bundle params) {
        LogUtil.debug(getTag(), name + (params == null ? "" : " " + params));
    }
}
