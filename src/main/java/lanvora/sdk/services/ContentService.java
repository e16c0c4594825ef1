/*
 * Requests content from RemoteApi on the IntentService worker thread, after logging the network
 * state reported by Logger.getNetworkState.
 */
package lanvora.sdk.services;

import android.app.IntentService;
import android.content.Intent;

import lanvora.sdk.api.RemoteApi;
import lanvora.sdk.utils.Logger;

public class ContentService extends IntentService {

    public ContentService() {
        super(ContentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        String status = Logger.getNetworkState(this);
        Logger.log("About to request content, network state is " + status);

        // The WIFI branch and the final branch both call requestContent and differ only in the
        // message logged.
        if (status == "none") {
            Logger.log("no network, skipping adverts request");
        } else if (status == "WIFI") {
            Logger.log("You are on wifi");
            RemoteApi.requestContent();
        } else {
            Logger.log("you are on mobile internet");
            RemoteApi.requestContent();
        }
    }
}
