// Stand-in for FirebaseApp (not served): the same object as its obfuscated name f.f.e.c.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp extends f.f.e.c {

    FirebaseApp(Context context) {
        super(context);
    }

    /** The default app for this process: made on the first call, the same one after. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (f.f.e.c.class) {
            if (instance == null) {
                instance = new FirebaseApp(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context);
            }
            return (FirebaseApp) instance;
        }
    }
}
