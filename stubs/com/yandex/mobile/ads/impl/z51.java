/* Stand-in for an internal class of the Yandex Mobile Ads SDK: adid only creates it and calls getClass on it. */
package com.yandex.mobile.ads.impl;

public final class z51 {
}
