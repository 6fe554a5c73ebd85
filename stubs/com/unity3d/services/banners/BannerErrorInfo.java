/* Stand-in for Unity Ads (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.unity3d.services.banners;

/**
 * Carries only errorMessage; Unity's also has errorCode.
 */
public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
