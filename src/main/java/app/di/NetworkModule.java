/*
 * Holds one static OkHttp client builder that RetrofitProvider reuses on every call.
 */
package app.di;

import okhttp3.OkHttpClient;

public class NetworkModule {
  public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
}
