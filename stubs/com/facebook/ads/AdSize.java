/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
