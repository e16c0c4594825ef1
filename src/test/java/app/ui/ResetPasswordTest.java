package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.R;
import app.sdk.SdkManager;
import lanvora.base.activities.ResetPasswordActivity;
import lanvora.base.activities.ResetPasswordRequestActivity;
import lanvora.sdk.protobuf.SignUpRequest;

/**
 * Forgotten password: the request for an unknown and a known email, then the mailed link, which the
 * manifest's deep link opens. (StartActivity starts the request screen with a plain intent from its
 * forgotten-password link, which this flavour hides.)
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void requestThenNewPassword() throws Exception {
        signedIn("reset@example.com");

        ResetPasswordRequestActivity request = Robolectric.buildActivity(ResetPasswordRequestActivity.class).setup().get();
        EditText email = request.findViewById(R.id.reset_password_request_email);
        email.setText("nobody@example.com");
        request.findViewById(R.id.send_mail).performClick();
        waitFor(() -> dialogMessage().contains("nobody@example.com"));
        assertEquals("No account uses nobody@example.com.", dialogMessage());

        email.setText("reset@example.com");
        request.findViewById(R.id.send_mail).performClick();
        waitFor(() -> dialogMessage().startsWith("We sent a link"));
        String mail = server.outbox.get("reset@example.com");
        String link = mail.substring(mail.indexOf("lanvora://"));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(ResetPasswordActivity.class.getName(),
                request.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, view).setup().get();
        ((EditText) reset.findViewById(R.id.reset_password_1)).setText("better2");
        ((EditText) reset.findViewById(R.id.reset_password_2)).setText("better2");
        reset.findViewById(R.id.reset_password_save).performClick();
        waitFor(() -> dialogMessage().startsWith("Sign in with your new password"));
        assertTrue(SdkManager.getInstance().component.getSyncService().api.signInWithEmail(new HashMap<>(),
                SignUpRequest.newBuilder().setEmail("reset@example.com").setPassword("better2").build()).execute().isSuccessful());
    }
}
