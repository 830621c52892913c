// Stand-in for Facebook Audience Network's interstitial, under the name the app calls: a() loads
// it (ready at once, without a callback), c() tells whether it is ready, d() shows it, reporting
// it displayed and then dismissed, b() destroys it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class j implements a_2 {

    private m listener;
    private boolean ready;

    public j(Context context, String placementId) {
    }

    public void a() {
        ready = true;
        Log.i("AudienceNetwork", "interstitial loaded");
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public boolean c() {
        return ready;
    }

    public void d() {
        ready = false;
        Log.i("AudienceNetwork", "interstitial shown");
        if (listener != null) {
            listener.d(this);
            listener.e(this);
        }
    }

    public void b() {
        ready = false;
        listener = null;
    }
}
