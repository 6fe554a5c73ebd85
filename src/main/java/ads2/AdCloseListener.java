package ads2;

/**
 * Callback told that an ad of the given type closed at the given entrance.
 */
public interface AdCloseListener {
    void onAdClosed(int adType, int entrance);
}
