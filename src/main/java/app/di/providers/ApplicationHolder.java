/*
 * Keeps the application context of the given Context, cast to Application, so ApplicationProvider
 * can return it.
 */
package app.di.providers;

import android.app.Application;
import android.content.Context;

public class ApplicationHolder {
    public Application application;

    public ApplicationHolder(Context context) {
        this.application = (Application) context.getApplicationContext();
    }
}
