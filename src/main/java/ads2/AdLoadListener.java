package ads2;

/**
 * Callback told that an ad of the given type loaded for an entrance.
 */
public interface AdLoadListener {
    void onAdLoaded(int adType, int entrance);
}
