/*
 * Holds the ApiConfig given to it, or a newly constructed default ApiConfig when built with no
 * argument.
 */
package app.di.providers;

import app.network.ApiConfig;

public class ConfigModule {
    public ApiConfig config;

    public ConfigModule(ApiConfig newConfig) {
        config = newConfig;
    }

    public ConfigModule() {
        config = new ApiConfig();
    }
}
