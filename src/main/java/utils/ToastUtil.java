/*
 * Two static helpers: a short toast on an activity, and a plain-text share through the system
 * chooser.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers the text to any app that takes plain text.
     */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // With a null title, createChooser wraps the send intent in an ACTION_CHOOSER intent whose
        // EXTRA_INTENT holds it. RecipeScreensTest unwraps it this way.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
