package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void wrongThenRightPassword() throws Exception {
        signedIn("login@example.com");
        Prefs.getInstance().clearUser(); // as a log-out leaves it (SignOutTask)
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        logIn(start, "wrong12");
        waitFor(() -> dialogMessage().equals("Check your email and password and try again."));

        logIn(start, "secret1");
        started(MainActivity.class);
        assertTrue(Prefs.getInstance().isLoggedIn());
        assertEquals("login@example.com", Prefs.getInstance().getEmail());
    }

    static void logIn(StartActivity start, String password) throws InterruptedException {
        start.findViewById(R.id.log_in).performClick();
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG) != null);
        idle();
        LogInDialog dialog = (LogInDialog) start.getSupportFragmentManager().findFragmentByTag(LogInDialog.TAG);
        dialog.email.setText("login@example.com");
        dialog.password.setText(password);
        dialog.loginButton.performClick();
    }
}
