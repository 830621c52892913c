package utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's Gujarati font, loaded once from the assets.
 */
public class FontProvider {

    private static Typeface typeface;

    public static synchronized Typeface getTypeface(Context context) {
        // Created once and shared; synchronized so two first calls don't both load the asset.
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Gujarati.ttf");
        return typeface;
    }
}
