package app.lockscreen;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

import app.content.meta.ContentMeta2;
import app.content.ui.ContentFragment;
import com.fenrozo.lockscreen.activities.LockscreenActivity;

/** The slot tests' host: LockscreenActivity on the backend replacement, its slots shown and tapped. */
final class LockscreenSlots {

    /**
     * The backend's batches carry articles alone in the MPU slot: the lock screen shows a batch's
     * newest MPU meta, and which one that is depends on the milliseconds that saving the batch took.
     */
    static void articlesInMpu() {
        JsonArray articles = new JsonArray();
        articles.add("ARTICLE");
        server.data.getAsJsonObject("content").getAsJsonObject("slots").add("MPU", articles);
    }

    /** The lock screen once the token (with its key config) and the first MPU article are in. */
    static LockscreenActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        articlesInMpu();
        lockscreen();
        // the device has a browser
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        Intent intent = new Intent(app, LockscreenActivity.class).putExtra("show", true);
        LockscreenActivity activity = Robolectric.buildActivity(LockscreenActivity.class, intent).setup().get();
        await(() -> activity.mpuContent != null && activity.mpuContent.content != null);
        return activity;
    }

    /** Shows the type in one slot, as LockscreenActivity does for its content; its fragment once loaded or failed. */
    static ContentFragment show(LockscreenActivity activity, boolean mpu, int type, ContentMeta2 content) throws Exception {
        if (mpu) {
            activity.mpuContent = content;
            activity.showMpu(type, false);
        } else {
            activity.bannerContent = content;
            activity.showBanner(type, false);
        }
        ContentFragment slot = mpu ? activity.mpuFragment : activity.bannerFragment;
        await(() -> slot.contentLoaded || slot != (mpu ? activity.mpuFragment : activity.bannerFragment));
        return slot;
    }

    /** The view a slot fragment shows. */
    static View shown(ContentFragment slot) {
        return slot.container.getChildCount() > 0 ? slot.container.getChildAt(0) : null;
    }

    /** Taps the first view that takes taps; see tap(Runnable). */
    static String tap(View view) throws Exception {
        View target = firstClickable(view);
        return tap(() -> assertTrue(target.performClick()));
    }

    /**
     * A tap on content unlocks the (locked) keyguard and, once the user confirmed, does the
     * fragment's action: the address that it opened, or null.
     */
    static String tap(Runnable click) throws Exception {
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        int unlocks = unlocks();
        shadowOf(keyguard).setKeyguardLocked(true);
        click.run();
        shadowOf(keyguard).setKeyguardLocked(false);
        idleFor(500);
        assertEquals(unlocks + 1, unlocks());
        Intent opened = started();
        return opened == null ? null : opened.getDataString();
    }

    static int unlocks() {
        FirebaseAnalytics.Measurement analytics = analytics();
        synchronized (analytics) {
            return Collections.frequency(analytics.events, "lockscreen_unlock");
        }
    }

    static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper, its clock on so that animations and frames run too, until the condition holds (30 s at most). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            idleFor(100);
            if (condition.call()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
