/* Stand-in for AppLovin MAX (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.applovin.mediation;

/**
 * In the SDK, this is an interface.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
