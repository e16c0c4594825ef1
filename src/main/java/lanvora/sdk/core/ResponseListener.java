package lanvora.sdk.core;

import lanvora.sdk.protobuf.HP;

/**
 * Answers of the old SDK's RemoteApi, by request id: a message, a refused request with the
 * server's Response, or no answer at all.
 */
public interface ResponseListener {

    void handleResponse(int requestId, Object object);

    void onNetworkError(int requestId);

    void onErrorResponse(int requestId, HP.Response response);
}
