// Stand-in for OneSignal 3's OSNotification (obfuscated f.h.d1): a received push, handed to the
// app's NotificationReceivedHandler.
package f.h;

import android.os.Bundle;

public class d1 {

    /** the push payload */
    public final Bundle a;

    public d1(Bundle payload) {
        a = payload;
    }
}
