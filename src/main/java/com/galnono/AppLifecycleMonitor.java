/*
 * Keeps one count of started activities across the app. The first start reports foreground, and
 * the stop that brings the count back to zero reports background; other lifecycle events are
 * ignored.
 */
package com.galnono;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground and goes to the background, by counting its
 * started activities.
 */
public class AppLifecycleMonitor {
    public interface LifecycleCallback {
        void onForeground();

        void onBackground();
    }

    /**
     * Number of activities between onStart and onStop, shared by every callback set that this
     * instance registers.
     */
    private int started;

    public void register(Application application, LifecycleCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment fires only on the step from 0 to 1. Switching from A to B
                // starts B before A stops, so the count goes 1, 2, 1 with no callback.
                if (started++ == 0) {
                    callback.onForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    callback.onBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
