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
import app.dialogs.WhatIsNewDialog;
import app.sdk.SdkManager;
import lanvora.base.activities.InviteActivity;
import lanvora.base.activities.MainActivity;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.utils.Prefs;

/**
 * The signed-in home: the balance from /me, the release's news, the in-app banner, the earn items,
 * the history tab with the statement, and /me fetched again.
 */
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

        // the release's news from /me: Next walks its three pages, the last says done
        WhatIsNewDialog news = (WhatIsNewDialog) home.getSupportFragmentManager().findFragmentByTag(WhatIsNewDialog.TAG);
        waitFor(() -> news.getView() != null);
        news.nextButton.performClick();
        news.nextButton.performClick();
        assertEquals(home.getString(R.string.new_title_3), news.titleView.getText().toString());
        assertEquals(home.getString(R.string.navigation_done), news.nextButton.getText().toString());
        news.nextButton.performClick();
        idle();
        // the in-app banner's button opens its link
        home.bannerView.button.performClick();
        started(InviteActivity.class);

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

        // once the first fetch of /me has ended, another one loads the account anew
        SdkManager.getInstance().component.getApiService().claimCode(
                ClaimCodeRequest.newBuilder().setCode("LOCK250").build()).execute();
        home.fetchMeObject();
        waitFor(() -> "₦350.00".equals(amount.getText().toString()));
    }
}
