/*
 * Static helpers that pass a URL and a callback to a given ImageLoader's loadImage or
 * loadImageBytes. They return that loader's ImageRequest unchanged.
 */
package image.loader;

/** Uniform entry points for callers. */
public final class ImageLoads {

    public static ImageRequest loadWithLoader(ImageLoader loader,
                                             String url,
                                             ImageLoadCallback cb,
                                             int overrideW) {
        // A null loader throws NullPointerException here, and the loader alone decides the result.
        return loader.loadImage(url, cb);
    }

    public static ImageRequest loadBytesWithLoader(ImageLoader loader,
                                                  String url,
                                                  ImageLoadCallback cb,
                                                  int overrideW) {
        return loader.loadImageBytes(url, cb);
    }
}
