// Stands in for a Taboola SDK monitor feature (com.taboola.android.monitor), which cannot be had: its
// key among the parsed features; the app's SdkFeature fills it.
package com.taboola.android.monitor;

import f.m.a.features.SdkFeature;

public class TBNetworkMonitoring extends SdkFeature {
    public static int KEY = 4;

    public TBNetworkMonitoring() {
        super(KEY);
    }
}
