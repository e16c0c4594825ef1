// Stand-in for Remote Config's component under its obfuscated name f.f.e.t.q: b = get(namespace),
// one f.f.e.t.g_2 per namespace.
package f.f.e.t;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class q {
    final Context context;
    final Map<String, g_2> configs = new HashMap<>();

    public q(Context context) {
        this.context = context;
    }

    /** get(namespace) */
    public synchronized g_2 b(String namespace) {
        g_2 config = configs.get(namespace);
        if (config == null) {
            config = new g_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
