package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.dialogs.LogInDialog;
import lanvora.base.activities.MainActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.utils.Prefs;

/** Logging in from the start screen's log-in dialog: a wrong password, then the right one. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.startBackend();
    }

    @Test
    public void wrongThenRightPassword() throws Exception {
        Screens.signedIn("login@example.com", "secret1");
        Prefs.getInstance().setLoggedIn(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.findViewById(R.id.log_in).performClick();
        Screens.waitFor(() -> start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG) != null);
        Screens.idle();
        LogInDialog dialog = (LogInDialog) start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG);
        dialog.email.setText("login@example.com");
        dialog.password.setText("wrong12");
        dialog.loginButton.performClick();
        Screens.waitFor(() -> Screens.dialogMessage().equals("Check your email and password and try again."));

        start.findViewById(R.id.log_in).performClick();
        Screens.waitFor(() -> start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG) != null);
        Screens.idle();
        dialog = (LogInDialog) start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG);
        dialog.email.setText("login@example.com");
        dialog.password.setText("secret1");
        dialog.loginButton.performClick();
        Screens.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Prefs.getInstance().isLoggedIn());
        assertEquals("login@example.com", Prefs.getInstance().getEmail());
    }
}
