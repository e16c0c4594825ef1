package app.deeplink;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanvora.base.activities.InviteActivity;
import lanvora.base.activities.MainActivity;
import lanvora.sdk.utils.Prefs;

/** A VIEW intent with the app's deep link reaches the launcher, which opens the link's screen. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkHandlerTest {

    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.getInstance().setLoggedIn(true);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("qlixar://invite"));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // the launcher hands the link to DeeplinkHandler in onCreate and finishes there
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view.setClassName(app, target.activityInfo.name)).create().get();
        assertTrue(main.isFinishing());

        started(InviteActivity.class);
    }
}
