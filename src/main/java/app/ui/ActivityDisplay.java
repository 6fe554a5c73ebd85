/*
 * A single-method contract that shows something using a given Activity.
 */
package app.ui;

import android.app.Activity;

public interface ActivityDisplay {
    void show(Activity activity);
}
