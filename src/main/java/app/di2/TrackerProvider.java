/*
 * Factory for AnalyticsHolder: each get wraps a freshly requested AnalyticsTracker in a new
 * holder. In AppComponentImpl the tracker comes from TrackerSupplier, so each call also queries
 * SdkComponent.
 */
package app.di2;

import f.h.q;

import javax.inject.Provider;

import app.network.AnalyticsTracker;
import app.settings.sync.AnalyticsHolder;

/**
 * Provides analytics data syncer.
 */
public final class TrackerProvider implements Provider {
    public final AppModule module;
    public final Provider<AnalyticsTracker> trackerSupplier;

    public TrackerProvider(AppModule module, Provider<AnalyticsTracker> trackerSupplier) {
        this.module = module;
        this.trackerSupplier = trackerSupplier;
    }

    @Override
    public Object get() {
        AnalyticsHolder val = new AnalyticsHolder(trackerSupplier.get());
        q.l(val, "Cannot return null from a non-@Nullable @Provides method");
        return val;
    }
}
