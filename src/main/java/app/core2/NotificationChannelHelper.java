package app.core2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationChannelHelper {

    public Context context;
    public static final String DEFAULT_NOTIFICATION_CHANNEL = "general";

    /**
     * On API 26 and above, makes sure the "general" channel exists before notifications are posted
     * to it.
     */
    public NotificationChannelHelper(Context context) {
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The id of the default channel
            String channelId = DEFAULT_NOTIFICATION_CHANNEL;
            // Created only when absent. An existing channel is left as it is, so its current
            // settings are kept.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                // define the importance level of the notification
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                // build the actual notification channel, giving it a unique ID and name
                NotificationChannel channel =
                        new NotificationChannel(channelId, "General", importance);

                // Vibration is set only when the channel is first created.
                channel.enableVibration(false);

                // finally we register the channel with the system
                mNotificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Returns a notification builder. <br>
     * Notice that this does not use the context of the helper object, but rather the provided argument.
     */

    public NotificationCompat.Builder createNotificationBuilder(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(context, NotificationChannelHelper.DEFAULT_NOTIFICATION_CHANNEL);
        } else {
            // Before API 26 there are no channels, so the builder takes no channel id.
            return new NotificationCompat.Builder(context);
        }
    }
}
