package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.R;
import app.network.AuthInterceptor;
import app.sdk.SdkManager;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.SignUpActivity;
import lanvora.sdk.protobuf.Conf;
import lanvora.sdk.utils.Prefs;

/** Sign-up through the three pages, their checks, then the home with the new account's balance. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void threePagesThenHome() throws Exception {
        Prefs.getInstance().setOnlineStatus(true);
        // the start screen loads the configuration (and its interests), then opens sign-up with a plain
        // intent (StartActivity.requestPhonePermission; this flavour signs up by phone instead)
        AtomicBoolean loaded = new AtomicBoolean();
        SdkManager.getInstance().component.getAuthenticator().requestConf(new AuthInterceptor.ConfigCallback() {
            @Override public void onConfigLoaded(Conf conf) { loaded.set(true); }
            @Override public void onConfigFailed() { }
        });
        waitFor(loaded::get);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        View next = signUp.findViewById(R.id.navigation_next);

        // interests: at least three
        next.performClick();
        assertEquals(signUp.getString(R.string.sign_up_1_error), text(signUp, R.id.sign_up_1_error));
        RecyclerView grid = signUp.findViewById(R.id.sign_up_1_grid);
        laidOut(grid);
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).performClick();
        }
        next.performClick();
        assertEquals(1, signUp.currentPage);

        // age: month and year from the picker
        next.performClick();
        assertEquals(signUp.getString(R.string.sign_up_2_error), text(signUp, R.id.sign_up_2_error));
        signUp.findViewById(R.id.sign_up_2_container).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ok_button).performClick();
        next.performClick();
        assertEquals(2, signUp.currentPage);

        // email and password
        next.performClick();
        assertEquals(signUp.getString(R.string.sign_up_3_empty_email_error), text(signUp, R.id.sign_up_3_error));
        ((EditText) signUp.findViewById(R.id.sign_up_3_email)).setText("new@example");
        next.performClick();
        assertEquals(signUp.getString(R.string.sign_up_3_invalid_email_error), text(signUp, R.id.sign_up_3_error));
        ((EditText) signUp.findViewById(R.id.sign_up_3_email)).setText("new@example.com");
        ((EditText) signUp.findViewById(R.id.sign_up_3_password)).setText("secret1");
        ((EditText) signUp.findViewById(R.id.sign_up_3_repeat_password)).setText("secret2");
        next.performClick();
        assertEquals(signUp.getString(R.string.sign_up_3_mismatching_passwords_error), text(signUp, R.id.sign_up_3_error));
        ((EditText) signUp.findViewById(R.id.sign_up_3_repeat_password)).setText("secret1");
        next.performClick();

        Intent main = started(MainActivity.class);
        assertTrue(Prefs.getInstance().isLoggedIn());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView amount = home.findViewById(R.id.balance).findViewById(R.id.balance_amount);
        waitFor(() -> "₦0.00".equals(amount.getText().toString()));
    }

    static String text(SignUpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
