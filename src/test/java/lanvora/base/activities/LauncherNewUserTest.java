package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.R;
import lanvora.flavour.activities.StartActivity;

/** The app started from its launcher: a new user lands on the start screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherNewUserTest {

    @Test
    public void newUserLandsOnStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // as on a device, the launcher activity that finishes in onCreate goes no further
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).create();
        assertTrue(main.get().isFinishing());

        Activity start = opened(StartActivity.class);
        assertTrue(((TextView) start.findViewById(R.id.terms_conditions1)).getText().toString().contains("Terms"));
        assertTrue(((TextView) start.findViewById(R.id.terms_conditions2)).getText().toString().contains("Privacy Policy"));
        assertTrue(((ViewPager) start.findViewById(R.id.activity_start_view_pager)).getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, start.findViewById(R.id.sign_up).getVisibility());
    }
}
