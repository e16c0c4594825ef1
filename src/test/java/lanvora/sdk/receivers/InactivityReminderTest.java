package lanvora.sdk.receivers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.deeplink.ContextUtils;

/** The reminder alarm, two days on, reminds a signed-out user with a notification. */
@RunWith(RobolectricTestRunner.class)
public class InactivityReminderTest {

    @Test
    public void alarmShowsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ContextUtils.scheduleInactivityReminder(app);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 2 * 24 * 60 * 60 * 1000L);
        alarm.operation.send();
        idle();

        Notification shown = notifications().getNotification(100);
        assertEquals("We miss you", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
    }
}
