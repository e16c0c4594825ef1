package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.SettingsActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.utils.Prefs;

/** Settings from the drawer: the sounds switch, and logging out (SignOutTask, /l, back to the start screen). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void soundsThenLogOut() throws Exception {
        signedIn("settings@example.com");
        Prefs.getInstance().setSound(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        SettingsActivity settings = opened(SettingsActivity.class);

        CheckBox sounds = settings.findViewById(R.id.setting_sounds).findViewById(R.id.setting_toggle);
        assertTrue(sounds.isChecked());
        sounds.performClick();
        assertFalse(Prefs.getInstance().getSound());
        // this flavour ("rewards") hides the lock-screen switch, which serves the "news" flavour; the
        // lock screen is switched off in its own settings (LockscreenOffTest)
        assertEquals(View.GONE, settings.findViewById(R.id.setting_lock_screen).getVisibility());

        settings.findViewById(R.id.setting_logout).performClick();
        confirmDialog();
        started(StartActivity.class);
        assertFalse(Prefs.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
