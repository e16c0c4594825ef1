package lanvora.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.network.ExternalNavigator;

/**
 * Gets the taps and dismissals of the notifications that AlarmReceiver shows. A tap carries the
 * notification's link, which is opened; a dismissal carries none.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri link = intent.getParcelableExtra("notification_link");
        if (link != null) {
            new ExternalNavigator(context).openUrl(context, link.toString());
        }
    }
}
