/*
 * Wraps a Retrofit callback for content responses. It stores two Wi-Fi display options in Prefs
 * before forwarding a response that has a body to the delegate. A null body becomes onFailure with
 * an "empty body" Throwable, so the delegate's onResponse only sees responses that have a body.
 */
package app.data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.sdk.protobuf.ContentOptions;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.utils.Prefs;

import app.network.Logger;

public class MobitechResponseCallback implements Callback<Contents> {

    public final Callback delegate;

    public MobitechResponseCallback(final MobitechApi api, Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<Contents> call, Throwable throwable) {
        Logger.logErrorWithException(this, "get adverts failed", null);
        if (delegate != null) {
            delegate.onFailure(call, throwable);
        }
    }

    @Override
    public void onResponse(Call<Contents> call, Response<Contents> response) {
        if (response.body() != null) {


            Contents body = response.body();
            // Without options, both stored flags keep their earlier values; with options, a flag
            // that the body leaves unset is reset to false.
            if (body.hasOptions()) {
                ContentOptions options = body.getOptions();
                if (options.hasShowGoogleMPUInsteadOfMobitechOnWifi()) {
                    Prefs.getInstance().setContentShowGoogleMPUInsteadOfMobitechOnWifi(options.getShowGoogleMPUInsteadOfMobitechOnWifi());
                } else {
                    Prefs.getInstance().setContentShowGoogleMPUInsteadOfMobitechOnWifi(false);
                }
                if (options.hasShowGoogleBANNERInsteadOfMobitechOnWifi()) {
                    Prefs.getInstance().setContentShowGoogleBANNERInsteadOfMobitechOnWifi(options.getShowGoogleBANNERInsteadOfMobitechOnWifi());
                } else {
                    Prefs.getInstance().setContentShowGoogleBANNERInsteadOfMobitechOnWifi(false);
                }
            }
            if (delegate != null) {
                delegate.onResponse(call, response);
            }
        } else {
            // With no delegate, a null body is dropped without logging.
            if (delegate != null) {
                Logger.logErrorWithException(this, " ngClient.getAdvertsV2(contentRequest) empty body", null);
                delegate.onFailure(call, new Throwable("empty body"));
            }
        }
    }
}
