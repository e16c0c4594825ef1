package lanvora.sdk.modules;

import android.content.SharedPreferences;

/**
 * Key-value store of the SDK over the SharedPreferences the graph supplies. A get returns what the
 * put of the same key stored, or the given default when the key was never put.
 */
public class CorePreferences {

    public SharedPreferences preferences;

    public CorePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean exist(String key) {
        return preferences.contains(key);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
