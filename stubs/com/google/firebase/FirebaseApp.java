/* Stand-in for Firebase (no Firebase project or server here): Remote Config serves its defaults and what is set in code; a fetch completes with nothing new. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static FirebaseApp getInstance() {
        // Gives null before initializeApp here, where Firebase throws IllegalStateException.
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
