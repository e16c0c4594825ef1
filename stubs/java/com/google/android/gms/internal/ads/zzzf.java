// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the
// ad request builder under its obfuscated name; zzcg() adds a test device id.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class zzzf {
    public final Set<String> testDevices = new LinkedHashSet<>();

    public void zzcg(String deviceId) {
        testDevices.add(deviceId);
    }
}
