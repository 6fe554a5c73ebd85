/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
