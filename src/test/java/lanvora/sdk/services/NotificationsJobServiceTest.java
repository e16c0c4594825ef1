package lanvora.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.BackendApi;
import app.sdk.SdkManager;
import backend.BackendServer;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.utils.Prefs;

/** The hourly job fetches /n from the backend replacement; AlarmReceiver shows what came. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobServiceTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void fetchedNotificationIsShown() throws Exception {
        // a new user has the welcome bonus's notification waiting on the backend
        BackendApi api = SdkManager.getInstance().component.getApiService();
        Prefs.getInstance().setAuth(api.signUpWithEmail(SignUpRequest.newBuilder()
                .setEmail("grace@example.com").setPassword("secret1").build()).execute().body().getAuthToken());

        Robolectric.buildService(NotificationsJobService.class).create().get().onStartJob(null);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (int i = 0; i < 300 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!shadowOf(manager).getAllNotifications().isEmpty()) {
                shown = shadowOf(manager).getAllNotifications().get(0);
            } else {
                Thread.sleep(100);
            }
        }
        assertNotNull("no notification shown", shown);
        assertEquals("Welcome", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("general", shown.getChannelId());
    }
}
