/*
 * Receives a request's response, event data or error, keyed by its request id.
 */
package app.core2;

import lanvora.sdk.protobuf.Response;

public interface ApiCallback {
    void onResponse(int requestId, Response response);
    void onEvent(int requestId, Object data);
    void onError(int requestId);
}
