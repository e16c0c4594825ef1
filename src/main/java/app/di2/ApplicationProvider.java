/*
 * Adapts AppContext to a Provider: get returns the stored Application as Object, after q.l, and it
 * is the Context source for the app factories.
 */
package app.di2;

import android.app.Application;

import f.h.q;

import javax.inject.Provider;

/**
 * Provides application context.
 */
public final class ApplicationProvider implements Provider {
    public final AppContext holder;

    public ApplicationProvider(AppContext holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        Application app = holder.application;
        q.l(app, "Cannot return null from a non-@Nullable @Provides method");
        return app;
    }
}
