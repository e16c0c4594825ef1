package app.listeners2;

import lanvora.sdk.protobuf.Response;

/**
 * Listener for request actions.
 */
public interface RequestCallback2 {

    /**
     * Fired when a request's response is ready.
     */
    void onResponse(Response response);

    /**
     * Fired when a request failed.
     */
    void onFailure(Exception exception, String address);

    /**
     * Fired when a request has finished.
     */
    void onFinished();
}
