package lanvora.flavour.services;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanvora.base.activities.InviteActivity;
import lanvora.sdk.utils.Prefs;

/** A push goes through the extender service onto the screen; dismissing it is harmless, opening it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderServiceTest {

    @Test
    public void openedPushOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.getInstance().setLoggedIn(true);

        Intent push = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName())
                .putExtra("title", "Invite your friends").putExtra("alert", "Earn for each friend who joins")
                .putExtra("custom", "{\"i\":\"1\",\"u\":\"qlixar://invite\"}");
        ResolveInfo service = app.getPackageManager().resolveService(push, 0);
        assertEquals(NotificationExtenderService.class.getName(), service.serviceInfo.name);
        Robolectric.buildService(NotificationExtenderService.class, push).create().startCommand(0, 1);

        waitFor(5000, () -> !notifications().getAllNotifications().isEmpty());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("Invite your friends", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        // swiping it away reaches the delete intent's receiver
        shown.deleteIntent.send();
        idle();

        shown.contentIntent.send();
        idle();
        started(InviteActivity.class);
    }
}
