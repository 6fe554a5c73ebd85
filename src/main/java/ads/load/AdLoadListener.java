/*
 * Callback the ad loaders call after their ad loads; it carries no arguments.
 */
package ads.load;

/**
 * Told when a loader's ad has loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
