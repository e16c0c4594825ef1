// Stands in for Fyber's SDK (com.fyber, an ad service that cannot be had): keeps what the app
// starts it with and its custom dialog texts; the offer wall requester answers from that state.
package com.fyber;

import android.app.Activity;

import java.util.EnumMap;
import java.util.Map;

public class Fyber {

    /** The settings of the last start; null until start() ran. */
    static Settings started;

    final String appId;
    String securityToken;
    String userId;

    Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Settings start() {
        started = new Settings(appId, userId);
        return started;
    }

    /** The settings of the started SDK, or null before any start. */
    public static Settings getSettings() {
        return started;
    }

    public static class Settings {

        public final String appId;
        public final String userId;
        public final Map<UIStringIdentifier, String> uiStrings = new EnumMap<>(UIStringIdentifier.class);

        Settings(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }

        public Settings setCustomUIString(UIStringIdentifier identifier, String text) {
            uiStrings.put(identifier, text);
            return this;
        }

        public enum UIStringIdentifier {
            ERROR_DIALOG_TITLE,
            ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION,
            ERROR_LOADING_OFFERWALL,
            GENERIC_ERROR,
            DISMISS_ERROR_DIALOG,
            LOADING_OFFERWALL
        }
    }
}
