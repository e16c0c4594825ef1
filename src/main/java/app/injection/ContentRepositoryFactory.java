package app.injection;

import android.content.Context;
import app.data.ContentRepository;
import javax.inject.Provider;

public final class ContentRepositoryFactory implements Provider<ContentRepository> {
    public final LockscreenModule module;

    public final Provider<Context> context;

    public ContentRepositoryFactory(LockscreenModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public ContentRepository get() {
        return f.h.q.l(new ContentRepository(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
