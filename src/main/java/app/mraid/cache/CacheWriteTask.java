/*
 * Runnable that looks up a network response for its key, params and URL. It queues a CachedEntry
 * in ResponseCache.pendingWrites when the lookup has data.
 */
package app.mraid.cache;

import android.text.TextUtils;

import java.util.Map;

public final class CacheWriteTask implements Runnable {
    public final String key;
    public final Map<String, String> params;
    public final String url;

    public CacheWriteTask(String key, Map<String, String> params, String url) {
        this.key = key;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        ResponseCache.Network network = ResponseCache.find(key, params, url);
        // TextUtils.isEmpty is true for both null and empty keys, so neither is queued.
        if (network.data != null && !TextUtils.isEmpty(key)) {
            ResponseCache.pendingWrites.add(new CachedEntry(key, url, params));
        }
    }
}
