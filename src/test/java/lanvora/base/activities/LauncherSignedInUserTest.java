package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.sdk.SdkManager;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.utils.Prefs;

/** The app started from its launcher: a signed-in user lands on the home with the balance of /me. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSignedInUserTest {

    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void signedInUserSeesBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a user signed in earlier, whose balance is 250 on the backend
        Prefs.getInstance().setAuth(signUp("ada@example.com").getAuthToken());
        SdkManager.getInstance().component.getApiService().claimCode(ClaimCodeRequest.newBuilder().setCode("LOCK250").build()).execute();
        Prefs.getInstance().setLoggedIn(true);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(main.isFinishing());

        TextView amount = main.findViewById(R.id.balance_amount);
        waitFor(() -> amount.getText().toString().contains("250"));
        assertEquals("₦250.00", amount.getText().toString());
    }
}
