package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.R;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.SettingsActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.utils.Prefs;

/** Settings from the drawer: the sounds switch, and logging out (SignOutTask, /l, back to the start screen). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.startBackend();
    }

    @Test
    public void soundsThenLogOut() throws Exception {
        Screens.signedIn("settings@example.com", "secret1");
        Prefs.getInstance().setSound(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        SettingsActivity settings = Screens.opened(home, SettingsActivity.class);

        CheckBox sounds = settings.findViewById(R.id.setting_sounds).findViewById(R.id.setting_toggle);
        assertTrue(sounds.isChecked());
        sounds.performClick();
        assertFalse(Prefs.getInstance().getSound());
        // this flavour ("rewards") hides the lock-screen switch, which serves the "news" flavour; the
        // lock screen is switched off in its own settings (LockscreenOffTest)
        assertEquals(View.GONE, settings.findViewById(R.id.setting_lock_screen).getVisibility());

        settings.findViewById(R.id.setting_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent start = shadowOf(settings).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertFalse(Prefs.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
