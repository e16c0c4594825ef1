package com.lanvora.rewards.network.fyber;

import android.os.Build;

import com.lanvora.rewards.network.fyber.dto.FyberOffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.Environment;
import app.deeplink.AppGraph;
import app.deeplink.Constants;
import common.util.Preconditions;
import io.reactivex.Observable;
import lanvora.base.fyber.models.FyberResponse;
import lanvora.sdk.utils.Prefs;
import retrofit2.Response;

/**
 * Loads the user's Fyber offers page by page.
 */
public class FyberNetworkService {

    public final FyberNetworkClient client;
    public final Environment environment;

    public FyberNetworkService(FyberNetworkClient client, Environment environment) {
        this.client = client;
        this.environment = environment;
    }

    /**
     * Emits the offers of all pages, from the first to the last page the feed reports, as one
     * list, then completes. A failed page ends the stream with an error.
     */
    public Observable<List<FyberOffer>> fetchAllFyberOffers() {
        return Observable.fromCallable(() -> {
            List<FyberOffer> offers = new ArrayList<>();
            int page = 1;
            int pages;
            do {
                Response<FyberResponse> response = client.getOffers(query(page)).execute();
                FyberResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("Fyber offers page " + page + ": HTTP " + response.code());
                }
                pages = body.getPages();
                offers.addAll(body.getOffers());
                page++;
            } while (page <= pages);
            return offers;
        });
    }

    /**
     * The feed's parameters and their hashkey: the SHA-1 of the parameters sorted by name, joined
     * as "name=value&", followed by the API key.
     */
    public Map<String, String> query(int page) throws Exception {
        Prefs prefs = Prefs.getInstance();
        TreeMap<String, String> query = new TreeMap<>();
        query.put("appid", AppGraph.fyberAppId);
        query.put("uid", environment.getUserId());
        query.put("locale", Locale.getDefault().getLanguage());
        query.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        query.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        query.put("google_ad_id", prefs.getAdsID());
        query.put("google_ad_id_limited_tracking_enabled", String.valueOf(prefs.getLimitedTrackingEnabled()));
        query.put("page", String.valueOf(page));
        // Retrofit sends no parameter without a value, so none goes into the hash either.
        query.values().removeIf(value -> value == null);

        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        plain.append(Constants.FYBER_API_KEY);
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(plain.toString().getBytes(StandardCharsets.UTF_8));
        query.put("hashkey", Preconditions.toHexString(digest));
        return query;
    }
}
