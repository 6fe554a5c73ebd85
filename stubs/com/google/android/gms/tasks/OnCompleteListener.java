/* Stand-in for Firebase (no Firebase project or server here): Remote Config serves its defaults and what is set in code; a fetch completes with nothing new. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
