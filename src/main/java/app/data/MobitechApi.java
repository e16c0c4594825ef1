/*
 * Sends two kinds of backend calls through BackendApi, both queued with Retrofit enqueue so they
 * run asynchronously. fetchMobitech posts a batch of content metas with the user agent, and the
 * caller's callback receives the result. trackImpression builds one ImpressionLog stamped with
 * device time and sends it alone in an ImpressionRequest; its outcome is ignored whether it
 * succeeds or fails.
 */
package app.data;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import app.api.BackendApi;
import app.network.DeviceInfo;

import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentMobitechRequest;
import lanvora.sdk.protobuf.ContentMobitechResponse;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.ImpressionAction;
import lanvora.sdk.protobuf.ImpressionLog;
import lanvora.sdk.protobuf.ImpressionRequest;
import lanvora.sdk.protobuf.Response;

public class MobitechApi {
    public BackendApi apiClient;
    /**
     * ContentFeedLoader reads getNetworkType() from this field before fetching.
     */
    public DeviceInfo analytics;

    public MobitechApi(BackendApi apiClient, DeviceInfo analytics) {
        this.apiClient = apiClient;
        this.analytics = analytics;
    }

    public void fetchMobitech(List<ContentMeta> contentMetas, String userAgent, Callback<ContentMobitechResponse> mobitechCallback) {
        ContentMobitechRequest.Builder contentMobitechRequestBuilder = ContentMobitechRequest
                .newBuilder()
                .addAllMeta(contentMetas)
                .setUserAgent(userAgent);
        apiClient.getMobitechContents(contentMobitechRequestBuilder.build()).enqueue((mobitechCallback));
    }

    public void trackImpression(final ContentPlacement placement, final ContentType type, final ImpressionAction action, String verificationToken,
                                String placementId, String source, String contentId, String publisher) {

        // Null strings become empty because generated protobuf setters throw NullPointerException
        // on null.
        if (verificationToken == null) {
            verificationToken = "";
        }

        if (placementId == null) {
            placementId = "";
        }

        if (source == null) {
            source = "";
        }

        // The literal text "null" is treated as a missing id too.
        if (contentId == null || contentId.equals("null")) {
            contentId = "";
        }

        if (publisher == null) {
            publisher = "";
        }

        ImpressionLog log = ImpressionLog.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .setPlacement(placement)
                .setProvider(type)
                .setAction(action)
                .setVerificationToken(verificationToken)
                .setPlacementId(placementId)
                .setSource(source)
                .setContentId(contentId)
                .setPublisher(publisher)
                .build();

        ImpressionRequest request = ImpressionRequest.newBuilder()
                .addImpressions(log)
                .build();

        // Both handlers are empty: there is no retry and no error report, so a lost impression
        // goes unnoticed.
        apiClient.logImpression(request).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(@NonNull Call<Response> call, @NonNull retrofit2.Response<Response> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Response> call, @NonNull Throwable th) {
            }
        });
    }

}
