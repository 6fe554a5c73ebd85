package ads.callback;

import androidx.annotation.RecentlyNonNull;

/**
 * The {@code FailureListener} interface is implemented by classes that want to receive failure
 * callbacks from components.
 */
public interface FailureListener {
    /**
     * Called when an error has occurred.
     *
     * @param error The cause of the failure.
     */
    void onFailure(@RecentlyNonNull AdError2 error);
}
