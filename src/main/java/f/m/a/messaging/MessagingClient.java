package f.m.a.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

/**
 * A placement talking to the SDK monitor: its type, and the messenger the monitor replies to.
 */
public class MessagingClient {

    public final String placementType;
    public final Messenger messenger;

    public MessagingClient(String placementType, Handler.Callback replies) {
        this.placementType = placementType;
        this.messenger = new Messenger(new Handler(Looper.getMainLooper(), replies));
    }

    public String getPlacementType() {
        return placementType;
    }
}
