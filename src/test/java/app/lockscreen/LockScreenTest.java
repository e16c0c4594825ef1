package app.lockscreen;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.SeekBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.mpu.FlipCardFragment;
import com.fenrozo.lockscreen.activities.LockscreenActivity;
import com.fenrozo.lockscreen.services.ScreenService;

/** The lock screen: SCREEN_ON opens it with an article in its MPU slot; a slide unlocks. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void screenOnShowsAnArticleAndASlideUnlocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenSlots.articlesInMpu();
        LockscreenManager manager = lockscreen();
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
        idle();
        LockscreenActivity activity = opened(LockscreenActivity.class);
        waitFor(() -> activity.mpuFragment instanceof FlipCardFragment && activity.mpuFragment.contentLoaded);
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
        assertTrue(analytics().events.contains("lockscreen_unlock"));
    }
}
