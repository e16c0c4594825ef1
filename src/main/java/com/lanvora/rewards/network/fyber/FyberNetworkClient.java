package com.lanvora.rewards.network.fyber;

import java.util.Map;

import lanvora.base.fyber.models.FyberResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Fyber's offer feed, relative to the feed/v1/ base of the rewards Retrofit.
 */
public interface FyberNetworkClient {

    @GET("offers.json")
    Call<FyberResponse> getOffers(@QueryMap Map<String, String> query);
}
