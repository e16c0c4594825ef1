package app.di;

import android.app.Application;
import android.content.Context;

import app.Environment;

/**
 * Module holding the application and the {@link Environment} it was created with.
 */

public class ApplicationScope {

    public Application application;
    public Environment environment;

    /**
     * Keeps only the application context, so the module never holds onto an Activity.
     */
    public ApplicationScope(Context context, Environment environment) {
        // The cast throws ClassCastException if the application context is not an Application.
        this.application = (Application) context.getApplicationContext();
        this.environment = environment;
    }
}
