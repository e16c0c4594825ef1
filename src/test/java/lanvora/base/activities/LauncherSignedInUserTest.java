package lanvora.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.api.BackendApi;
import app.sdk.SdkManager;
import backend.BackendServer;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.utils.Prefs;

/** The app started from its launcher: a signed-in user lands on the home with the balance of /me. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSignedInUserTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void signedInUserSeesBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a user signed in earlier, whose balance is 250 on the backend
        BackendApi api = SdkManager.getInstance().component.getApiService();
        Prefs.getInstance().setAuth(api.signUpWithEmail(SignUpRequest.newBuilder()
                .setEmail("ada@example.com").setPassword("secret1").build()).execute().body().getAuthToken());
        api.claimCode(ClaimCodeRequest.newBuilder().setCode("LOCK250").build()).execute();
        Prefs.getInstance().setLoggedIn(true);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(main.isFinishing());

        TextView amount = main.findViewById(R.id.balance_amount);
        for (int i = 0; i < 300 && !amount.getText().toString().contains("250"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("₦250.00", amount.getText().toString());
    }
}
