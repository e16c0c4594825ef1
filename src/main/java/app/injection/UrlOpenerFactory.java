package app.injection;

import android.content.Context;
import app.data.UrlOpener;
import app.network.Logger;
import javax.inject.Provider;

public final class UrlOpenerFactory implements Provider<UrlOpener> {
    public final LockscreenModule module;

    public final Provider<Logger> logger;

    public final Provider<Context> context;

    public UrlOpenerFactory(LockscreenModule module, Provider<Logger> logger, Provider<Context> context) {
        this.module = module;
        this.logger = logger;
        this.context = context;
    }

    @Override
    public UrlOpener get() {
        return f.h.q.l(new UrlOpener(logger.get(), context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
