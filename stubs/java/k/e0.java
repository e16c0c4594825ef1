// Stand-in for OkHttp 3's Route under its obfuscated name k.e0: holds a served okhttp3.Route (null
// when the served client has none to give).
package k;

public final class e0 {
    public final okhttp3.Route route;

    public e0(okhttp3.Route route) {
        this.route = route;
    }
}
