package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast delivered here ends in an uncaught exception in onReceive, so registering it stops
 * the receiving process on the first broadcast.
 */
public class StubBroadcastReceiver extends BroadcastReceiver {
    /**
     * Always throws a {@link NullPointerException}.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        throw new NullPointerException();
    }
}
