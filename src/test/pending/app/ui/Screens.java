package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.sdk.SdkManager;
import backend.BackendServer;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.utils.Prefs;

/** What the screen tests share: the backend replacement, waiting for its answers, a signed-in user. */
final class Screens {

    static BackendServer server;

    private Screens() {
    }

    /** Runs before the app starts: the app's graph reads backend.url when it is built. */
    static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
        // As on a device, Retrofit then hands its answers to the main thread (it looks for Dalvik).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Runs the main looper until the condition holds (answers arrive on it), 30 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last, or "" while none is showing. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** A new account, signed in on this device as the sign-up screens leave it. */
    static void signedIn(String email, String password) throws Exception {
        SignUpResponse account = SdkManager.getInstance().component.getSyncService().api.signUpWithEmail(
                SignUpRequest.newBuilder().setEmail(email).setPassword(password)
                        .setDeviceId(Prefs.getInstance().getDeviceID()).build()).execute().body();
        Prefs.getInstance().setLoggedIn(true);
        Prefs.getInstance().setAuth(account.getAuthToken());
        Prefs.getInstance().setID(String.valueOf(account.getId()));
        Prefs.getInstance().setEmail(email);
        Prefs.getInstance().setRegistered(true);
        Prefs.getInstance().setOnlineStatus(true);
    }
}
