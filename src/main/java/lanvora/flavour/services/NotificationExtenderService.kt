/*
 * Gives the notifications this service handles a delete intent that broadcasts to
 * StubBroadcastReceiver. The h override wraps that delete intent in a NotificationCompat.Extender
 * stored in the a field of a c0.a() object. Only while i_3 is still null does it copy b from m,
 * create i_3 and set i_3.a to q.c of f() with those settings attached. It returns true on every
 * path.
 */
package lanvora.flavour.services

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.receiver.StubBroadcastReceiver
import f.h.c0
import f.h.d0
import f.h.f1
import f.h.i1
import f.h.q

class NotificationExtenderService : c0() {
        /**
         * Modifies the notification delete intent
         */
        override fun h(receivedResult: i1): Boolean {
            val overrideSettings = c0.a()
            // The extender is built on every call, but it is used only when i_3 is null. Otherwise
            // the settings are dropped.
            overrideSettings.a = object : NotificationCompat.Extender {
                override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
                    // Dismissing the notification sends a broadcast to StubBroadcastReceiver,
                    // using request code 0.
                    builder.setDeleteIntent(
                        PendingIntent.getBroadcast(
                            this@NotificationExtenderService.getApplication(), 0,
                            Intent(
                                this@NotificationExtenderService.getApplication(),
                                StubBroadcastReceiver::class.java
                            ), PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    // The Notification from build() is discarded, and the builder itself is
                    // returned.
                    builder.build()
                    return builder
                }
            }
            // A non-null i_3 leaves everything untouched, so only the first call that finds it
            // null fills it.
            if (i_3 == null) {
                val baseOverrideSettings = m
                if (baseOverrideSettings != null) {
                    val notificationId = baseOverrideSettings.b
                    // b is copied only when both m and its b are non-null. Otherwise
                    // overrideSettings.b keeps whatever c0.a() gave it.
                    if (notificationId != null) {
                        overrideSettings.b = notificationId
                    }
                }
                i_3 = f1()
                val notification: d0 = f()
                notification.l = overrideSettings
                i_3.a = q.c(notification)
            }
            return true
        }
    }
