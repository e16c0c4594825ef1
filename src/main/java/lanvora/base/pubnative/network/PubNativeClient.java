package lanvora.base.pubnative.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import lanvora.base.pubnative.models.ImpressionResponse;
import lanvora.base.pubnative.models.PubNativeResponse;

/**
 * PubNative's native ads API (v3), relative to NetworkUtil's base URL. The query names follow the
 * values that the screens pass: app token, OS, OS version, device model, do-not-track, asset
 * level, zone, ad count and, when known, the advertising id.
 */
public interface PubNativeClient {

    /**
     * Calls an impression beacon's full address.
     */
    @GET
    Call<ImpressionResponse> fireImpression(@Url String url);

    @GET("native")
    Call<PubNativeResponse> getPubNativeAds(@Query("apptoken") String appToken,
        @Query("os") String os,
        @Query("osver") String osVersion,
        @Query("devicemodel") String deviceModel,
        @Query("dnt") int doNotTrack,
        @Query("al") String assetLevel,
        @Query("zoneid") String zoneId,
        @Query("adcount") int adCount);

    @GET("native")
    Call<PubNativeResponse> getPubNativeAds(@Query("apptoken") String appToken,
        @Query("os") String os,
        @Query("osver") String osVersion,
        @Query("devicemodel") String deviceModel,
        @Query("dnt") int doNotTrack,
        @Query("al") String assetLevel,
        @Query("zoneid") String zoneId,
        @Query("adcount") int adCount,
        @Query("gid") String advertisingId);
}
