// Stand-in for Facebook Audience Network's SDK start, under the name the app calls; there is no
// ad service to connect to, so it only notes the start in the log.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class g {

    public static void a(Context context) {
        Log.i("AudienceNetwork", "initialized for " + context.getPackageName());
    }
}
