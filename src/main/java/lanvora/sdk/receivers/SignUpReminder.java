/*
 * Posts one of four sign-up reminder notifications, chosen at random, to users who are not
 * registered, which opens the app's home deep link when tapped. Like InactivityReminder, it
 * ensures a "general" channel exists on Android O and later and picks the builder constructor by
 * version. The random index selects the title and message pair from SdkPreferences and also serves
 * as the notification id.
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

import java.util.Random;

import app.core2.SdkPreferences;

import lanvora.sdk.utils.Prefs;

public class SignUpReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Prefs.getInstance().isRegistered()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The channel is created only when missing, at default importance with vibration
                // off; an existing channel is reused untouched.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("general");

                if (notificationChannel == null){
                    notificationChannel = new NotificationChannel(
                            "general", "General", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // This uses the same home URI and flag as InactivityReminder: the stored
            // deeplink-scheme plus ://home, with FLAG_ACTIVITY_NEW_TASK because a receiver has no
            // activity task to start in.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SdkPreferences.instance.prefs.getString("deeplink-scheme", "") + "://home"));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent intentOnClick = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notification = null;

            // nextInt(4) yields 0 to 3, one value per case below, and the same value later becomes
            // the notification id.
            int random = new Random().nextInt(4);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                notification = new NotificationCompat.Builder(context, "general");
            }
            else {
                notification = new NotificationCompat.Builder(context);
            }

            // Every case sets the same icon; only the title and message pair differs, from A
            // through D.
            switch (random) {
                case 0:
                    notification.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                            .setContentTitle(SdkPreferences.signUpTitleA)
                            .setContentText(SdkPreferences.signUpMessageA);
                    break;
                case 1:
                    notification.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                            .setContentTitle(SdkPreferences.signUpTitleB)
                            .setContentText(SdkPreferences.signUpMessageB);
                    break;
                case 2:
                    notification.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                            .setContentTitle(SdkPreferences.signUpTitleC)
                            .setContentText(SdkPreferences.signUpMessageC);
                    break;
                case 3:
                    notification.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                            .setContentTitle(SdkPreferences.signUpTitleD)
                            .setContentText(SdkPreferences.signUpMessageD);
                    break;
                default:
                    notification.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                            .setContentTitle(SdkPreferences.signUpTitleA)
                            .setContentText(SdkPreferences.signUpMessageA);
                    break;
            }
            notification.setAutoCancel(true);
            notification.setColor(Color.parseColor(SdkPreferences.instance.getNotificationColor()));
            // Sound is set only when the user's sound preference is on and a notification sound
            // URI is configured.
            if (Prefs.getInstance().getSound() && SdkPreferences.instance.getNotificationSound() != null){
                notification.setSound(Uri.parse(SdkPreferences.instance.getNotificationSound()));
            }
            notification.setContentIntent(intentOnClick);
            NotificationManager notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the index is the id, a reminder replaces an earlier one of the same variant
            // while different variants stack, so up to four can show at once; ids 0 to 3 never
            // clash with InactivityReminder's 100.
            notifier.notify(random, notification.build());
        }
    }
}
