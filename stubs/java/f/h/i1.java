// Stand-in for OneSignal 3's OSNotificationReceivedResult (obfuscated f.h.i1): what
// NotificationExtenderService.onNotificationProcessing gets.
package f.h;

import android.os.Bundle;

public class i1 {

    /** the push payload */
    public final Bundle a;

    public i1(Bundle payload) {
        a = payload;
    }
}
