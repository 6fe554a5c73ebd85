/* Stand-in for Google Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
