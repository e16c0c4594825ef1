package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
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

    /** The screen that the given one started last, started with the code's own intent. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A list laid out on a 720x1280 screen, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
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
