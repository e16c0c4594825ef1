/*
 * Reads top-pick settings from remote config. The list of top-pick ids is rebuilt at construction
 * and on every config update. The JSON configuration and the view-more action map are parsed fresh
 * on each call.
 */
package app.sdk.user;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.Logger;
import app.network.RemoteConfigManager;

public class TopPickConfig
implements RemoteConfigManager.RemoteConfigListener {

    public RemoteConfigManager configStore;
    public List<Long> topPickIds;

    public TopPickConfig(RemoteConfigManager configStore) {
        this.configStore = configStore;
        configStore.listeners.add(this);
        // Calling it here means topPickIds is never null once the constructor returns.
        this.onConfigUpdated();
    }

    public JsonObject getTopPickConfiguration() {
        String topPickJson = configStore.getString("top_pick_configuration");
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(topPickJson, JsonObject.class);

        // Gson returns null for empty input, so an empty value yields an empty object instead of
        // null.
        if (jsonObject == null) {
            jsonObject = new JsonObject();
        }

        return jsonObject;
    }

    public Map<String, String> getViewMoreActions() {
        String actionsRaw = configStore.getString("view_more_actions");

        // "a:b,c:d" gives {a=b, c=d}. A pair like "a:b:c" or an empty entry is logged and skipped,
        // and for a repeated key the later entry wins.
        String[] actionsArray = actionsRaw.split(",");

        Map<String, String> map = new HashMap<>();

        for (String actionArray : actionsArray) {
            String[] actionsHashMap = actionArray.split(":");
            if (actionsHashMap.length == 2) {
                map.put(actionsHashMap[0], actionsHashMap[1]);
            } else {
                Logger.logErrorWithException(this,  "There is a problem with View More buttons mapping, please check remote config in firebase", null);
            }
        }

        return map;
    }


    @Override
    public void onConfigUpdated() {
        String topPicksIdsStr = configStore.getString("top_pick_ids");

        // A new list replaces the old one rather than clearing it, so holders of the old list keep
        // the old ids. "1,,2" gives [1, 2], while text such as " 3" makes Long.valueOf throw
        // NumberFormatException.
        topPickIds = new ArrayList<>();

        for (String value: topPicksIdsStr.split(",")) {
            if (!value.isEmpty()) {
                topPickIds.add(Long.valueOf(value));
            }
        }

    }
}
