// Stand-in for Facebook Audience Network's InterstitialAd: loadAd makes it ready at once, without
// a callback; show reports it displayed and then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        // Unlike the real ad, onAdLoaded and onError never come.
        ready = true;
        Log.i("AudienceNetwork", "interstitial loaded");
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return ready;
    }

    public boolean show() {
        ready = false;
        Log.i("AudienceNetwork", "interstitial shown");
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
