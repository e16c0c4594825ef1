// Stand-in for FirebaseRemoteConfig under its obfuscated name f.f.e.t.g (not served): a = context,
// c = its background executor, f_3 = the defaults, h = the value lookup (activated values, then
// defaults); a() = fetchAndActivate, b() = getAll, c() = getInfo. There is no Remote Config server
// here: a fetch succeeds and activates nothing new, so the values are the defaults the app sets.
package f.f.e.t;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import f.f.b.b.n.f0;
import f.f.e.t.s.ConfigCache;
import f.f.e.t.s.l_2;
import f.f.e.t.s.o;

public final class g_2 {
    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCache f_3 = new ConfigCache();
    final ConfigCache activated = new ConfigCache();
    public final l_2 h = new l_2(activated, f_3);

    m_2 settings = new m_2(new m_2.b_2(), null);
    long fetchTimeMillis = -1L;
    int lastFetchStatus = o.LAST_FETCH_STATUS_NO_FETCH_YET;

    public g_2(Context context) {
        this.a = context;
    }

    /** fetchAndActivate: true when new values were activated (never, here) */
    public f0<Boolean> a() {
        return f.a.j.a.p(c, () -> {
            synchronized (this) {
                fetchTimeMillis = System.currentTimeMillis();
                lastFetchStatus = o.LAST_FETCH_STATUS_SUCCESS;
            }
            return false;
        });
    }

    /** getAll: every key with its value, activated over defaults */
    public Map<String, String> b() {
        Map<String, String> all = new TreeMap<>();
        for (ConfigCache cache : new ConfigCache[]{f_3, activated}) {
            if (cache.container == null) continue;
            Iterator<String> keys = cache.container.a.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                all.put(key, cache.container.a.optString(key));
            }
        }
        return all;
    }

    /** getInfo */
    public synchronized o c() {
        return new o(fetchTimeMillis, lastFetchStatus, settings);
    }

    synchronized void setSettings(m_2 settings) {
        this.settings = settings;
    }
}
