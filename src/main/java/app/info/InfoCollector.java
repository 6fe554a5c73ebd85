/*
 * collect receives a Context, reports through a ResultCallback, and may throw any Throwable.
 */
package app.info;

import android.content.Context;

public interface InfoCollector {
    void collect(Context context, ResultCallback resultCallback) throws Throwable;
}
