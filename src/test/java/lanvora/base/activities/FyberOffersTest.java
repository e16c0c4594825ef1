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

/** Fyber's offer feed: the first page, the next one on scrolling, a click, and an empty feed. */
@RunWith(RobolectricTestRunner.class)
public class FyberOffersTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void offersPagesClickAndEmptyFeed() throws Exception {
        signedIn("offers@example.com");
        FyberOffersActivity offers = Robolectric.buildActivity(FyberOffersActivity.class).setup().get();
        // 3 offers a page: the short list's first layout reaches its end, and the scroll listener
        // asks for page 2 of 2
        waitFor(() -> offers.offersAdapter != null && offers.offersAdapter.getItemCount() == 4);
        assertEquals(2, offers.pages);
        laidOut(offers.offersList);
        View row = offers.offersList.getChildAt(0);
        assertEquals("Word Puzzle", ((TextView) row.findViewById(R.id.fyber_item_title)).getText().toString());
        assertEquals("Download", ((TextView) row.findViewById(R.id.fyber_item_type)).getText().toString());
        assertEquals("120", ((TextView) row.findViewById(R.id.fyber_item_reward)).getText().toString());

        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.puzzle", started().getDataString());

        // an empty feed: the error view takes the list's place
        while (server.data.getAsJsonObject("fyber").getAsJsonArray("offers").size() > 0) {
            server.data.getAsJsonObject("fyber").getAsJsonArray("offers").remove(0);
        }
        FyberOffersActivity empty = Robolectric.buildActivity(FyberOffersActivity.class).setup().get();
        waitFor(() -> empty.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.offersList.getVisibility());
        assertEquals(empty.getString(R.string.fyber_offers_empty), ((TextView) empty.errorView).getText().toString());
    }
}
