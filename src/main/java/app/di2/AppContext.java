/*
 * Captures the Application from any Context's application context; the cast throws
 * ClassCastException otherwise.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

/**
 * Holder for application context.
 */
public class AppContext {
    public Application application;

    public AppContext(Context context) {
        this.application = (Application) context.getApplicationContext();
    }
}
