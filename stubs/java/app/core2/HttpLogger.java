// Stand-in for OkHttp's HttpLoggingInterceptor under the name app.core2.HttpLogger (the served class
// is final): an okhttp3.Interceptor that hands on to com.squareup.okhttp3:logging-interceptor.
package app.core2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public HttpLogger setLevel(Level level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
