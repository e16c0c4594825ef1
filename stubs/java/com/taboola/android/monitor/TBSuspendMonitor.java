// Stands in for a Taboola SDK monitor feature (com.taboola.android.monitor), which cannot be had: its
// key among the parsed features; the app's SdkFeature fills it.
package com.taboola.android.monitor;

import org.json.JSONObject;

import f.m.a.features.SdkFeature;

public class TBSuspendMonitor extends SdkFeature {
    public static int KEY = 2;
    boolean shouldSuspend;

    public TBSuspendMonitor() {
        super(KEY);
    }

    @Override
    public void initFromJSON(JSONObject featureObject) {
        shouldSuspend = featureObject.optBoolean("shouldSuspend");
    }

    public void setShouldSuspend(boolean suspend) {
        shouldSuspend = suspend;
    }
}
