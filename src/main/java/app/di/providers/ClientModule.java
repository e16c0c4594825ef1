/*
 * Creates a new k.x.b_2 on each get and passes it, through builder.a, an HttpLogger and two
 * lambdas that forward each chain to AppModule hooks. All six dependencies are resolved before the
 * builder exists, so the lambdas capture the instances of this call. BackendRetrofitFactory and
 * RetrofitFactory each call get, so each extends its own builder.
 */
package app.di.providers;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import app.sdk.BooleanResources;
import app.core2.HttpLogger;
import app.network.AnalyticsTracker;
import app.network.ApiConfig;
import app.network.AppContextHolder;

import lanvora.sdk.modules.CorePreferences;

public final class ClientModule implements Provider {
  public final AppModule module;

  public final Provider<Context> context;

  public final Provider<AppContextHolder> monitor;

  public final Provider<ApiConfig> config;

  public final Provider<CorePreferences> corePreferences;

  public final Provider<AnalyticsTracker> deviceInfo;

  public ClientModule(
      AppModule module,
      Provider<Context> context,
      Provider<AppContextHolder> monitor,
      Provider<ApiConfig> config,
      Provider<CorePreferences> corePreferences,
      Provider<AnalyticsTracker> deviceInfo) {
    this.module = module;
    this.context = context;
    this.monitor = monitor;
    this.config = config;
    this.corePreferences = corePreferences;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public Object get() {
    AppModule appModule = module;
    Context appContext = context.get();
    AppContextHolder contextHolder = monitor.get();
    ApiConfig apiConfig = config.get();
    CorePreferences preferences = corePreferences.get();
    AnalyticsTracker analytics = deviceInfo.get();
    k.x.b_2 builder = new k.x.b_2();
    builder.y = k.g0.c.d("timeout", 30L, TimeUnit.SECONDS);
    // An exception here, such as a missing boolean resource, skips only the logger; the two
    // lambdas below are still registered.
    try {
      HttpLogger logger = new HttpLogger();
      // The resource flag picks the level: true gives BODY and false gives NONE. The logger is
      // passed to builder.a in both cases.
      if (appContext.getResources().getBoolean(BooleanResources.enable_http_logging)) {
        logger.setLevel(HttpLogger.Level.BODY);
      } else {
        logger.setLevel(HttpLogger.Level.NONE);
      }
      builder.a(logger);
    } catch (Exception e) {
      // HTTP logging is optional; setup failures are ignored.
    }
    // Registered after the logger and before the analytics lambda. interceptWithConfig is static,
    // while interceptWithAnalytics runs on the captured module.
    builder.a(chain -> AppModule.interceptWithConfig(contextHolder, apiConfig, preferences, chain));
    builder.a(chain -> appModule.interceptWithAnalytics(appContext, analytics, chain));
    f.h.q.l(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
