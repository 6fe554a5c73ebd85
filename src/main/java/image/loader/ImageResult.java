/*
 * Holds one finished image load: a bitmap, optional raw bytes, the source Uri and the listener
 * that goes with it. All four fields are final and are set once in the four-argument constructor.
 * equals and hashCode define equality from the bitmap, the listener and the Uri.
 */
package image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageResult {
    private final Bitmap bitmap;
    private final byte[] bytes;
    private final Uri uri;
    private final LoadListener listener;

    public ImageResult(Bitmap bitmap, Uri uri, LoadListener listener) {
        // Results built through this constructor have null bytes.
        this(bitmap, null, uri, listener);
    }

    public ImageResult(Bitmap bitmap, byte[] bytes, Uri uri, LoadListener listener) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Uri getUri() {
        return uri;
    }

    public LoadListener getListener() {
        return listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ImageResult cliResult = (ImageResult) o;

        if (!bitmap.equals(cliResult.getBitmap())) {
            return false;
        }

        // The listener is compared by identity rather than with equals, so it must be the same
        // instance.
        if (listener != cliResult.getListener()) {
            return false;
        }

        Uri cliResultUri = cliResult.getUri();
        // A null Uri equals only another null Uri.
        return uri != null ? uri.equals(cliResultUri) : cliResultUri == null;
    }

    @Override
    public int hashCode() {
        // Folds the bitmap, listener and Uri hashes with the multiplier 31, with a null Uri
        // counting as 0. bytes is left out, as it is in equals.
        return (31 * (31 * bitmap.hashCode() + listener.hashCode()) + (uri != null ? uri.hashCode() : 0));
    }
}
