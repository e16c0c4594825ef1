package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.sdk.SdkManager;
import lanvora.base.activities.MainActivity;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.utils.Prefs;

/** The signed-in home: the balance from /me, the earn items, and the history tab with the statement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void balanceItemsAndHistory() throws Exception {
        signedIn("home@example.com");
        SdkManager.getInstance().component.getApiService().claimCode(
                ClaimCodeRequest.newBuilder().setCode("WELCOME100").build()).execute();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView amount = home.findViewById(R.id.balance).findViewById(R.id.balance_amount);
        waitFor(() -> "₦100.00".equals(amount.getText().toString()));

        ViewPager pages = home.findViewById(R.id.tab_content);
        RecyclerView earn = (RecyclerView) pages.getChildAt(0);
        assertEquals(4, earn.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.earn_invite_title),
                ((TextView) laidOut(earn).getChildAt(0).findViewById(R.id.home_item_title)).getText().toString());

        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        RecyclerView history = home.findViewById(R.id.history_recycler);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 1);
        TextView title = laidOut(history).getChildAt(1).findViewById(R.id.history_title);
        assertEquals("Promotion WELCOME100", title.getText().toString());
        assertTrue(Prefs.getInstance().isLoggedIn());
    }
}
