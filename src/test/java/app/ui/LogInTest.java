package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/**
 * Logging in again after a log-out, from the start screen's log-in dialog: a wrong password, then the
 * right one. This flavour hides the log-in button (StartActivity.onCreate); its click still runs
 * StartActivity's log-in branch.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.startBackend();
    }

    @Test
    public void wrongThenRightPassword() throws Exception {
        Screens.signedIn("login@example.com", "secret1");
        Prefs.getInstance().clearUser(); // as a log-out leaves it (SignOutTask)
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        logIn(start, "wrong12");
        Screens.waitFor(() -> Screens.dialogMessage().equals("Check your email and password and try again."));

        logIn(start, "secret1");
        Screens.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Prefs.getInstance().isLoggedIn());
        assertEquals("login@example.com", Prefs.getInstance().getEmail());
    }

    static void logIn(StartActivity start, String password) throws InterruptedException {
        start.findViewById(R.id.log_in).performClick();
        Screens.waitFor(() -> start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG) != null);
        Screens.idle();
        LogInDialog dialog = (LogInDialog) start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG);
        dialog.email.setText("login@example.com");
        dialog.password.setText(password);
        dialog.loginButton.performClick();
    }
}
