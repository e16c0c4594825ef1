// Stand-in for OneSignal 3's NotificationExtenderService (obfuscated f.h.c0): the service that
// gets each push before it is shown. The subclass's h() may show it itself through f() and q.c;
// else it is shown here with the defaults, unless h() answered true. Then the received handler
// given to z1.w hears of it.
package f.h;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public abstract class c0 extends IntentService {

    /** OverrideSettings */
    public static class a {
        public NotificationCompat.Extender a;
        /** androidNotificationId */
        public Integer b;
    }

    /** the base override settings of the push being processed */
    public a m;
    /** set once the push has been shown */
    public f1 i_3;

    public Bundle payload;

    public c0() {
        super("NotificationExtenderService");
    }

    /** onNotificationProcessing: true when the subclass has handled the push. */
    public abstract boolean h(i1 receivedResult);

    /** The generation job of the push being processed. */
    public d0 f() {
        return new d0(this, payload);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        payload = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        m = null;
        i_3 = null;
        boolean handled = h(new i1(payload));
        if (i_3 == null && !handled) {
            i_3 = new f1();
            i_3.a = q.c(f());
        }
        if (z1.receivedHandler != null) {
            z1.receivedHandler.a(new d1(payload));
        }
    }
}
