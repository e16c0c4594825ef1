package app.injection;

import android.content.Context;
import app.data.CameraChecker;
import javax.inject.Provider;

public final class CameraCheckerFactory implements Provider<CameraChecker> {
    public final LockscreenModule module;

    public final Provider<Context> context;

    public CameraCheckerFactory(LockscreenModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public CameraChecker get() {
        return f.h.q.l(new CameraChecker(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
