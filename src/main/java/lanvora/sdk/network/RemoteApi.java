package lanvora.sdk.network;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;

import app.api.ResponseCallback;
import app.core2.ApiCallback;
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
     * Fetches the customer's content shields; the screen gets an HP.ContentShieldResponse under
     * requestId.
     */
    public void requestShields(String customerId, int requestId) {
        SdkManager.getInstance().component.getSyncService().api.getContentShields(customerId)
                .enqueue(new ResponseCallback<>(this, requestId));
    }

    @Override
    public void onEvent(int requestId, Object data) {
        try {
            listener().handleResponse(requestId, data instanceof AppMessagesResponse
                    ? HP.AppMessagesResponse.parseFrom(((AppMessagesResponse) data).toByteArray()) : data);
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
