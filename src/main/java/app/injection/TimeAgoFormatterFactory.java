package app.injection;

import android.app.Application;
import app.data.TimeAgoFormatter;
import javax.inject.Provider;

public final class TimeAgoFormatterFactory implements Provider<TimeAgoFormatter> {
    public final LockscreenModule module;

    public final Provider<Application> application;

    public TimeAgoFormatterFactory(LockscreenModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public TimeAgoFormatter get() {
        return f.h.q.l(new TimeAgoFormatter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
