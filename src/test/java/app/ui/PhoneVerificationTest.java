package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.dialogs.AlertMessageDialog;
import app.dialogs.PhoneVerifyDialog;
import lanvora.base.activities.MainActivity;
import lanvora.sdk.utils.Prefs;

/** Phone verification from the side menu: an empty number's message, then /cpn and the SMS check. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.startBackend();
    }

    @Test
    public void verifyPhoneNumber() throws Exception {
        Screens.signedIn("phone@example.com", "secret1");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.side_menu_verify_phone).performClick();
        Screens.idle();
        PhoneVerifyDialog entry = (PhoneVerifyDialog) home.getSupportFragmentManager().findFragmentByTag(PhoneVerifyDialog.TAG3);
        entry.positiveButton.performClick();
        assertEquals(home.getString(R.string.error_phone_number_length), entry.phoneInputLayout.getError().toString());

        ((EditText) entry.getView().findViewById(R.id.dialog_verify_phone)).setText("+1 201 555 0123");
        entry.positiveButton.performClick();
        Screens.idle();
        AlertMessageDialog confirm = (AlertMessageDialog) home.getSupportFragmentManager().findFragmentByTag(AlertMessageDialog.TAG);
        assertTrue(confirm.messageView.getText().toString().contains("+12015550123"));
        confirm.positiveButton.performClick();

        Screens.waitFor(() -> Screens.dialogMessage().equals(home.getString(R.string.message_number_verified_message)));
        assertTrue(Prefs.getInstance().isVerified());
        assertEquals("+12015550123", Prefs.getInstance().getPhoneNumber());
    }
}
