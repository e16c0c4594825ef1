/*
 * Sends ad requests and impression hits through the shared Retrofit client from NetworkUtil, and
 * handles every reply asynchronously in callbacks. An ad request ends either in
 * PubNativeCallback.onAdsFailed or in onAdsReceived. Before onAdsReceived, each ad's asset maps
 * are turned into JSON and read for the icon URL, title, call-to-action and rating, and the same
 * list is then handed over. Impression hits only log the outcome. No state is kept here, since the
 * client lives in NetworkUtil.
 */
package lanvora.base.pubnative.network;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;

import app.network.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.base.pubnative.models.ImpressionResponse;
import lanvora.base.pubnative.models.PubNativeAd;
import lanvora.base.pubnative.models.PubNativeResponse;

public class Network {


    /**
     * Fires the impression tracker for a pubnative ad.
     *
     * @param url String URL of the impression tracker
     */
    public static void fireImpression(String url) {
        // The call is enqueued, so this returns at once and nothing reports back to the caller;
        // the outcome only reaches the log.
        NetworkUtil.getClient().fireImpression(url).enqueue(new Callback<ImpressionResponse>() {
            @Override
            public void onResponse(Call<ImpressionResponse> call, Response<ImpressionResponse> response) {
                // Only the status of a decoded body is logged, so a reply with no body logs
                // nothing.
                if (response.body() != null) {
                    Logger.logDebugWithTag("Network@fireImpression", response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<ImpressionResponse> call, Throwable t) {
                // Failures are logged with the throwable and are not retried.
                Logger.logErrorWithException("Network@fireImpression", "onFailure", t);
            }
        });
    }


    /**
     * Both branches send the same request with the same literal 5 and parse the reply the same
     * way; they differ only in whether adtypes is sent as an extra argument. A non-200 code, a
     * missing ads list or a transport failure all end in onAdsFailed; otherwise the parsed list
     * goes to onAdsReceived.
     */
    public static void getPubNativeAds(String apptoken, String userid, String locale, String deviceos, int deviceOsVersion, String devicemodel, String contcat, String adtypes, PubNativeCallback callback) {
        //without a gid the rest call is made without the gid param
        if (adtypes == null) {
            Logger.logDebugWithTag("Network", "getting pubnative ads without gid");
            NetworkUtil.getClient().getPubNativeAds(apptoken, userid, locale, deviceos, deviceOsVersion, devicemodel, contcat, 5).enqueue(new Callback<PubNativeResponse>() {
                @Override
                public void onResponse(Call<PubNativeResponse> call, Response<PubNativeResponse> response) {
                    // Any status other than exactly 200 counts as a failure, including other 2xx
                    // codes such as 204.
                    if (response.code() != 200) {
                        callback.onAdsFailed();
                    } else {
                        //parse the response and reuse it to our UI display
                        List<PubNativeAd> ads = response.body().getAds();
                        // An empty list is not a failure: it skips the loop and reaches
                        // onAdsReceived unchanged.
                        if (ads == null) {
                            callback.onAdsFailed();
                            return;
                        }
                        // Fields are filled in place on the decoded objects, so the list passed on
                        // is the same one Gson built. If several assets share a type, the last one
                        // read wins.
                        for (PubNativeAd pubNativeAd : ads) {
                            for (LinkedTreeMap<String, Object> asset : pubNativeAd.getAssets()) {
                                // The asset map is rebuilt as JSON only to reach its nested data
                                // object. A JSONException, such as a missing url, is printed and
                                // leaves imageUrl unset.
                                if (asset.get("type").equals("icon")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setImageUrl(jsonObject.getString("url"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (asset.get("type").equals("title")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setTitle(jsonObject.getString("text"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (asset.get("type").equals("cta")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setCta(jsonObject.getString("text"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Gson stores numbers in these maps as Double and getInt narrows
                                // them, so a rating of 4.0 becomes 4 and 4.5 also becomes 4.
                                if (asset.get("type").equals("rating")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setRating(jsonObject.getInt("number"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }                        //return the response to listener
                        callback.onAdsReceived(ads);
                    }
                }

                @Override
                public void onFailure(Call<PubNativeResponse> call, Throwable t) {
                    // Both network errors and errors converting the body end here, and they are
                    // reported the same way as a bad status.
                    callback.onAdsFailed();
                }
            });
        } else {//make the rest call with gid
            // Same as the branch above, with adtypes appended as the last argument.
            NetworkUtil.getClient().getPubNativeAds(apptoken, userid, locale, deviceos, deviceOsVersion, devicemodel, contcat, 5, adtypes).enqueue(new Callback<PubNativeResponse>() {
                @Override
                public void onResponse(Call<PubNativeResponse> call, Response<PubNativeResponse> response) {
                    if (response.code() != 200) {
                        callback.onAdsFailed();
                    } else {
                        //parse the response and reuse it to our UI display
                        List<PubNativeAd> ads = response.body().getAds();
                        if (ads == null) {
                            callback.onAdsFailed();
                            return;
                        }
                        for (PubNativeAd pubNativeAd : ads) {
                            // Parsing matches the branch above: each matching asset fills one
                            // field, and a failing asset leaves that field at its prior value.
                            for (LinkedTreeMap<String, Object> asset : pubNativeAd.getAssets()) {
                                if (asset.get("type").equals("icon")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setImageUrl(jsonObject.getString("url"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (asset.get("type").equals("title")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setTitle(jsonObject.getString("text"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (asset.get("type").equals("cta")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setCta(jsonObject.getString("text"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (asset.get("type").equals("rating")) {
                                    try {
                                        JSONObject jsonObject = convertKeyValueToJSON(asset).getJSONObject("data");
                                        pubNativeAd.setRating(jsonObject.getInt("number"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        //return the response to listener
                        callback.onAdsReceived(ads);
                    }
                }

                @Override
                public void onFailure(Call<PubNativeResponse> call, Throwable t) {
                    callback.onAdsFailed();
                }
            });
        }
    }


    /**
     * Convenience method to convert a map of keys and values, nested maps included, to a JSON object
     *
     * @param input map of keys and values.
     * @return JSONObject parsed JSON.
     */
    public static JSONObject convertKeyValueToJSON(LinkedTreeMap<String, Object> input) {
        // Walks the entries in the map's own order. Any nested LinkedTreeMap is converted
        // recursively, so a data map becomes a JSONObject that getJSONObject can reach; every
        // other value, lists and numbers included, goes to put unchanged. For example, {type=icon,
        // data={url=x}} yields a JSONObject whose data key holds another JSONObject with url x.
        JSONObject ret = new JSONObject();
        Object[] keys = input.entrySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) keys[i];
            // A JSONException on one entry, such as a NaN Double, is printed and that key is left
            // out, while the remaining entries are still copied.
            try {
                if (entry.getValue() instanceof LinkedTreeMap) {
                    ret.put(entry.getKey().toString(), convertKeyValueToJSON((LinkedTreeMap<String, Object>) entry.getValue()));
                } else {
                    ret.put(entry.getKey().toString(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
