/*
 * Retrofit callback for offer requests that reports to a host cast to FyberOffersActivity. Network
 * failures print the stack trace and call onOffersFailed. A 200 response passes its body to
 * onOffersReceived. Any other status is logged with its code and message and reported as a
 * failure. A host of another type throws ClassCastException when the result arrives.
 */
package app.offers.fyber;

import app.network.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.base.activities.FyberOffersActivity;
import lanvora.base.fyber.models.FyberResponse;

public final class FyberOffersResponseCallback implements Callback<FyberResponse> {

    public final FyberOffersHost host;

    public FyberOffersResponseCallback(FyberOffersHost host) {
        this.host = host;
    }

    @Override
    public void onFailure(Call<FyberResponse> call, Throwable t) {
        t.printStackTrace();
        ((FyberOffersActivity) this.host).onOffersFailed();
    }

    @Override
    public void onResponse(Call<FyberResponse> call, Response<FyberResponse> response) {
        // Only status 200 counts as success; the body is passed on as Retrofit delivered it.
        if (response.code() == 200) {
            ((FyberOffersActivity) this.host).onOffersReceived(response.body());
        } else {
            Logger.logDebugWithTag(FyberOffersResponseCallback.class.getSimpleName(), "result not OK " + response.code());
            Logger.logDebugWithTag(FyberOffersResponseCallback.class.getSimpleName(), "error message " + response.message());
            ((FyberOffersActivity) this.host).onOffersFailed();
        }
    }
}
