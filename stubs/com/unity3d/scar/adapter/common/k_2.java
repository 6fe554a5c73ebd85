/* Stand-in for an internal type of the Unity SCAR adapter, as ads/adapter uses it: runs work on the main thread. */
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public final class k_2 {
    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
