/*
 * Reads a picture from a content Uri in two passes, first only its size and then the pixels at a
 * reduced sample size, and writes bitmaps out as PNG files.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.App;

public class BitmapUtil {
    /** Decodes a picture, scaled down by powers of two until both sides are within maxPx. */
    public static Bitmap decodeUri(Uri uri, int maxPx) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight, so the image is never decoded at full
        // size.
        options.inJustDecodeBounds = true;
        try (InputStream in = App.context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Example: a 4000x3000 image with maxPx 1024 stops at sample 4, which gives about
        // 1000x750.
        while (options.outWidth / sample > maxPx || options.outHeight / sample > maxPx) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The stream is opened again because the first pass has already consumed it.
        try (InputStream in = App.context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
