package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;

/** PubNative's app grid: the first five apps, a click, then "show more" until no app is left. */
@RunWith(RobolectricTestRunner.class)
public class TopAppsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void appsClickAndMore() throws Exception {
        signedIn("apps@example.com");
        TopAppsActivity apps = Robolectric.buildActivity(TopAppsActivity.class).setup().get();
        waitFor(() -> apps.adapter != null);
        assertEquals(5, apps.adapter.apps.size());
        laidOut(apps.recyclerView);
        View first = apps.recyclerView.getChildAt(0);
        assertEquals("Cricket Live", ((TextView) first.findViewById(R.id.top_app_title)).getText().toString());
        assertEquals("Install", ((TextView) first.findViewById(R.id.top_app_category)).getText().toString());
        assertEquals("4", ((TextView) first.findViewById(R.id.top_app_rating)).getText().toString());

        first.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.cricket", started().getDataString());

        // "show more" is enabled a second after it is bound
        idleFor(1000);
        apps.recyclerView.getChildAt(5).findViewById(R.id.show_more).performClick();
        waitFor(() -> apps.adapter.page == 1);
        assertEquals(2, apps.adapter.apps.size());

        apps.showNextAd();
        waitFor(() -> apps.adapter.page == 2);
        assertEquals(0, apps.adapter.apps.size());
    }
}
