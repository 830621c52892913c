// Stand-in for Facebook Audience Network's interstitial listener, under the name the app calls:
// the ad listener's calls, then d(ad) displayed and e(ad) dismissed.
package com.facebook.ads;

public interface m extends c_2 {
    void d(a_2 ad);

    void e(a_2 ad);
}
