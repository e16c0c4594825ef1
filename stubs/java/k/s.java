// Stand-in for OkHttp 3's Headers (the type of k.a0.c_3): holds served okhttp3.Headers.
package k;

public final class s {
    public final okhttp3.Headers headers;

    public s(okhttp3.Headers headers) {
        this.headers = headers;
    }

    /** get(name): the last value of that name, or null */
    public String c(String name) {
        return headers.get(name);
    }
}
