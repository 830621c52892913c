// Stand-in for Firebase Remote Config's settings, under the names the app calls: a() is the
// developer-mode flag, set through the builder g.a_2.
package com.google.firebase.remoteconfig;

public class g {

    private final boolean developerMode;

    g(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean a() {
        return developerMode;
    }

    public static class a_2 {
        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public g a() {
            return new g(developerMode);
        }
    }
}
