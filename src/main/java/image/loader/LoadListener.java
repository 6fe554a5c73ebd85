package image.loader;

/**
 * The listener an ImageResult is delivered for; results compare it by identity.
 */
public interface LoadListener {
}
