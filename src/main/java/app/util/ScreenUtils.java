package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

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
                Display.class.getMethod("getRealSize", Point.class).invoke(mDisplay, realSize);
                width = realSize.x;
                height = realSize.y;
            } catch (Exception ex) {
                // getRealSize unavailable: keep the size from the display metrics
            }

            densityDpi = mDisplayMetrics.densityDpi;
            nsize = new ScreenSize(width, height, densityDpi);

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
}
