package app.di3;

import android.content.Context;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.core.ActivityLifecycleRegistrar;
import app.di.factory.ContextAndDepsFactory;
import app.di.factory.LifelineSubscriptionLogger;
import app.di.factory.net.AppMessageClickListener;
import app.di.factory.net.AppMessageDismissListener;
import app.di.factory.net.AppMessageImpressionListener;
import app.di.factory.net.ClientFactory;
import app.di.factory.net.NetworkDepsFactory;
import app.di.factory.net.RepoFactory;
import app.di2.AppComponent;
import app.main.analytics.SignupAnalytics;
import app.network.AnalyticsTracker;

/**
 * The flavour's graph, built once by QlixarApplication on top of the app graph (coreComponent):
 * the sign-up analytics of the start screen and the in-app messaging listeners.
 */
public final class DaggerAppComponent {

    public final AppComponent coreComponent;

    public final Provider<SignupAnalytics> analyticsTrackerProvider;

    public final Provider<LifelineSubscriptionLogger> lifelineSubscriptionLoggerProvider;

    public final Provider<AppMessageClickListener> appMessageClickListenerProvider;

    public final Provider<AppMessageImpressionListener> appMessageImpressionListenerProvider;

    public final Provider<AppMessageDismissListener> appMessageDismissListenerProvider;

    @SuppressWarnings("unchecked")
    public DaggerAppComponent(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
        Provider<Context> contextProvider = coreComponent::getContext;
        Provider<ApiRequests> apiRequestsProvider = coreComponent::getEventLogger;
        Provider<AnalyticsTracker> trackerProvider = coreComponent::getTracker;
        analyticsTrackerProvider = g.a.a.a(() -> new SignupAnalytics(coreComponent.getStatsRepository()));
        lifelineSubscriptionLoggerProvider = g.a.a.a(new ContextAndDepsFactory(contextProvider, apiRequestsProvider));
        appMessageClickListenerProvider = new NetworkDepsFactory(trackerProvider, lifelineSubscriptionLoggerProvider);
        appMessageImpressionListenerProvider = new ClientFactory(trackerProvider);
        appMessageDismissListenerProvider = new RepoFactory(trackerProvider, lifelineSubscriptionLoggerProvider);
    }

    public ActivityLifecycleRegistrar activityLifecycleRegistrar() {
        return new ActivityLifecycleRegistrar(appMessageClickListenerProvider.get(),
                appMessageImpressionListenerProvider.get(), appMessageDismissListenerProvider.get());
    }
}
