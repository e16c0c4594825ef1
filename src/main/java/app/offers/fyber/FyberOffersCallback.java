/*
 * Retrofit callback that passes an offers result to its host, which it casts to
 * FyberOffersActivity. A network failure or any status other than 200 calls onOffersFailed. A 200
 * response passes its body to onOffersReceived. A host of another type throws ClassCastException
 * when the result arrives.
 */
package app.offers.fyber;

import app.network.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.base.activities.FyberOffersActivity;
import lanvora.base.fyber.models.FyberResponse;

public final class FyberOffersCallback implements Callback<FyberResponse> {

    public final FyberOffersHost host;

    public FyberOffersCallback(FyberOffersHost host) {
        this.host = host;
    }

    @Override
    public void onFailure(Call<FyberResponse> call, Throwable t) {
        // The stack trace is printed before the host is told of the failure.
        t.printStackTrace();
        ((FyberOffersActivity) this.host).onOffersFailed();
    }

    @Override
    public void onResponse(Call<FyberResponse> call, Response<FyberResponse> response) {
        // Only exactly 200 counts as success; other 2xx codes are logged with their message and
        // reported as failures.
        if (response.code() == 200) {
            ((FyberOffersActivity) this.host).onOffersReceived(response.body());
        } else {
            Logger.logDebugWithTag(FyberOffersCallback.class.getSimpleName(), "result not OK " + response.code());
            Logger.logDebugWithTag(FyberOffersCallback.class.getSimpleName(), "error message " + response.message());
            ((FyberOffersActivity) this.host).onOffersFailed();
        }
    }
}
