/*
 * Adapts a Retrofit Callback to ApiCallback and tags every outcome with the request id it was
 * built with. A 200 goes to onEvent with the body. A reply that is neither 200 nor 5xx goes to
 * onResponse with its error body parsed as a protobuf Response. Everything else goes to onError:
 * transport failure, a 5xx, or a missing or unreadable error body.
 */
package app.api;

import app.core2.ApiCallback;
import app.network.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class ResponseCallback<S> implements Callback<S> {
    public static final String TAG = ResponseCallback.class.toString();

    public final ApiCallback listener;
    public final int requestId;

    public ResponseCallback(ApiCallback listener, int requestId) {
        this.listener = listener;
        this.requestId = requestId;
    }

    /**
     * The request id, not a URL, fills the "URL:" label, for example "URL: 16\nResponse: 200
     * OK\nBody: ...".
     */
    public final void logResponse(int code, String message, String body) {
        String msg = "URL: " + requestId + "\nResponse: " + code + " " + message + "\nBody: " + body;
        Logger.logDebugWithTag(TAG, msg);
    }

    @Override
    @EverythingIsNonNull
    public void onFailure(Call<S> call, Throwable t) {
        listener.onError(requestId);
    }

    @Override
    @EverythingIsNonNull
    public void onResponse(Call<S> call, Response<S> response) {
        if (response == null) {
            listener.onError(requestId);
        } else if (response.code() == 200) {
            if (response.body() == null) {
                logResponse(response.code(), response.message(), "(null)");
            } else {
                logResponse(response.code(), response.message(), response.body().toString());
            }

            // The body may be null here and is passed on as it is.
            listener.onEvent(requestId, response.body());

        } else if (response.code() >= 500) {
            listener.onError(requestId);

        } else {
            try {
                if (response.errorBody() == null) {
                    listener.onError(requestId);
                } else {
                    // error bodies carry a protobuf response
                    lanvora.sdk.protobuf.Response o = lanvora.sdk.protobuf.Response.parseFrom(response.errorBody().bytes());
                    logResponse(response.code(), response.message(), o.toString());
                    listener.onResponse(requestId, o);
                }
            } catch (IOException e) {
                listener.onError(requestId);
            }
        }
    }
}
