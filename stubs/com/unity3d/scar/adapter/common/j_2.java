/* Stand-in for an internal type of the Unity SCAR adapter, as ads/adapter uses it: the adapter base that keeps its info collector, the loaded ads by key and the handler that its loaders get. */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ads.load.AdMetadata;

public abstract class j_2 {
    protected Object a;
    protected final Map<String, Object> b = new HashMap<>();
    protected final d_2 d;

    public j_2(d_2 handler) {
        d = handler;
    }

    public abstract void b(Context context, AdMetadata request, h_2 listener);

    public abstract void c(Context context, AdMetadata request, g_2 listener);
}
