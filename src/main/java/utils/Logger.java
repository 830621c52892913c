package utils;

import android.util.Log;

/**
 * Debug logging, switched on in the app.
 */
public class Logger {

    /**
     * Nothing in the shown code changes this, so every message goes to Log.d.
     */
    private static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled)
            Log.d(tag, msg);
    }
}
