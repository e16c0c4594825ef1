package lanvora.sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.InvalidProtocolBufferException;

import app.api.ResponseCallback;
import app.core2.ApiCallback;
import app.network.Logger;
import app.sdk.SdkManager;

import lanvora.base.utils.RequestIds;
import lanvora.sdk.core.ResponseListener;
import lanvora.sdk.protobuf.AppMessagesResponse;
import lanvora.sdk.protobuf.HP;
import lanvora.sdk.protobuf.Response;

/**
 * The old SDK's requests for a screen: sent through the SDK graph's API client, answered to the
 * screen (a ResponseListener) in the old HP messages, which read the same bytes.
 */
public class RemoteApi implements ApiCallback {

    public final Context context;

    public RemoteApi(Context context) {
        this.context = context;
    }

    public static RemoteApi getInstance(Context context) {
        return new RemoteApi(context);
    }

    /**
     * Fetches the app messages; the screen gets an HP.AppMessagesResponse under
     * RequestIds.APP_MESSAGES.
     */
    public void refreshAll() {
        SdkManager.getInstance().component.getSyncService().api.getAppMessages()
                .enqueue(new ResponseCallback<>(this, RequestIds.APP_MESSAGES));
    }

    /**
     * No server of this app serves content shields, so the screen hears that no answer came.
     */
    public void requestShields(String customerId, int requestId) {
        Logger.logDebugWithTag(RemoteApi.class.getSimpleName(), "no shields server for " + customerId);
        new Handler(Looper.getMainLooper()).post(() -> onError(requestId));
    }

    @Override
    public void onEvent(int requestId, Object data) {
        try {
            listener().handleResponse(requestId, HP.AppMessagesResponse.parseFrom(((AppMessagesResponse) data).toByteArray()));
        } catch (InvalidProtocolBufferException e) {
            onError(requestId);
        }
    }

    @Override
    public void onResponse(int requestId, Response response) {
        try {
            listener().onErrorResponse(requestId, HP.Response.parseFrom(response.toByteArray()));
        } catch (InvalidProtocolBufferException e) {
            onError(requestId);
        }
    }

    @Override
    public void onError(int requestId) {
        listener().onNetworkError(requestId);
    }

    public ResponseListener listener() {
        return (ResponseListener) context;
    }
}
