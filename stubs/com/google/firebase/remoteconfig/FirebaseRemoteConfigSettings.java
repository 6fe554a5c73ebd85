/* Stand-in for Firebase (no Firebase project or server here): Remote Config serves its defaults and what is set in code; a fetch completes with nothing new. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /**
     * No setters here, unlike Firebase's builder.
     */
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
