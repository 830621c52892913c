// Stand-in for Facebook Audience Network's AdSettings: addTestDevice notes a test device.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
