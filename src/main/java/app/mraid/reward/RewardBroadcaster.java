/*
 * Sends app-local broadcasts whose action string comes from a BroadcastRequest.BroadcastAction.
 * Each intent carries, as a long extra, the broadcastId given at construction.
 */
package app.mraid.reward;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RewardBroadcaster {
    public final long broadcastId;
    public final LocalBroadcastManager broadcaster;

    public RewardBroadcaster(Context context, long broadcastId) {
        // getInstance returns the process-wide LocalBroadcastManager, so these intents never leave
        // the app.
        this.broadcaster = LocalBroadcastManager.getInstance(context);
        this.broadcastId = broadcastId;
    }

    public void broadcast(BroadcastRequest.BroadcastAction action) {
        Intent intent = new Intent(action.action);
        intent.putExtra("pn_rewarded_broadcastId", broadcastId);
        broadcaster.sendBroadcast(intent);
    }
}
