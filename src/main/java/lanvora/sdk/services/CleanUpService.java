/*
 * Runs Logger.cleanUp on the IntentService worker thread for each delivered intent, ignoring the
 * intent's contents.
 */
package lanvora.sdk.services;

import android.app.IntentService;
import android.content.Intent;

import lanvora.sdk.utils.Logger;

public class CleanUpService extends IntentService {

    public CleanUpService() {
        super(CleanUpService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        Logger.cleanUp(this);
    }
}
