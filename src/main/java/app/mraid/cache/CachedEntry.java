/*
 * Holds a cache key, URL and params in final fields; CacheWriteTask queues these.
 */
package app.mraid.cache;

import java.util.Map;

public class CachedEntry {
    public final String key;
    public final Map<String, String> params;
    public final String url;

    /**
     * Argument order is key, url, params.
     */
    public CachedEntry(String key, String url, Map<String, String> params) {
        this.key = key;
        this.params = params;
        this.url = url;
    }
}
