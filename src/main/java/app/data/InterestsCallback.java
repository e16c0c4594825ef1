/*
 * Wraps a Retrofit callback for the interests update. A failure is logged, its stack trace
 * printed, and it is forwarded; a null body is forwarded as a failure with "empty body"; a body is
 * passed on unchanged. Nothing is forwarded when delegate is null.
 */
package app.data;

import retrofit2.Call;
import retrofit2.Callback;

import lanvora.sdk.protobuf.Response;

import app.network.Logger;

public class InterestsCallback implements Callback<Response> {
    public final Callback delegate;

    public InterestsCallback(final MobitechApi api, Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<Response> call, Throwable throwable) {
        Logger.logErrorWithException(this, "update Interests failed", null);
        throwable.printStackTrace();

        if (delegate != null) {
            delegate.onFailure(call, throwable);
        }
    }

    @Override
    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
        if (response.body() != null) {
            if (delegate != null) {
                delegate.onResponse(call, response);
            }
        } else {
            if (delegate != null) {
                delegate.onFailure(call, new Throwable("empty body"));
            }
        }
    }
}
