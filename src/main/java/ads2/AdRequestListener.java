package ads2;

/**
 * Callback told that an ad of the given type was requested for an entrance.
 */
public interface AdRequestListener {
    void onAdRequested(int adType, int entrance);
}
