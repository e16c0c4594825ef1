package app.injection;

import android.app.Application;
import android.content.Context;

/**
 * Gives the lock-screen graph the Application, taken from whatever Context it is built with.
 */
public class ApplicationModule {
    public Application application;

    public ApplicationModule(Context context) {
        this.application = (Application) context.getApplicationContext();
    }
}
