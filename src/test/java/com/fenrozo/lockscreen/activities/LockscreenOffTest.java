package com.fenrozo.lockscreen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.concurrent.Callable;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.optin.ui.OptInDialogFragment;
import backend.BackendServer;
import com.fenrozo.lockscreen.services.ScreenService;

/** Turning the lock screen off in the news settings stops its service. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenOffTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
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

    @Test
    public void switchingItOffStopsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenManager manager = LockscreenManager.getInstance();
        manager.initialize(app, "YOUR_API_KEY", null);
        connect(app);
        await(manager::isSdkReady);
        manager.setUserEnabled(true);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), start.getComponent().getClassName());

        NewsMainActivity settings = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        settings.findViewById(ViewIds.activity_news_main_card_lockcreen_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptInDialogFragment dialog = (OptInDialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("showLockscrenSettingsDialog");
        dialog.onOffSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.isUserEnabled());
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(ScreenService.class.getName(), stop.getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ScreenService.class)));
    }

    @AfterClass
    public static void stop() {
        if (server != null) server.stop();
        System.clearProperty("backend.url");
    }
}
