/* Stand-in for Unity Ads (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
