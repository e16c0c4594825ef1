// Stands in for a Taboola SDK monitor feature (com.taboola.android.monitor), which cannot be had: its
// key among the parsed features; the app's SdkFeature fills it.
package com.taboola.android.monitor;

import f.m.a.features.SdkFeature;

public class TBMobileLoaderChange extends SdkFeature {
    public static int KEY = 1;

    public TBMobileLoaderChange() {
        super(KEY);
    }
}
