// Stand-in for Facebook Audience Network's AudienceNetworkAds; there is no ad service to connect
// to, so initialize only notes the start in the log.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialized for " + context.getPackageName());
    }
}
