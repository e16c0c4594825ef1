package app.mraid.cache;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Fetches responses to cache; entries whose response came back wait in pendingWrites.
 */
public final class ResponseCache {

    public static final ConcurrentLinkedQueue<CachedEntry> pendingWrites = new ConcurrentLinkedQueue<>();

    /**
     * The response to a GET of url with params as its query; data is null when the request fails.
     */
    public static Network find(String key, Map<String, String> params, String url) {
        HttpURLConnection connection = null;
        try {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            connection.setConnectTimeout(5000);
            if (connection.getResponseCode() / 100 != 2) {
                return new Network(key, null);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new Network(key, out.toString("UTF-8"));
        } catch (Exception e) {
            return new Network(key, null);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public static final class Network {
        public final String key;
        public final String data;

        public Network(String key, String data) {
            this.key = key;
            this.data = data;
        }
    }
}
