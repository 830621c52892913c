/*
 * Sends Firebase Analytics events named "ad_show" and "ad_lock", each carrying the placement as
 * its one "placement" string parameter.
 */
package ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs ad shows and ad locks per placement.
 */
public class AnalyticsLogger {

    public static void logShow(FirebaseAnalytics analytics, String placement) {
        analytics.logEvent("ad_show", placementBundle(placement));
    }

    public static void logLock(FirebaseAnalytics analytics, String placement) {
        analytics.logEvent("ad_lock", placementBundle(placement));
    }

    /**
     * Builds a new Bundle on every call, so no two events share a parameter object.
     */
    private static Bundle placementBundle(String placement) {
        Bundle params = new Bundle();
        params.putString("placement", placement);
        return params;
    }
}
