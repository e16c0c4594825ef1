// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the
// ad request built from zzzf.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class zzzc {
    public final Set<String> testDevices;

    public zzzc(zzzf builder) {
        testDevices = new LinkedHashSet<>(builder.testDevices);
    }
}
