package image.loader;

/**
 * Returned by every ImageLoader load call so the caller can cancel it.
 */
public interface ImageRequest {
    void cancel();
}
