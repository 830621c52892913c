// Stand-in for Facebook Audience Network's ad type, under the name the app calls.
package com.facebook.ads;

public interface a_2 {
}
