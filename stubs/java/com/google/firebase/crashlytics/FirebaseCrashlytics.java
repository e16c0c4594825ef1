// Stand-in for Firebase Crashlytics (not served): the same object as its obfuscated name f.f.e.i.d_2,
// which keeps the log lines, keys and recorded exceptions in memory and logs them.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics extends f.f.e.i.d_2 {

    static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        b(message);
    }

    public void setCustomKey(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    public void setUserId(String id) {
        userId = id;
    }
}
