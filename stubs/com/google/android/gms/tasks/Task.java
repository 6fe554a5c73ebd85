/* Stand-in for Firebase (no Firebase project or server here): Remote Config serves its defaults and what is set in code; a fetch completes with nothing new. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task that has already finished with a result; listeners hear of it on the main looper. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        // Always true in this stub; a real Task can also report failure.
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
