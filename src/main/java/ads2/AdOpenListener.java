package ads2;

/**
 * Callback told that an ad of the given type opened at an entrance.
 */
public interface AdOpenListener {
    void onAdOpened(int adType, int entrance);
}
