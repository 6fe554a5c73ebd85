/* Stand-in for Unity Ads (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        // Always 320 by 50 here; Unity picks by screen size.
        return new UnityBannerSize(320, 50);
    }
}
