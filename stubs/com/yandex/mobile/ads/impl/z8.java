/* Stand-in for an internal class of the Yandex Mobile Ads SDK: the advertising ID and its limit-tracking flag, as adid.AdIdProvider returns them. */
package com.yandex.mobile.ads.impl;

public final class z8 {
    private final String id;
    private final Boolean limitAdTracking;

    public z8(String id, Boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
