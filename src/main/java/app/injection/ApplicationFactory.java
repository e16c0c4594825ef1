package app.injection;

import android.app.Application;
import javax.inject.Provider;

public final class ApplicationFactory implements Provider<Application> {
    public final ApplicationModule module;

    public ApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return f.h.q.l(module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
