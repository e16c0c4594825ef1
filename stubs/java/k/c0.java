// Stand-in for OkHttp 3's Response under its obfuscated name k.c0 (a_5 = the request that got it):
// holds a served okhttp3.Response.
package k;

public final class c0 {
    public final okhttp3.Response response;
    /** request */
    public final a0 a_5;

    public c0(okhttp3.Response response) {
        this.response = response;
        this.a_5 = new a0(response.request());
    }
}
