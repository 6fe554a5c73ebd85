/*
 * A concrete callback with empty hooks. Override only onStart or onResult as needed.
 */
package image.loader;

public class ImageLoadCallback {

    public void onStart() {
    }

    public void onResult(ImageResult result) {
    }
}
