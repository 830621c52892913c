// Stand-in for Firebase Remote Config's settings: the developer-mode flag, set through the Builder.
package com.google.firebase.remoteconfig;

/**
 * Holds one developer-mode flag, fixed when the Builder builds it; the flag starts false.
 */
public class FirebaseRemoteConfigSettings {

    private final boolean developerMode;

    FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean isDeveloperModeEnabled() {
        return developerMode;
    }

    public static class Builder {
        private boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerMode);
        }
    }
}
