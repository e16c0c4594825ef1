package lanvora.base.activities;

import static app.testing.TestApp.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import lanvora.sdk.utils.Prefs;

/** Recommended apps: with an advertising id, the button opens the top apps. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void opensTopApps() throws Exception {
        signedIn("recommended@example.com");
        Prefs.getInstance().setAdsID("38400000-8cf0-11bd-b23e-10b96e40000d");
        RecommendedActivity recommended = Robolectric.buildActivity(RecommendedActivity.class).setup().get();
        recommended.findViewById(R.id.recommended_apps).performClick();
        started(TopAppsActivity.class);
    }
}
