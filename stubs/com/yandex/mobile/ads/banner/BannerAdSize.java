/* Stand-in for Yandex Mobile Ads (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    final int width;

    private BannerAdSize(int width) {
        this.width = width;
    }

    /**
     * Keeps only the width; the SDK also derives a height for it.
     */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width);
    }
}
