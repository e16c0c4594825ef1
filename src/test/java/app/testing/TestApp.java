package app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.lockscreen.LockscreenManager;
import app.sdk.SdkManager;
import backend.BackendServer;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.utils.Prefs;

/** What the tests share: the backend replacement, the main looper, the screens started, a signed-in user. */
public final class TestApp {

    /** The backend replacement that startBackend started. */
    public static BackendServer server;

    private TestApp() {
    }

    /**
     * Starts the backend replacement; runs before the app starts, whose graph reads backend.url when
     * it is built. With device, as on a device: Android's runtime sets the user agent (the Mobitech
     * requests send it), and its VM name makes Retrofit answer on the main thread.
     */
    public static void startBackend(boolean device) throws IOException {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
        if (device) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
            System.setProperty("java.vm.name", "Dalvik");
        }
    }

    /** Stops the backend replacement. */
    public static void stopBackend() {
        if (server != null) server.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the condition holds (answers arrive on it), 30 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(30_000, condition);
    }

    /** Runs the main looper until the condition holds, the given time at most. */
    public static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (delayed posts, animations). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the app started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity the app started last (waited for, 30 s at most), asserted to be the given screen. */
    public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the app started last, started with the code's own intent. */
    public static <T extends Activity> T opened(Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The view laid out on a 360x640 dp screen, so that lists bind their rows. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /** The message of the dialog shown last, or "" while none is showing. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Taps the positive button of the alert dialog shown last. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A new account with the password secret1, signed up from this device. */
    public static SignUpResponse signUp(String email) throws IOException {
        return SdkManager.getInstance().component.getApiService().signUpWithEmail(SignUpRequest.newBuilder()
                .setEmail(email).setPassword("secret1").setDeviceId(Prefs.getInstance().getDeviceID()).build())
                .execute().body();
    }

    /**
     * A new account, signed in on this device as the sign-up screens leave it, with the advertising
     * id that AdsIDService stores.
     */
    public static void signedIn(String email) throws IOException {
        SignUpResponse account = signUp(email);
        Prefs.getInstance().setLoggedIn(true);
        Prefs.getInstance().setAuth(account.getAuthToken());
        Prefs.getInstance().setID(String.valueOf(account.getId()));
        Prefs.getInstance().setEmail(email);
        Prefs.getInstance().setRegistered(true);
        Prefs.getInstance().setOnlineStatus(true);
        Prefs.getInstance().setAdsID("38400000-8cf0-11bd-b23e-10b96e40000d");
    }

    /** The app's lock-screen SDK, the device's network come up (each registered callback hears of it), and ready. */
    public static LockscreenManager lockscreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenManager manager = LockscreenManager.getInstance();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        waitFor(manager::isSdkReady);
        return manager;
    }

    /**
     * Runs the work as the system does (the app in its default process starts the manifest's startup
     * provider, which starts WorkManager); its state once finished, or after 10 s.
     */
    public static WorkInfo runWork(OneTimeWorkRequest request) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 100 && !info.getState().isFinished(); i++) {
            idle();
            Thread.sleep(100);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    /** What the app logged to (the stand-in of) Firebase Analytics. */
    public static FirebaseAnalytics.Measurement analytics() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a_5;
    }

    /** The notifications the app shows. */
    public static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }
}
