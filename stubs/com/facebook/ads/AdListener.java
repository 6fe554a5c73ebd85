/* Stand-in for Facebook Audience Network (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
