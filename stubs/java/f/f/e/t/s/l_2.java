// Stand-in for Remote Config's value lookup under its obfuscated name f.f.e.t.s.l: a = activated
// values, b = defaults; static c/d = the Long/String of a key in one of them (null when absent), the
// patterns c/d = texts read as true/false, e = log a key with no value of the type asked.
package f.f.e.t.s;

import android.util.Log;

import java.util.regex.Pattern;

public final class l_2 {
    public static final Pattern c = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern d = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCache a;
    public final ConfigCache b;

    public l_2(ConfigCache activated, ConfigCache defaults) {
        this.a = activated;
        this.b = defaults;
    }

    public static Long c(ConfigCache cache, String key) {
        String value = cache.get(key);
        if (value == null) return null;
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String d(ConfigCache cache, String key) {
        return cache.get(key);
    }

    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
