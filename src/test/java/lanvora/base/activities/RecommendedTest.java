package lanvora.base.activities;

import static app.testing.TestApp.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;

/** Recommended apps: with an advertising id, the button opens the top apps. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void opensTopApps() throws Exception {
        signedIn("recommended@example.com");
        RecommendedActivity recommended = Robolectric.buildActivity(RecommendedActivity.class).setup().get();
        recommended.findViewById(R.id.recommended_apps).performClick();
        started(TopAppsActivity.class);
    }
}
