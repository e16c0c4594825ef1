/*
 * Posts a reminder notification to users who are not logged in, which opens the app's home deep
 * link when tapped. On Android O and later it first makes sure a "general" channel exists, because
 * notifications there must name an existing channel; older versions use the channel-less builder.
 * The title and message come from static SdkPreferences fields. Sound is added only when the user
 * setting and a configured sound URI both allow it.
 */
package lanvora.sdk.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.core2.SdkPreferences;

import lanvora.sdk.utils.Prefs;

public class InactivityReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Prefs.getInstance().isLoggedIn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The channel is created only when missing, at default importance with vibration
                // off; an existing one is reused as it is.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("general");

                if (notificationChannel == null){
                    notificationChannel = new NotificationChannel(
                            "general", "General", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // The URI is the stored deeplink-scheme followed by ://home, and
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a receiver, which has no task of
            // its own.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SdkPreferences.instance.prefs.getString("deeplink-scheme", "") + "://home"));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent intentOnClick = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notification = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                notification = new NotificationCompat.Builder(context, "general");
            }
            else {
                notification = new NotificationCompat.Builder(context);
            }

            notification.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                    .setContentTitle(SdkPreferences.inactivityTitle)
                    .setContentText(SdkPreferences.inactivityMessage)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor(SdkPreferences.instance.getNotificationColor()))
                    .setContentIntent(intentOnClick);
            if (Prefs.getInstance().getSound() && SdkPreferences.instance.getNotificationSound() != null){
                notification.setSound(Uri.parse(SdkPreferences.instance.getNotificationSound()));
            }
            NotificationManager notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is fixed at 100, so each new reminder replaces the previous one instead of
            // stacking, and it never clashes with SignUpReminder's ids 0 to 3.
            notifier.notify(100, notification.build());
        }
    }
}
