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

/** Fyber's offer feed: the first page, the next one on scrolling, a click, and an empty feed. */
@RunWith(RobolectricTestRunner.class)
public class FyberOffersTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Earning.startBackend();
    }

    @Test
    public void offersPagesClickAndEmptyFeed() throws Exception {
        Earning.signedIn("offers@example.com");
        FyberOffersActivity offers = Robolectric.buildActivity(FyberOffersActivity.class).setup().get();
        // 3 offers a page: the short list's first layout reaches its end, and the scroll listener
        // asks for page 2 of 2
        Earning.waitFor(() -> offers.offersAdapter != null && offers.offersAdapter.getItemCount() == 4);
        assertEquals(2, offers.pages);
        Earning.layout(offers.offersList);
        View row = offers.offersList.getChildAt(0);
        assertEquals("Word Puzzle", ((TextView) row.findViewById(R.id.fyber_item_title)).getText().toString());
        assertEquals("Download", ((TextView) row.findViewById(R.id.fyber_item_type)).getText().toString());
        assertEquals("120", ((TextView) row.findViewById(R.id.fyber_item_reward)).getText().toString());

        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.puzzle", Earning.started().getDataString());

        // an empty feed: the error view takes the list's place
        while (Earning.server.data.getAsJsonObject("fyber").getAsJsonArray("offers").size() > 0) {
            Earning.server.data.getAsJsonObject("fyber").getAsJsonArray("offers").remove(0);
        }
        FyberOffersActivity empty = Robolectric.buildActivity(FyberOffersActivity.class).setup().get();
        Earning.waitFor(() -> empty.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.offersList.getVisibility());
        assertEquals(empty.getString(R.string.fyber_offers_empty), ((TextView) empty.errorView).getText().toString());
    }
}
