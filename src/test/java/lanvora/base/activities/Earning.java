package lanvora.base.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.sdk.SdkManager;
import backend.BackendServer;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.utils.Prefs;

/** What the earning screens' tests share: the backend replacement, its answers, a signed-in user. */
final class Earning {

    static BackendServer server;

    private Earning() {
    }

    /** Runs before the app starts: its clients read backend.url when they are built. */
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

    /** Lets the main looper's clock run on (delayed posts, animations). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a view out on a 360x640 dp screen, so lists bind their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The activity the app started last, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new account, signed in on this device as the sign-up screens leave it. */
    static void signedIn(String email) throws Exception {
        SignUpResponse account = SdkManager.getInstance().component.getSyncService().api.signUpWithEmail(
                SignUpRequest.newBuilder().setEmail(email).setPassword("secret1")
                        .setDeviceId(Prefs.getInstance().getDeviceID()).build()).execute().body();
        Prefs.getInstance().setLoggedIn(true);
        Prefs.getInstance().setAuth(account.getAuthToken());
        Prefs.getInstance().setID(String.valueOf(account.getId()));
        Prefs.getInstance().setEmail(email);
        Prefs.getInstance().setRegistered(true);
        Prefs.getInstance().setOnlineStatus(true);
        Prefs.getInstance().setAdsID("38400000-8cf0-11bd-b23e-10b96e40000d");
    }
}
