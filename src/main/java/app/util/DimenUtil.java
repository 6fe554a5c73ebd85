/*
 * Converts dp to pixels using the app's display density, truncating the result toward zero.
 */
package app.util;

import android.util.TypedValue;

import app.resources.AppContext;

public class DimenUtil {
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                AppContext.context.getResources().getDisplayMetrics());
    }
}
