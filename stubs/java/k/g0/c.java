// Stand-in for OkHttp 3's internal Util under its obfuscated name k.g0.c: hands on to the served
// okhttp3.internal.Util.
package k.g0;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class c {
    private c() {
    }

    /** checkDuration: the duration in ms, checked */
    public static int d(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
