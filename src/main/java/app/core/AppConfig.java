package app.core;

import android.app.Application;

import app.network.ApiConfig;

/**
 * The flavour's configuration: the API settings it hands to the SDK, its brand, and the keys of
 * the SMS verification service (placeholders). The last one made is current.
 */
public class AppConfig extends ApiConfig {

    public static final String SINCH_APP_KEY = "YOUR_SINCH_APP_KEY";
    public static final String SINCH_APP_SECRET = "YOUR_SINCH_APP_SECRET";

    public static AppConfig current;

    public final Application application;

    public AppConfig(Application application) {
        this.application = application;
        current = this;
    }

    public String getBrand() {
        return "qlixar";
    }
}
