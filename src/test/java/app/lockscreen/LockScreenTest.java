package app.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.SeekBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.concurrent.Callable;

import ads.mpu.FlipCardFragment;
import backend.BackendServer;
import com.fenrozo.lockscreen.activities.LockscreenActivity;
import com.fenrozo.lockscreen.services.ScreenService;

/** The lock screen: SCREEN_ON opens it with an article in its MPU slot; a slide unlocks. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
        // as on a device: Android's runtime sets the user agent (the Mobitech requests send it),
        // and its VM name makes Retrofit answer on the main thread
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The device's network comes up: each registered callback hears of it. */
    static void connect(Context context) throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        await(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void screenOnShowsAnArticleAndASlideUnlocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenManager manager = LockscreenManager.getInstance();
        manager.initialize(app, "YOUR_API_KEY", null);
        connect(app);
        await(manager::isSdkReady);
        Settings.Secure.putInt(app.getContentResolver(), "user_setup_complete", 1);
        // the device has a camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), camera);

        manager.setUserEnabled(true);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(ScreenService.class, start).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LockscreenActivity.class.getName(), open.getComponent().getClassName());

        LockscreenActivity activity = Robolectric.buildActivity(LockscreenActivity.class, open).setup().get();
        await(() -> activity.mpuFragment instanceof FlipCardFragment && activity.mpuFragment.contentLoaded);
        FlipCardFragment slot = (FlipCardFragment) activity.mpuFragment;
        assertEquals(activity.mpuContent.content.title, slot.frontCard.titleView.getText().toString());

        // the slider let go at its end asks the (locked) keyguard to go; the user confirms
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setKeyguardLocked(true);
        SeekBar unlocker = activity.findViewById(ViewIds.unlocker);
        unlocker.setProgress(100);
        shadowOf(unlocker).getOnSeekBarChangeListener().onStopTrackingTouch(unlocker);
        assertTrue(activity.dismissingKeyguard);
        shadowOf(keyguard).setKeyguardLocked(false);
        assertFalse(activity.dismissingKeyguard);
        assertTrue(FirebaseAnalytics.getInstance(app).a_5.events.contains("lockscreen_unlock"));
    }

    @AfterClass
    public static void stop() {
        if (server != null) server.stop();
        System.clearProperty("backend.url");
    }
}
