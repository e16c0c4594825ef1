/*
 * Uploads the logs held in LogStore through RemoteApi and then clears the store, on the
 * IntentService worker thread.
 */
package lanvora.sdk.services;

import android.app.IntentService;
import android.content.Intent;

import lanvora.sdk.api.RemoteApi;
import lanvora.sdk.utils.LogStore;
import lanvora.sdk.utils.Logger;
import lanvora.sdk.utils.Prefs;

public class LogService extends IntentService {

    public LogService() {
        super(LogService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        // When offline nothing is uploaded or cleared, so the logs stay in LogStore for a later
        // run.
        if (Prefs.getInstance().isOnline()) {
            RemoteApi.uploadLogs(lanvora.sdk.utils.LogStore.getLogs());
            LogStore.clearLogs();
        } else {
            Logger.log("user offline, will retry when connected");
        }
    }
}
