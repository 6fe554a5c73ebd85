/* Stand-in for Unity Ads (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT, NO_FILL }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, INVALID_ARGUMENT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Succeeds for a game id, fails without one. */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        // testMode is ignored here; Unity serves test ads when it is set.
        post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game id");
            } else {
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "No placement id");
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /** Start then complete; a placement not loaded fails to show. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        post(() -> {
            if (!loaded.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            // Always COMPLETED here; Unity reports SKIPPED when the user skips.
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
