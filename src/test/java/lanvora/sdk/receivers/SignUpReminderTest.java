package lanvora.sdk.receivers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import lanvora.base.activities.MainActivity;

/** Its broadcast reminds an unregistered user to sign up with one of its four texts, opening the app. */
@RunWith(RobolectricTestRunner.class)
public class SignUpReminderTest {

    @Test
    public void broadcastShowsAReminder() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, SignUpReminder.class));
        idle();

        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        List<String> titles = Arrays.asList("Start earning today", "Your rewards are waiting", "Free airtime and vouchers", "Don't miss out");
        assertTrue(titles.contains(shown.get(0).extras.getString(NotificationCompat.EXTRA_TITLE)));

        // its tap opens the app through the app's deep link
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }
}
