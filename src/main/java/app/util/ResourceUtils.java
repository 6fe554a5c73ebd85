/*
 * Every method reads through App.context, so App.init must have run first or the call throws a
 * NullPointerException.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import app.App;

/**
 * Reads the app's resources through the application, so a theme that is switched on applies.
 */
public class ResourceUtils {
    private static Resources resources() {
        return App.context.getResources();
    }

    public static String getString(int id) {
        return resources().getString(id);
    }

    public static String getString(int id, Object... args) {
        return resources().getString(id, args);
    }

    public static int getColor(int id) {
        return resources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return resources().getDrawable(id);
    }

    public static Bitmap getBitmap(int id) {
        // decodeResource returns null when the resource is not a decodable image.
        return BitmapFactory.decodeResource(resources(), id);
    }

    /** A dimension in whole pixels. */
    public static int getDimension(int id) {
        // Truncates: 10dp at a density of 2.625 is 26.25, returned as 26.
        return (int) resources().getDimension(id);
    }
}
