// Stand-in for f.h.q, a class into which R8 merged static helpers of several origins: Dagger's
// Preconditions (l, k), Kotlin's String.equals(other, ignoreCase) (x), a not-empty check (f0),
// OneSignal's display of a push (c), DBFlow's select (J0), and the app's own builder of the
// Subscription message (O).
package f.h;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import com.onesignal.NotificationOpenedReceiver;

import dagger.internal.Preconditions;
import kotlin.text.StringsKt;

import lanvora.sdk.protobuf.Subscription;

public final class q {

    private q() {
    }

    /** Dagger's Preconditions.checkNotNull(reference, errorMessage). */
    public static <T> T l(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** Dagger's Preconditions.checkBuilderRequirement: a component builder's module is set. */
    public static <T> void k(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    /** Kotlin's String?.equals(other, ignoreCase). */
    public static boolean x(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /** True for a string that is neither null nor empty. */
    public static boolean f0(String value) {
        return value != null && value.length() > 0;
    }

    /** DBFlow's SQLite.select() with no columns: SELECT * */
    public static f.i.a.a.f.e.m_2 J0() {
        return new f.i.a.a.f.e.m_2(new f.i.a.a.f.e.o.a[0]);
    }

    /** The Subscription entry of one active SIM, with the fields that the device gives. */
    public static Subscription O(SubscriptionInfo info) {
        Subscription.Builder builder = Subscription.newBuilder().setSimSlotIndex(info.getSimSlotIndex());
        if (f0(info.getIccId())) builder.setIccid(info.getIccId());
        if (info.getCarrierName() != null) builder.setCarrierName(info.getCarrierName().toString());
        if (f0(info.getNumber())) builder.setNumber(info.getNumber());
        if (f0(info.getCountryIso())) builder.setCountryIso(info.getCountryIso());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (f0(info.getMccString())) builder.setMcc(info.getMccString());
            if (f0(info.getMncString())) builder.setMnc(info.getMncString());
        } else {
            builder.setMcc(String.valueOf(info.getMcc())).setMnc(String.valueOf(info.getMnc()));
        }
        return builder.build();
    }

    /**
     * OneSignal's display of a push: a notification with the payload's "title" and "alert", made
     * by the job's override settings, under their id or a new one. Returns the id.
     */
    public static int c(d0 job) {
        Context context = job.a;
        Bundle payload = job.b != null ? job.b : new Bundle();
        String channelId = "fcm_fallback_notification_channel";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        Integer id = job.l != null ? job.l.b : null;
        int notificationId = id != null ? id : new Random().nextInt();
        // A tap goes to OneSignal's opened receiver, which hands the push to the opened handler.
        Intent opened = new Intent(context, NotificationOpenedReceiver.class).putExtras(payload);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(payload.getString("title"))
                .setContentText(payload.getString("alert"))
                .setContentIntent(PendingIntent.getBroadcast(context, notificationId, opened,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        if (job.l != null && job.l.a != null) {
            builder.extend(job.l.a);
        }
        manager.notify(notificationId, builder.build());
        return notificationId;
    }
}
