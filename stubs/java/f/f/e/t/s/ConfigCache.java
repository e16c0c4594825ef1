// Stand-in for Remote Config's cache of one set of values (defaults or activated): e = put.
package f.f.e.t.s;

import f.f.b.b.n.f0;

public final class ConfigCache {
    public volatile f_2 container;

    /** put: the task completes with the container stored */
    public f0<f_2> e(f_2 values) {
        container = values;
        return f.a.j.a.E0(values);
    }

    String get(String key) {
        f_2 values = container;
        if (values == null || !values.a.has(key)) return null;
        return values.a.optString(key, null);
    }
}
