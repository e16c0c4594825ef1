/*
 * Creates an AnalyticsTracker from the Context alone. AppComponentImpl keeps it in
 * provideDeviceInfoProvider, returns it from getDeviceInfo, passes it to ClientModule and
 * AuthenticatorFactory, and assigns it to the analytics fields of SdkApplication,
 * BootCompleteReceiver, the workers and ChurnDataCollectionService.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.AnalyticsTracker;

import lanvora.sdk.utils.Prefs;

public final class DeviceInfoFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public final Provider<Prefs> prefs;

  public DeviceInfoFactory(
      ConfigModule module,
      Provider<Context> context,
      Provider<Prefs> prefs) {
    this.module = module;
    this.context = context;
    this.prefs = prefs;
  }

  @Override
  public Object get() {
    Context appContext = context.get();
    Prefs currentPrefs = prefs.get();
    AnalyticsTracker tracker = new AnalyticsTracker(appContext);
    f.h.q.l(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
