// Stand-in for Sinch's verification SDK: the builder of its configuration.
package com.sinch.verification;

import android.content.Context;

public final class ConfigBuilder {

    private String applicationKey;
    private String appHash;
    private Context context;

    public ConfigBuilder applicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
        return this;
    }

    public ConfigBuilder appHash(String appHash) {
        this.appHash = appHash;
        return this;
    }

    public ConfigBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public Config build() {
        if (applicationKey == null || applicationKey.isEmpty()) {
            throw new IllegalArgumentException("applicationKey must be set");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must be set");
        }
        return new Config(applicationKey, appHash, context);
    }
}
