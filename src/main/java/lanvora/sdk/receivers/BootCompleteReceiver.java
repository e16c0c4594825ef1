/*
 * On a boot-completed broadcast, this receiver injects its analytics dependency through the
 * SdkManager component, passes a "boot_complete" event with a null Bundle to zza, and logs an info
 * line.
 */
package lanvora.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import app.sdk.SdkManager;
import app.network.AnalyticsTracker;
import app.network.Logger;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Inject
    public AnalyticsTracker analytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come first, because analytics is only filled in by this call.
        SdkManager.getInstance().component.injectBootCompleteReceiver(this);
        analytics.firebaseAnalytics.a_5.zza("boot_complete", (Bundle) null);
        Logger.logInfoWithTag(BootCompleteReceiver.class.getSimpleName(), "ChurnDataService started schedule after -> Boot Completed");
    }
}
