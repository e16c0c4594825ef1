package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast sent when a push notification is dismissed; the dismissal needs no work.
 */
public class StubBroadcastReceiver extends BroadcastReceiver {
    /**
     * Does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
