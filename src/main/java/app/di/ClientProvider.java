/*
 * Creates the network client by asking Retrofit for an implementation of the client interface,
 * taking the Retrofit instance from its injected provider.
 */
package app.di;

import com.lanvora.rewards.network.fyber.FyberNetworkClient;

import f.h.q;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClientProvider implements Provider<FyberNetworkClient> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ClientProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FyberNetworkClient get() {
    // Fetched inside get rather than in the constructor, so the Retrofit setup in RetrofitProvider
    // is deferred until a client is requested.
    Retrofit retrofit = retrofitProvider.get();
    FyberNetworkClient client = retrofit.create(FyberNetworkClient.class);
    q.l(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
