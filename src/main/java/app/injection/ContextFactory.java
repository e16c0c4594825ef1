package app.injection;

import android.content.Context;
import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
    public final ApplicationModule module;

    public ContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return f.h.q.l(module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
