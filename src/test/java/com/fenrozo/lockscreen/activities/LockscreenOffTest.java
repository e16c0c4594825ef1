package com.fenrozo.lockscreen.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.optin.ui.OptInDialogFragment;
import com.fenrozo.lockscreen.services.ScreenService;

/** Turning the lock screen off in the news settings stops its service; the settings turn it on again. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenOffTest {

    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void switchingItOffStopsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenManager manager = lockscreen();
        manager.setUserEnabled(true);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), start.getComponent().getClassName());

        NewsMainActivity settings = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        settings.findViewById(ViewIds.activity_news_main_card_lockcreen_settings).performClick();
        idle();
        OptInDialogFragment dialog = (OptInDialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("showLockscrenSettingsDialog");
        dialog.onOffSwitch.performClick();
        idle();

        assertFalse(manager.isUserEnabled());
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(ScreenService.class.getName(), stop.getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ScreenService.class)));

        // reopened while off, the dialog shows the switch unchecked, and it turns the lock screen on
        dialog.dismiss();
        idle();
        settings.findViewById(ViewIds.activity_news_main_card_lockcreen_settings).performClick();
        idle();
        dialog = (OptInDialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("showLockscrenSettingsDialog");
        assertEquals(View.VISIBLE, dialog.onOffSwitch.getVisibility());
        assertFalse(dialog.onOffSwitch.isChecked());
        dialog.onOffSwitch.performClick();
        idle();
        assertTrue(manager.isUserEnabled());
    }
}
