// Stand-in for Sinch's verification SDK: the configuration a verification is created with.
package com.sinch.verification;

import android.content.Context;

public final class Config {

    public final String applicationKey;
    public final String appHash;
    public final Context context;

    Config(String applicationKey, String appHash, Context context) {
        this.applicationKey = applicationKey;
        this.appHash = appHash;
        this.context = context;
    }
}
