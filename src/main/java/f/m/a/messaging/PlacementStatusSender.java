/*
 * Builds the same bundle as the info sender: placement id, the client's placement type and the
 * possibly null name. It sends that bundle to the shared monitor manager with the client's
 * messenger attached. Only the message code, 132 instead of 131, tells the two apart.
 */
package f.m.a.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.taboola.impl.SdkMonitorManager;

import com.taboola.android.js.TaboolaJs;

/**
 * Runnable for sending placement status to the SDK monitor
 */
public class PlacementStatusSender implements Runnable {

    public final MessagingClient client;
    public final String placementId;
    /**
     * Unlike the info sender this field has no nullability annotation, yet the constructor accepts
     * null for it.
     */
    public final String  placementName;

    public PlacementStatusSender(@NonNull MessagingClient client, @NonNull String placementId, @Nullable String placementName) {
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
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementName);
        sdkMonitorManager.sendMessage(132, bundle, client.messenger);
    }
}
