package lanvora.sdk.services;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lanvora.sdk.utils.Prefs;

/** The hourly job fetches /n from the backend replacement; AlarmReceiver shows what came. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobServiceTest {

    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void fetchedNotificationIsShown() throws Exception {
        // a new user has the welcome bonus's notification waiting on the backend
        Prefs.getInstance().setAuth(signUp("grace@example.com").getAuthToken());

        Robolectric.buildService(NotificationsJobService.class).create().get().onStartJob(null);

        waitFor(() -> !notifications().getAllNotifications().isEmpty());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("Welcome", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("general", shown.getChannelId());
    }
}
