/* Stand-in for AppLovin MAX (no ad server here): loads succeed on the main looper for a non-empty unit id and fail for an empty one. */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    /**
     * In the SDK, MaxAd is an interface.
     */
    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
