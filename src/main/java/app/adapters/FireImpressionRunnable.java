/*
 * For one top app, walks its PubNative beacon maps and, for each whose type is impression,
 * converts it with TopAppsAdapter.toJson and passes data.url to Network.fireImpression.
 */
package app.adapters;

import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONException;

import lanvora.base.pubnative.models.TopApp;
import lanvora.base.pubnative.network.Network;

public class FireImpressionRunnable implements Runnable {

    public final TopApp app;

    public FireImpressionRunnable(TopAppsAdapter.TopAppViewHolder holder, TopApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        for(LinkedTreeMap beacon : app.getPubNative().getBeacons()) {
            if(beacon.get("type").equals("impression")) {
                try {
                    // A beacon whose data object or url key is absent throws JSONException, which
                    // is printed, and the loop moves on to the next beacon.
                    String url = TopAppsAdapter.toJson(beacon)
                                    .getJSONObject("data")
                                    .getString("url");
                    Network.fireImpression(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
