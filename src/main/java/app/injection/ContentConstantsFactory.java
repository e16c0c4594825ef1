package app.injection;

import android.app.Application;
import app.data.ContentConstants;
import javax.inject.Provider;

public final class ContentConstantsFactory implements Provider<ContentConstants> {
    public final LockscreenModule module;

    public final Provider<Application> application;

    public ContentConstantsFactory(LockscreenModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public ContentConstants get() {
        return f.h.q.l(new ContentConstants(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
