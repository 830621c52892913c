// Stand-in for Facebook Audience Network's ad listener, under the name the app calls:
// a(ad) loaded, a(ad, error) failed, b(ad) clicked, c(ad) impression.
package com.facebook.ads;

public interface c_2 {
    void a(a_2 ad);

    void a(a_2 ad, b_2 error);

    void b(a_2 ad);

    void c(a_2 ad);
}
