/*
 * Creates the network service from the Retrofit-generated client and the app Environment, pulling
 * both from providers when get runs. In AppComponentImpl the client comes from ClientProvider and
 * the environment from ApplicationScope.
 */
package app.di;

import app.Environment;

import com.lanvora.rewards.network.fyber.FyberNetworkClient;
import com.lanvora.rewards.network.fyber.FyberNetworkService;

import f.h.q;

import javax.inject.Provider;

public final class ServiceProvider implements Provider<FyberNetworkService> {
  public final NetworkModule module;

  public final Provider<FyberNetworkClient> clientProvider;

  public final Provider<Environment> environmentProvider;

  public ServiceProvider(NetworkModule module, Provider<FyberNetworkClient> clientProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FyberNetworkService get() {
    // Requesting the client first in turn asks RetrofitProvider for its Retrofit instance.
    FyberNetworkClient client = clientProvider.get();
    Environment environment = environmentProvider.get();
    FyberNetworkService service = new FyberNetworkService(client, environment);
    q.l(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
