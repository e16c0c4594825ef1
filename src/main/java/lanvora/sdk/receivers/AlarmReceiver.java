/*
 * Posts one unseen stored notification as a system notification when the alarm fires. It queries
 * NotificationItem rows whose SEEN column matches false, calls k with CREATED_AT and true, then
 * takes the result of f, cast to NotificationItem, and does nothing when that is null. The item is
 * flagged read first. Two broadcasts to NotificationReceiver are then built: one for dismissal and
 * one carrying the item's link. The notification is posted under the item's id, with icon and
 * colour from SdkPreferences.
 */
package lanvora.sdk.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import f.i.a.a.f.e.e_2;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.m_2;
import f.i.a.a.f.e.n_2;
import f.i.a.a.f.e.o.a;

import app.content.meta.NotificationItem;
import app.content.meta.NotificationDao;
import app.network.Logger;
import app.core2.NotificationChannelHelper;
import app.core2.SdkPreferences;

import lanvora.sdk.utils.Prefs;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationChannelHelper channel = new NotificationChannelHelper(context);
        a[] columns = new a[0];
        e_2<NotificationItem> table = new e_2<>(new m_2(columns), NotificationItem.class);
        l_2[] conditions = {NotificationDao.SEEN.c(Boolean.FALSE)};
        n_2 query = new n_2(table, conditions);
        query.k(NotificationDao.CREATED_AT, true);
        NotificationItem notificationItem = (NotificationItem) query.f();
        if (notificationItem != null) {
            try {
                // These steps come before anything below that can throw, so if building the
                // notification fails, the item stays marked read.
                notificationItem.read = true;
                notificationItem.markAsRead();
                Intent notificationInent = new Intent(channel.context, NotificationReceiver.class);
                Intent linkInent = new Intent(channel.context, NotificationReceiver.class);
                linkInent.putExtra("notification_link", Uri.parse(notificationItem.link));

                // This plain intent has request code 0 and no extras, and it fires when the user
                // dismisses the notification rather than tapping it.
                PendingIntent deleteOnClick = PendingIntent.getBroadcast(channel.context, 0, notificationInent, PendingIntent.FLAG_IMMUTABLE);
                // Its own request code (the item's id, from 1), else getBroadcast hands back the
                // delete intent above, which carries no link.
                PendingIntent linkOnClick = PendingIntent.getBroadcast(channel.context, (int) notificationItem.id, linkInent, PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = channel.createNotificationBuilder(channel.context);
                // Color.parseColor throws IllegalArgumentException for an unparseable colour
                // string, which is the failure the catch below logs.
                builder.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                        .setContentTitle(notificationItem.title)
                        .setContentText(notificationItem.message)
                        .setAutoCancel(true)
                        .setDeleteIntent(deleteOnClick)
                        .setColor(Color.parseColor(SdkPreferences.instance.getNotificationColor()))
                        .setContentIntent(linkOnClick);

                // Sound is set only when both the user's sound preference is on and a sound URI is
                // configured.
                if (lanvora.sdk.utils.Prefs.getInstance().getSound() && SdkPreferences.instance.getNotificationSound() != null){
                    builder.setSound(Uri.parse(SdkPreferences.instance.getNotificationSound()));
                }
                // This is the same cast as the link request code, so a later item with the same id
                // replaces this notification, and ids beyond Integer.MAX_VALUE wrap when cast.
                int notificationId = (int) notificationItem.id;
                NotificationManager notifier = (NotificationManager) channel.context.getSystemService(Context.NOTIFICATION_SERVICE);
                notifier.notify(notificationId, builder.build());
            }
            catch (IllegalArgumentException e){
                Logger.logErrorWithException(channel, "Illegal argument when creating notification", e);
            }
        }
    }
}
