package lanvora.base.activities;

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

    @BeforeClass
    public static void startBackend() throws Exception {
        Earning.startBackend();
    }

    @Test
    public void appsClickAndMore() throws Exception {
        Earning.signedIn("apps@example.com");
        TopAppsActivity apps = Robolectric.buildActivity(TopAppsActivity.class).setup().get();
        Earning.waitFor(() -> apps.adapter != null);
        assertEquals(5, apps.adapter.apps.size());
        Earning.layout(apps.recyclerView);
        View first = apps.recyclerView.getChildAt(0);
        assertEquals("Cricket Live", ((TextView) first.findViewById(R.id.top_app_title)).getText().toString());
        assertEquals("Install", ((TextView) first.findViewById(R.id.top_app_category)).getText().toString());
        assertEquals("4", ((TextView) first.findViewById(R.id.top_app_rating)).getText().toString());

        first.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.cricket", Earning.started().getDataString());

        // "show more" is enabled a second after it is bound
        Earning.idleFor(1000);
        apps.recyclerView.getChildAt(5).findViewById(R.id.show_more).performClick();
        Earning.waitFor(() -> apps.adapter.page == 1);
        assertEquals(2, apps.adapter.apps.size());

        apps.showNextAd();
        Earning.waitFor(() -> apps.adapter.page == 2);
        assertEquals(0, apps.adapter.apps.size());
    }
}
