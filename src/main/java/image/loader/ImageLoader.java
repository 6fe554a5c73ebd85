/*
 * Loads a URL as a bitmap or as bytes, optionally with a width. Each load returns an ImageRequest
 * that can be cancelled.
 */
package image.loader;

public interface ImageLoader {

    ImageRequest loadImage(String url, ImageLoadCallback callback, int width);

    ImageRequest loadImage(String url, ImageLoadCallback callback);

    ImageRequest loadImageBytes(String url, ImageLoadCallback callback, int width);

    ImageRequest loadImageBytes(String url, ImageLoadCallback callback);
}
