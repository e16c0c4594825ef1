// Stands in for a Taboola SDK monitor feature (com.taboola.android.monitor), which cannot be had: its
// key among the parsed features; the app's SdkFeature fills it.
package com.taboola.android.monitor;

import org.json.JSONObject;

import f.m.a.features.SdkFeature;

public class TBAuthentication extends SdkFeature {
    public static int KEY = 0;
    String password;

    public TBAuthentication() {
        super(KEY);
    }

    @Override
    public void initFromJSON(JSONObject featureObject) {
        password = featureObject.optString("password", null);
    }

    public String getPassword() {
        return password;
    }
}
