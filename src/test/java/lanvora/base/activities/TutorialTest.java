package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;

/** The tutorial's mock lock screen with the backend's copy and shields: next steps through the pages, the slider unlocks to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void pagesStepThroughAndUnlock() throws Exception {
        signedIn("tutorial@example.com");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        FrameLayout pages = tutorial.findViewById(R.id.fragment_container);
        Button next = tutorial.findViewById(R.id.refresh_clickable);
        // the app messages from the backend fill the copy
        TextView title = pages.getChildAt(0).findViewById(R.id.tutorial_1_title);
        waitFor(() -> title.getText().toString().equals(server.data.getAsJsonObject("appMessages").get("tutorial1Title").getAsString()));
        // and its content shields show
        View shields = pages.getChildAt(0).findViewById(R.id.shields);
        waitFor(() -> shields.getVisibility() == View.VISIBLE);

        next.performClick();
        assertEquals(tutorial.getString(R.string.message_next_stories), next.getText().toString());
        idleFor(1000);
        assertNotNull(pages.getChildAt(0).findViewById(R.id.tutorial_2_message));

        next.performClick();
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.refresh).getVisibility());
        idleFor(3000);
        // page 3 comes in over page 2, which its fade-out left invisible
        assertNotNull(pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.tutorial_3_message));
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.unlocker).getVisibility());

        SeekBar unlocker = tutorial.findViewById(R.id.unlocker_2);
        unlocker.setProgress(100);
        shadowOf(unlocker).getOnSeekBarChangeListener().onStopTrackingTouch(unlocker);
        started(MainActivity.class);
    }
}
