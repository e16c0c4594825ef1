package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import lanvora.base.activities.MainActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.utils.Prefs;

/** The start screen's sign-up: the phone-state prompt, then the phone sign-up and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void phoneSignUp() throws Exception {
        Prefs.getInstance().setOnlineStatus(true);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("+12015550188");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(3, ((ViewPager) start.findViewById(R.id.activity_start_view_pager)).getAdapter().getCount());
        assertTrue(((TextView) start.findViewById(R.id.terms_conditions1)).getText().toString().contains("Terms"));

        start.findViewById(R.id.sign_up).performClick();
        confirmDialog();
        idle();
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        shadowOf(start).getNextStartedActivity(); // the system's permission prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        started(MainActivity.class);
        assertTrue(Prefs.getInstance().isLoggedIn());
    }
}
