/*
 * Wires the app's object graph by hand. Builder collects four inputs, build passes them to the
 * private constructor, and initialize creates one Provider per dependency. Most providers are
 * wrapped by g.a.a.a and receive other providers rather than values, so the dependent objects are
 * not built until some get call runs. Three nested adapters forward to the parent component for
 * BackendApi, Prefs and RemoteConfigManager. The provider fields are public and are read directly
 * by other classes, such as SettingsFragment.
 */
package app.di;

import android.content.Context;

import app.Environment;
import app.api.BackendApi;
import app.network.RemoteConfigManager;

import app.sdk.user.MeResponseHandler;
import app.sdk.user.ServiceHolder;
import app.sdk.user.SurveyManager;
import app.sdk.user.TopPickConfig;

import com.lanvora.rewards.network.fyber.FyberNetworkClient;
import com.lanvora.rewards.network.fyber.FyberNetworkService;

import f.h.q;

import javax.inject.Provider;

import retrofit2.Retrofit;

import lanvora.sdk.utils.Prefs;

public final class AppComponentImpl implements AppComponent {
  /**
   * Parent component that supplies BackendApi, Prefs and RemoteConfigManager through the nested
   * adapters; SettingsFragment also calls it directly for Prefs, navigator and tracker.
   */
  public app.di.providers.AppComponent parentComponent;

  public Provider<Environment> environmentProvider;

  public Provider<Context> contextProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<FyberNetworkClient> clientProvider;

  public Provider<FyberNetworkService> serviceProvider;

  public Provider<SurveyManager> settingsProvider;

  public SessionProvider sessionProvider;

  public Provider<TopPickConfig> repositoryProvider;

  public PrefsProvider prefsProvider;

  public DatabaseProvider applicationProvider;

  public Provider<ServiceHolder> managerProvider;

  public Provider<MeResponseHandler> localStoreProvider;

  /**
   * Private, so instances come only from Builder.build; the parent is kept in a field for outside
   * callers, while initialize reads it from the builder instead.
   */
  private AppComponentImpl(Builder builder) {
    this.parentComponent = builder.parentComponent;
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is constructed with the provider fields it depends on.
   * Moving prefsProvider below localStoreProvider, for example, would hand LocalStoreProvider a
   * null prefsProvider, and the failure would only surface on its first get.
   */
  private void initialize(final Builder builder) {
    this.environmentProvider = g.a.a.a(new EnvironmentProvider(builder.applicationScope));
    // The three parent adapters are stored without the g.a.a.a wrapping, so each get on them calls
    // the parent component again.
    this.applicationProvider = new DatabaseProvider(builder.parentComponent);
    this.managerProvider = g.a.a.a(new ManagerProvider(builder.appModule, applicationProvider));
    this.prefsProvider = new PrefsProvider(builder.parentComponent);
    this.contextProvider = g.a.a.a(new ApplicationProvider(builder.applicationScope));
    this.localStoreProvider = g.a.a.a(new LocalStoreProvider(builder.appModule, prefsProvider, contextProvider));
    this.retrofitProvider = g.a.a.a(new RetrofitProvider(builder.networkModule, contextProvider));
    this.clientProvider = g.a.a.a(new ClientProvider(builder.networkModule, retrofitProvider));
    this.serviceProvider = g.a.a.a(new ServiceProvider(builder.networkModule, clientProvider, environmentProvider));
    this.sessionProvider = new SessionProvider(builder.parentComponent);
    this.repositoryProvider = g.a.a.a(new RepositoryProvider(builder.appModule, sessionProvider));
    this.settingsProvider = g.a.a.a(new SettingsProvider(builder.appModule, environmentProvider, prefsProvider));
  }


  /**
   * Fields are public and set directly. build does no checks, so an unset applicationScope,
   * networkModule or appModule is passed into the providers as null.
   */
  public static final class Builder {
    public ApplicationScope applicationScope;

    public app.di.providers.AppComponent parentComponent;

    public NetworkModule networkModule;

    public AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      return new AppComponentImpl(this);
    }
  }

  /**
   * Each get asks the parent component's getApiService again; nothing is kept between calls.
   */
  public static class DatabaseProvider implements Provider<BackendApi> {
    public final app.di.providers.AppComponent component;

    public DatabaseProvider(app.di.providers.AppComponent component) {
      this.component = component;
    }

    @Override
    public BackendApi get() {
      BackendApi api = component.getApiService();
      q.l(api, "Cannot return null from a non-@Nullable component method");
      return api;
    }
  }

  public static class PrefsProvider implements Provider<Prefs> {
    public final app.di.providers.AppComponent component;

    public PrefsProvider(app.di.providers.AppComponent component) {
      this.component = component;
    }

    @Override
    public Prefs get() {
      Prefs prefs = component.getPrefs();
      q.l(prefs, "Cannot return null from a non-@Nullable component method");
      return prefs;
    }
  }

  /**
   * Exposes the parent's getDataStore result as a RemoteConfigManager provider, looked up anew on
   * every get.
   */
  public static class SessionProvider implements Provider<RemoteConfigManager> {
    public final app.di.providers.AppComponent component;

    public SessionProvider(app.di.providers.AppComponent component) {
      this.component = component;
    }

    @Override
    public RemoteConfigManager get() {
      RemoteConfigManager manager = component.getDataStore();
      q.l(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }
}
