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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.R;
import lanvora.base.activities.SettingsActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.utils.Prefs;

/** Settings: the sounds switch, and logging out (SignOutTask, /l, back to the start screen). */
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
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        CheckBox sounds = settings.findViewById(R.id.setting_sounds).findViewById(R.id.setting_toggle);
        assertTrue(sounds.isChecked());
        sounds.performClick();
        assertFalse(Prefs.getInstance().getSound());
        // this flavour ("rewards") hides the lock-screen switch, which serves the "news" flavour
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
