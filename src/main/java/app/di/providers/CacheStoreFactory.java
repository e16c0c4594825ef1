/*
 * Builds a TokenRepository from AuthApi, Prefs, DeviceInfo, Context and CorePreferences, resolving
 * each provider on every get. The AuthApi it gets in AppComponentImpl rests on the backend
 * Retrofit, so building a TokenRepository never needs AuthInterceptor, which itself needs this
 * repository.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.api.AuthApi;
import app.network.DeviceInfo;
import app.network.TokenRepository;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

public final class CacheStoreFactory implements Provider {
  public final AppModule module;

  /**
   * Provides AuthApi despite the field name; it is the first constructor argument.
   */
  public final Provider<AuthApi> cacheStore;

  public final Provider<Prefs> prefs;

  /**
   * Holds the DeviceInfo provider, provideDeviceInfoProvider2 in AppComponentImpl, not the
   * AnalyticsTracker one.
   */
  public final Provider<DeviceInfo> repository;

  public final Provider<Context> context;

  public final Provider<CorePreferences> corePreferences;

  public CacheStoreFactory(
      AppModule module,
      Provider<AuthApi> cacheStore,
      Provider<Prefs> prefs,
      Provider<DeviceInfo> repository,
      Provider<Context> context,
      Provider<CorePreferences> corePreferences) {
    this.module = module;
    this.cacheStore = cacheStore;
    this.prefs = prefs;
    this.repository = repository;
    this.context = context;
    this.corePreferences = corePreferences;
  }

  @Override
  public Object get() {
    TokenRepository tokenRepository = new TokenRepository(
        cacheStore.get(),
        prefs.get(),
        repository.get(),
        context.get(),
        corePreferences.get());
    f.h.q.l(tokenRepository, "Cannot return null from a non-@Nullable @Provides method");
    return tokenRepository;
  }
}
