/*
 * Retrofit description of the offers feed request: a GET to offers.json relative to the base URL
 * set in FyberClient, returning a FyberResponse. The two overloads send the same query parameters,
 * and one adds a page parameter.
 */
package app.offers.fyber;

import retrofit2.Call;
import retrofit2.http.Query;

import lanvora.base.fyber.models.FyberResponse;

public interface FyberOffersService {

    /**
     * Each argument becomes a query parameter under the given name; long and boolean values are
     * sent as their string forms.
     */
    @retrofit2.http.GET("offers.json")
    Call<FyberResponse> getFyberOffers(@Query("appid") String appId,
        @Query("uid") String userId,
        @Query("locale") String locale,
        @Query("os_version") String os_version,
        @Query("timestamp") long timestamp,
        @Query("google_ad_id") String googleAdId,
        @Query("google_ad_id_limited_tracking_enabled") boolean googleAdIdLimitedTracking,
        @Query("hashkey") String apiKey);

    /**
     * The same request with a page parameter for asking for a later page of offers.
     */
    @retrofit2.http.GET("offers.json")
    Call<FyberResponse> getFyberOffers(@Query("appid") String appId,
        @Query("uid") String userId,
        @Query("locale") String locale,
        @Query("os_version") String os_version,
        @Query("timestamp") long timestamp,
        @Query("google_ad_id") String googleAdId,
        @Query("google_ad_id_limited_tracking_enabled") boolean googleAdIdLimitedTracking,
        @Query("page") String pageNumber,
        @Query("hashkey") String apiKey);
}
