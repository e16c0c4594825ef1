package lanvora.sdk.receivers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Its broadcast reminds an unregistered user to sign up with one of its four texts. */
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
    }
}
