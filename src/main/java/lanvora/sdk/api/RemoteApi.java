package lanvora.sdk.api;

import java.util.List;

import app.api.BackendApi;
import app.core2.ApiCallback;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.data.remote.ContentRepository;
import app.data.remote.ContentSingle;
import app.sdk.SdkManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Log;
import lanvora.sdk.protobuf.LogRequest;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.utils.Logger;
import lanvora.sdk.utils.Prefs;

/**
 * The backend calls of the SDK's background services, through the SDK graph's API client.
 */
public class RemoteApi {

    /**
     * Requests a lock-screen batch of content and stores it; the store then drops what expired.
     * Runs off the main thread; the next request sends back the session of this one.
     */
    public static void requestContent() {
        BackendApi api = SdkManager.getInstance().component.getApiService();
        ContentRepository repository = new ContentRepository(api, new app.data.ContentRepository(SdkApplication.instance));
        ContentRequest request = ContentRequest.newBuilder()
                .setLength(12)
                .setSession(Prefs.getInstance().getContentSession())
                .setVersion(ContentRequest.Version.V2)
                .setType(ContentRequest.Type.FEED_LOCKSCREEN)
                .addSupportedTypes(ContentType.ARTICLE)
                .build();
        Integer[] placements = {ContentPlacement.BANNER_VALUE, ContentPlacement.MPU_VALUE};
        Observable.create(new ContentSingle(repository, request, placements))
                .subscribeOn(Schedulers.io())
                .subscribe(contents -> {
                    Prefs.getInstance().setContentSession(contents.getSession());
                    Logger.log("content stored: " + contents.getMetaCount());
                }, error -> Logger.log("content request failed: " + error));
    }

    /**
     * A fresh batch of content.
     */
    public static void refresh() {
        requestContent();
    }

    public static void uploadLogs(List<Log> logs) {
        LogRequest request = LogRequest.newBuilder()
                .addAllLogs(logs)
                .setVersion(SdkPreferences.instance.getAppVersionCode())
                .build();
        SdkManager.getInstance().component.getSyncService().log(request, new ApiCallback() {
            @Override
            public void onResponse(int requestId, Response response) {
                Logger.log("log upload refused: " + response.getTitle());
            }

            @Override
            public void onEvent(int requestId, Object data) {
                Logger.log("logs uploaded: " + logs.size());
            }

            @Override
            public void onError(int requestId) {
                Logger.log("log upload failed");
            }
        });
    }
}
