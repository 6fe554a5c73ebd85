/* Stand-in for an internal type of the Unity SCAR adapter, as ads/adapter uses it: the handler that an adapter hands to its loaders. */
package com.unity3d.scar.adapter.common;

public interface d_2 {
}
