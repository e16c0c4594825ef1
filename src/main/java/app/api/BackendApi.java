/*
 * Declares the backend's REST endpoints as a Retrofit interface whose request bodies and replies
 * are protobuf message types. Most methods return a Call, which callers enqueue or execute
 * themselves. getMe returns an x instead, while getMeDeprecated hits the same /me path as a Call.
 * Retrofit fills in path, query and header values from the annotated parameters.
 */
package app.api;

import h.c.x;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import lanvora.sdk.protobuf.AppMessagesResponse;
import lanvora.sdk.protobuf.AppUpdateInfo;
import lanvora.sdk.protobuf.CashoutOptionsResponse;
import lanvora.sdk.protobuf.CheckPhoneNumberRequest;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.ContentMobitechRequest;
import lanvora.sdk.protobuf.ContentMobitechResponse;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.protobuf.CreateCodeRequest;
import lanvora.sdk.protobuf.ForgotPasswordRequest;
import lanvora.sdk.protobuf.HP;
import lanvora.sdk.protobuf.ImeiSignUpRequest;
import lanvora.sdk.protobuf.ImpressionRequest;
import lanvora.sdk.protobuf.InterestRequest;
import lanvora.sdk.protobuf.LogLifelineSubscriptionStateRequest;
import lanvora.sdk.protobuf.LogRequest;
import lanvora.sdk.protobuf.LogResponse;
import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.NotificationsRequest;
import lanvora.sdk.protobuf.NotificationsResponse;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.protobuf.StatementResponseV2;
import lanvora.sdk.protobuf.TopupRequest;
import lanvora.sdk.protobuf.UpdateEmailRequest;
import lanvora.sdk.protobuf.UpdateEmailResponse;
import lanvora.sdk.protobuf.UpdatePasswordRequest;
import lanvora.sdk.protobuf.UserPreferences;
import lanvora.sdk.protobuf.UserRatingRequest;

/**
 * REST Endpoints specification.
 */
@Deprecated
public interface BackendApi {

    /**
     * Hits the same GET /me as getMe, for callers that enqueue a Call with a callback.
     */
    @Deprecated
    @GET("/me")
    Call<MeResponse> getMeDeprecated();

    @POST("/user-preferences")
    Call<UserPreferences> updateUserPreferences(@Body UserPreferences userPreferences);

    @POST("/v1/auth/signup/email")
    Call<SignUpResponse> signUpWithEmail(@Body SignUpRequest request);

    /**
     * Despite the method name, this posts to the iccid sign-up path; both sign-up methods in
     * ApiRequests use it.
     */
    @POST("/v1/auth/signup/iccid")
    Call<SignUpResponse> signUpWithImei(@Body ImeiSignUpRequest request);

    /**
     * Each entry of extras is sent as an additional HTTP header next to the request body.
     */
    @POST("/v1/auth/signin/email")
    Call<SignUpResponse> signInWithEmail(@HeaderMap Map<String, String> extras, @Body SignUpRequest request);

    @GET("/me")
    x<MeResponse> getMe();

    @POST("/fp")
    Call<Response> forgotPassword(@Body ForgotPasswordRequest request);

    @POST("/up")
    Call<Response> updatePassword(@Body UpdatePasswordRequest request);

    @POST("/i")
    Call<Response> updateInterests(@Body InterestRequest request);

    /**
     * Requests an update to the user's email address.
     */
    @POST("/e")
    Call<UpdateEmailResponse> updateEmail(@Body UpdateEmailRequest request);

    @POST("/crc")
    Call<Response> createCode(@Body CreateCodeRequest request);

    @POST("/clc")
    Call<Response> claimCode(@Body ClaimCodeRequest request);

    @POST("/cpn")
    Call<Response> checkPhoneNumber(@Body CheckPhoneNumberRequest request);

    /**
     * Notifications are fetched with a POST that carries a NotificationsRequest body, even when
     * that body is empty.
     */
    @POST("/n")
    Call<NotificationsResponse> getNotifications(@Body NotificationsRequest request);

    /**
     * Version 2 of the top-up path, answering with the generic Response.
     */
    @POST("/v2/topup")
    Call<Response> topup(@Body TopupRequest request);

    /**
     * Posts with no request body at all.
     */
    @POST("/evr")
    Call<Response> postEvr();

    @GET("/cashout-options")
    Call<CashoutOptionsResponse> getCashoutOptions();

    /**
     * Retrofit leaves out a query parameter whose value is null, so getStatement(null) requests
     * the same URL as getLatestStatement; a non-null before gives /v4/st?before=<value>.
     */
    @GET("/v4/st")
    Call<StatementResponseV2> getStatement(@Query("before") String before);

    @GET("/v4/st")
    Call<StatementResponseV2> getLatestStatement();

    @POST("/l")
    Call<LogResponse> log(@Body LogRequest request);

    @POST("/v2/log/impression")
    Call<Response> logImpression(@Body ImpressionRequest request);

    /**
     * Replies with LogResponse, the same type that /l returns.
     */
    @POST("/v2/log/lifeline")
    Call<LogResponse> logLifelineSubscription(@Body LogLifelineSubscriptionStateRequest request);

    @POST("/ur")
    Call<Response> submitUserRating(@Body UserRatingRequest request);

    /**
     * partner becomes ?partner=<name>, and a null name drops the parameter.
     */
    @GET("/partners/status")
    Call<Response> getPartnerStatus(@Query("partner") String partnerName);

    @POST("/v2/content")
    Call<Contents> getContents(@Body ContentRequest request);

    @POST("/v2/content/mobitech")
    Call<ContentMobitechResponse> getMobitechContents(@Body ContentMobitechRequest request);

    @GET("/app_messages")
    Call<AppMessagesResponse> getAppMessages();

    /**
     * The content shields of the customer, in the old HP message.
     */
    @GET("/shields")
    Call<HP.ContentShieldResponse> getContentShields(@Query("customer") String customerId);

    /**
     * version is substituted into the path and URL-encoded by Retrofit; a null version makes
     * Retrofit throw when the call is created.
     */
    @GET("/update-information/{version}")
    Call<AppUpdateInfo> getUpdateInfo(@Path("version") String version);
}
