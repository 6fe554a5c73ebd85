/* Stand-in for an internal type of the Unity SCAR adapter, as ads/adapter uses it: the listener of an interstitial ad. */
package com.unity3d.scar.adapter.common;

public interface h_2 {
}
