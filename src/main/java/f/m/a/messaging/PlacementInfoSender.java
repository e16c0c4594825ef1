/*
 * Reports a placement to the shared monitor manager as message code 131. The bundle holds the
 * placement id, the type from the client's getPlacementType and the optional name. The client's
 * messenger is passed as the third argument of sendMessage.
 */
package f.m.a.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.taboola.impl.SdkMonitorManager;

import com.taboola.android.js.TaboolaJs;

public class PlacementInfoSender implements Runnable {
    public final MessagingClient client;
    public final String placementId;
    @Nullable
    public final String placementName;

    public PlacementInfoSender(@NonNull MessagingClient client, @NonNull String placementId, @Nullable String placementName) {
        this.client = client;
        this.placementId = placementId;
        this.placementName = placementName;
    }

    @Override
    public void run() {
        SdkMonitorManager sdkMonitorManager = TaboolaJs.getInstance().getSdkMonitorManager();
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementId);
        bundle.putString("PLACEMENT_TYPE_BUNDLE_KEY", client.getPlacementType());
        // A null name is put into the bundle as is, not replaced with an empty string.
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementName);
        sdkMonitorManager.sendMessage(131, bundle, client.messenger);
    }
}
