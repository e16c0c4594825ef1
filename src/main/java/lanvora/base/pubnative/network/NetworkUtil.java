/*
 * Lazily builds one Retrofit instance and one PubNativeClient from it, and caches both in static
 * fields so every request shares them.
 */
package lanvora.base.pubnative.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtil {


    public static PubNativeClient client;

    public static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    public static Retrofit retrofit;


    /**
     * Get a client.
     *
     * @return Client.
     */
    public static PubNativeClient getClient() {
        if (client == null) {
            client = getRetrofit().create(PubNativeClient.class);
        }

        return client;
    }


    /**
     * Create a retrofit instance.
     *
     * @return Retrofit.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // The base URL is the backend.url system property when it is set, else the public API
            // host, with /api/v3/ appended; Retrofit needs that trailing slash. The httpClient
            // builder is built only here, so later changes to it do not reach this instance.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url", "https://api.pubnative.net") + "/api/v3/")
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
