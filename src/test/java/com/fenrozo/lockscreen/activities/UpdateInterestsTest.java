package com.fenrozo.lockscreen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.optin.ui.InterestsUpdatedDialog;
import backend.BackendServer;
import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.utils.Prefs;

/** Interests chosen on the interests screen are saved to the backend, which then follows them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInterestsTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
        // as on a device: Retrofit answers on the main thread
        System.setProperty("java.vm.name", "Dalvik");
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
    public void chosenInterestsAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenManager manager = LockscreenManager.getInstance();
        manager.initialize(app, "YOUR_API_KEY", null);
        connect(app);
        await(manager::isSdkReady);

        UpdateInterestsActivity activity = Robolectric.buildActivity(UpdateInterestsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the grid lists the offered interests by name: Business, LOL's (comedy), Football first
        RecyclerView grid = activity.findViewById(ViewIds.interests_grid);
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        activity.findViewById(ViewIds.save_changes).performClick();

        List<Interest> chosen = Arrays.asList(Interest.BUSINESS, Interest.COMEDY, Interest.FOOTBALL);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(InterestsUpdatedDialog.TAG) != null);
        InterestsUpdatedDialog dialog = (InterestsUpdatedDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(InterestsUpdatedDialog.TAG);
        assertEquals("Interests saved", dialog.getArguments().getString("dialog-title"));
        assertEquals(chosen, Prefs.getInstance().getUserInterests());

        // the backend now sends articles of those interests only
        Contents contents = manager.appComponent.localeProvider.get().fetchContent(ContentRequest.newBuilder()
                .addPlacements(ContentPlacement.MPU).addSupportedTypes(ContentType.ARTICLE).setLength(4).build(),
                new Integer[]{ContentPlacement.MPU_VALUE}).blockingFirst();
        for (ContentItem item : contents.getItemsList()) {
            assertTrue(item.getTitle(), Arrays.asList("Super Eagles name squad for qualifiers",
                    "Naira steadies against the dollar").contains(item.getTitle()));
        }
    }

    @AfterClass
    public static void stop() {
        if (server != null) server.stop();
        System.clearProperty("backend.url");
    }
}
