/*
 * Value holding an error's numeric code and its message. Both fields are final and set once by the
 * constructor, and the class has no other behaviour.
 */
package ads.callback;

import androidx.annotation.RecentlyNonNull;

/**
 * An error reported with a code and a message.
 */
public class AdError2 {
    private final int code;

    private final String message;

    /**
     * Initialises the error code and the error message.
     *
     * @param code The error code for the error that occurred.
     * @param message The error message for the error that occurred.
     */
    public AdError2(int code, @RecentlyNonNull String message) {
        this.code = code;
        this.message = message;
    }
}
