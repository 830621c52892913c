// Stand-in for Facebook Audience Network's ad settings, under the name the app calls: a(hash)
// adds a test device.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class d_2 {

    static final Set<String> testDevices = new HashSet<>();

    public static void a(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
