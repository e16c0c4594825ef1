/*
 * Wraps a private SharedPreferences file, reached through one lazily created static instance.
 * setTagOnce passes a tag with "true" to z1.F at most once per key and records the key locally
 * afterwards. setTagFalse passes "false" every time and records nothing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import f.h.z1;

public class OneSignalPrefs {

    public static OneSignalPrefs instance;

    public SharedPreferences prefs;

    public OneSignalPrefs(Context context) {
        this.prefs = context.getSharedPreferences("one_signal_prefs", Context.MODE_PRIVATE);
    }

    public static OneSignalPrefs getInstance(Context context) {
        // Only the first call's context is used. Later calls ignore their argument and return the
        // same instance.
        if (instance == null) {
            instance = new OneSignalPrefs(context);
        }
        return instance;
    }

    public void setTagOnce(String tag) {
        // Only the key's presence counts, and the stored boolean is never read. Once recorded, a
        // tag is not passed to z1.F again by this method.
        if (!prefs.contains(tag)) {
            z1.F(tag, "true");
            prefs.edit().putBoolean(tag, true).apply();
        }
    }

    public void setTagFalse(String false_tag) {
        z1.F(false_tag, "false");
    }
}
