package lanvora.sdk.receivers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.deeplink.ContextUtils;
import lanvora.base.activities.MainActivity;

/** The reminder alarm, two days on, reminds a signed-out user with a notification that opens the app. */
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

        // its tap opens the app through the app's deep link
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }
}
