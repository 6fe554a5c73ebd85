/*
 * Reads display facts: pixel sizes with and without system decor, orientation, status bar height,
 * visible window height and smallest-width checks. getScreenSize combines display metrics with the
 * real display size to get insetOffset, while the rest are single queries. isCompact reads
 * App.context instead of a parameter, so that field must be set first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.App;

public class ScreenUtils {
    public static class ScreenSize {
        public int width;
        public int height;
        public int insetOffset; //offset from the screen bounds, 0 if no inset
        public int densityDpi;
        public ScreenSize(int width, int height, int densityDpi) {
            this.width = width;
            this.height = height;
            this.densityDpi = densityDpi;
        }
    }

    /**
     * Starts from DisplayMetrics, then swaps in the real display size when getRealSize succeeds.
     * insetOffset is the gap along the long side: a portrait real height of 2340 against a metrics
     * height of 2200 gives 140. Returns null only if something fails before the ScreenSize is
     * built.
     */
    public static ScreenSize getScreenSize(Context context) {
        ScreenSize nsize = null;
        try {
            int width = 0;
            int height = 0;
            int densityDpi = 0;
            boolean portrait = true;
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display mDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mDisplay.getMetrics(mDisplayMetrics);
            width = mDisplayMetrics.widthPixels;
            height = mDisplayMetrics.heightPixels;

            try {
                Point realSize = new Point();
                // Called through reflection, so if the method can't be found or fails, the catch
                // keeps the metrics size and insetOffset ends up 0.
                Display.class.getMethod("getRealSize", Point.class).invoke(mDisplay, realSize);
                width = realSize.x;
                height = realSize.y;
            } catch (Exception ex) {
                // getRealSize unavailable: keep the size from the display metrics
            }

            densityDpi = mDisplayMetrics.densityDpi;
            nsize = new ScreenSize(width, height, densityDpi);

            // A square display counts as landscape, so its inset is measured on width.
            if (height <= width)
                portrait = false;

            try {
                if (portrait)
                    nsize.insetOffset = height - mDisplayMetrics.heightPixels;
                else
                    nsize.insetOffset = width - mDisplayMetrics.widthPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return nsize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nsize;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen isn't found, which makes the height 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the activity's window content. */
    public static int getActivityHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Falls back to the display metrics height when the visible frame has zero height.
        return frame.height() > 0 ? frame.height() : getScreenHeight(activity);
    }

    /** The full display size, system bars included. */
    public static Point getRealSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static boolean isTablet(Context context) {
        // Uses smallest width, which doesn't change with rotation; 600 dp or more counts as a
        // tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A small screen, under 360 dp on its short side. */
    public static boolean isCompact() {
        return App.context.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }
}
