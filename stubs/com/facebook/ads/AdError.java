/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
