package app.injection;

import app.data.LockscreenTracker;
import app.data.ViewTracker;
import javax.inject.Provider;

public final class ViewTrackerFactory implements Provider<ViewTracker> {
    public final LockscreenModule module;

    public final Provider<LockscreenTracker> lockscreenTracker;

    public ViewTrackerFactory(LockscreenModule module, Provider<LockscreenTracker> lockscreenTracker) {
        this.module = module;
        this.lockscreenTracker = lockscreenTracker;
    }

    @Override
    public ViewTracker get() {
        return f.h.q.l(new ViewTracker(lockscreenTracker.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
