// Stand-in for OkHttp 3's OkHttpClient under its obfuscated name k.x, with its Builder k.x.b_2 (the
// members the code sets: a = addInterceptor, r = authenticator, y = connect timeout in ms). The client
// is a served okhttp3.OkHttpClient (Retrofit takes that type) and hands every call on to one built by
// okhttp3.OkHttpClient.Builder from these settings.
package k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class x extends OkHttpClient {

    final OkHttpClient client;

    public x(b_2 builder) {
        OkHttpClient.Builder served = new OkHttpClient.Builder();
        for (Interceptor interceptor : builder.e) {
            served.addInterceptor(interceptor);
        }
        final k.b_2 authenticator = builder.r;
        if (authenticator != null) {
            served.authenticator((route, response) -> {
                a0 retry = authenticator.a(new e0(route), new c0(response));
                return retry == null ? null : retry.request;
            });
        }
        served.connectTimeout(builder.y, TimeUnit.MILLISECONDS);
        client = served.build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public static final class b_2 {
        /** interceptors, in the order added */
        public final List<Interceptor> e = new ArrayList<>();
        /** authenticator */
        public k.b_2 r;
        /** connect timeout, ms */
        public int y = 10_000;

        /** addInterceptor */
        public b_2 a(Interceptor interceptor) {
            e.add(interceptor);
            return this;
        }
    }
}
