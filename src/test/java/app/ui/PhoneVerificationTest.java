package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.R;
import app.dialogs.AlertMessageDialog;
import app.dialogs.PhoneVerifyDialog;
import lanvora.base.activities.MainActivity;
import lanvora.sdk.utils.Prefs;

/** Phone verification from the side menu: an empty number's message, then /cpn and the SMS check. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void verifyPhoneNumber() throws Exception {
        signedIn("phone@example.com");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();

        home.findViewById(R.id.side_menu_verify_phone).performClick();
        idle();
        PhoneVerifyDialog entry = (PhoneVerifyDialog) home.getSupportFragmentManager().findFragmentByTag(PhoneVerifyDialog.TAG3);
        entry.positiveButton.performClick();
        assertEquals(home.getString(R.string.error_phone_number_length), entry.phoneInputLayout.getError().toString());

        ((EditText) entry.getView().findViewById(R.id.dialog_verify_phone)).setText("+1 201 555 0123");
        entry.positiveButton.performClick();
        idle();
        AlertMessageDialog confirm = (AlertMessageDialog) home.getSupportFragmentManager().findFragmentByTag(AlertMessageDialog.TAG);
        assertTrue(confirm.messageView.getText().toString().contains("+12015550123"));
        confirm.positiveButton.performClick();
        // the user leaves the app while the number is checked: the result is kept all the same
        controller.pause().saveInstanceState(new Bundle()).stop();

        waitFor(() -> dialogMessage().equals(home.getString(R.string.message_number_verified_message)));
        assertTrue(Prefs.getInstance().isVerified());
        assertEquals("+12015550123", Prefs.getInstance().getPhoneNumber());
    }
}
