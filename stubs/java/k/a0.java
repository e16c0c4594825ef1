// Stand-in for OkHttp 3's Request under its obfuscated name k.a0 (c_3 = headers), with its Builder
// k.a0.a (c = header, a = build): holds a served okhttp3.Request.
package k;

public final class a0 {
    public final okhttp3.Request request;
    /** headers */
    public final s c_3;

    public a0(okhttp3.Request request) {
        this.request = request;
        this.c_3 = new s(request.headers());
    }

    public static final class a {
        final okhttp3.Request.Builder builder;

        /** request.newBuilder() */
        public a(a0 request) {
            this.builder = request.request.newBuilder();
        }

        /** header(name, value): replaces any value of that name */
        public a c(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** build */
        public a0 a() {
            return new a0(builder.build());
        }
    }
}
