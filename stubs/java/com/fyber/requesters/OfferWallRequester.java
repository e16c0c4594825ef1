// Stands in for Fyber's SDK (com.fyber): the offer wall request. There is no ad network here, so a
// request of the started SDK answers, on the main thread, that no offer wall is available; before
// any start it answers with an error.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

import java.util.HashMap;
import java.util.Map;

public class OfferWallRequester {

    final RequestCallback callback;
    public final Map<String, String> parameters = new HashMap<>();

    OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Fyber.getSettings() == null) {
                callback.onRequestError(new RequestError("Fyber was not started"));
            } else {
                callback.onAdNotAvailable(AdFormat.OFFER_WALL);
            }
        });
    }
}
