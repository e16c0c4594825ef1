/*
 * Builds an AuthInterceptor from six dependencies, resolving each of them on every get. In
 * AppComponentImpl, the TokenRepository comes from CacheStoreFactory and the PlacementResolver
 * from PlacementResolverFactory. The result is both exposed by getAuthenticator and fed into
 * RetrofitFactory, which sets it as builder.r and captures it in the session lambda.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.AnalyticsTracker;
import app.network.AuthInterceptor;
import app.network.PlacementResolver;
import app.network.TokenRepository;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

public final class AuthenticatorFactory implements Provider {
  public final AppModule module;

  public final Provider<CorePreferences> corePreferences;

  /**
   * Holds the TokenRepository provider, which AppComponentImpl fills with
   * provideCacheStoreProvider.
   */
  public final Provider<TokenRepository> sessionManager;

  public final Provider<PlacementResolver> syncScheduler;

  public final Provider<Prefs> prefs;

  public final Provider<Context> context;

  /**
   * Typed AnalyticsTracker despite its name; AppComponentImpl passes provideDeviceInfoProvider
   * here, not the DeviceInfo provider.
   */
  public final Provider<AnalyticsTracker> deviceInfo;

  public AuthenticatorFactory(
      AppModule module,
      Provider<CorePreferences> corePreferences,
      Provider<TokenRepository> sessionManager,
      Provider<PlacementResolver> syncScheduler,
      Provider<Prefs> prefs,
      Provider<Context> context,
      Provider<AnalyticsTracker> deviceInfo) {
    this.module = module;
    this.corePreferences = corePreferences;
    this.sessionManager = sessionManager;
    this.syncScheduler = syncScheduler;
    this.prefs = prefs;
    this.context = context;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public Object get() {
    AuthInterceptor authInterceptor = new AuthInterceptor(
        corePreferences.get(),
        sessionManager.get(),
        syncScheduler.get(),
        prefs.get(),
        context.get(),
        deviceInfo.get());
    f.h.q.l(authInterceptor, "Cannot return null from a non-@Nullable @Provides method");
    return authInterceptor;
  }
}
