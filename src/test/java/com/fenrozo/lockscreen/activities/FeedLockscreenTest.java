package com.fenrozo.lockscreen.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.content.meta.ContentMeta2;
import app.lockscreen.feed.FeedItem;
import app.lockscreen.feed.PagerFeedItem;
import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;

/** The feed lock screen, opened offline, shows the articles stored by an earlier download. */
@RunWith(RobolectricTestRunner.class)
public class FeedLockscreenTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void storedArticlesAreShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockscreenManager manager = LockscreenManager.getInstance();
        Contents contents = manager.appComponent.localeProvider.get().fetchContent(ContentRequest.newBuilder()
                .addPlacements(ContentPlacement.MPU).addSupportedTypes(ContentType.ARTICLE).setLength(6).build(),
                new Integer[]{ContentPlacement.MPU_VALUE}).blockingFirst();
        List<String> stored = new ArrayList<>();
        for (ContentItem item : contents.getItemsList()) stored.add(item.getTitle());

        // the device goes offline; the feed waits for the first network state, which says so
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        int registered = shadowOf(cm).getNetworkCallbacks().size();
        Network network = ShadowNetwork.newInstance(1);
        Thread offline = new Thread(() -> {
            try {
                while (shadowOf(cm).getNetworkCallbacks().size() <= registered) Thread.sleep(20);
                for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                    callback.onLost(network);
                }
            } catch (InterruptedException ignored) {
            }
        });
        offline.start();

        FeedLockscreenActivity activity = Robolectric.buildActivity(FeedLockscreenActivity.class).setup().get();
        idle();

        FeedItem first = activity.feedAdapter.items.get(0);
        assertEquals(FeedItem.ItemType.ROW, first.type);
        assertTrue(stored.contains(first.content.content.title));
        TextView title = activity.feedRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(ViewIds.recyclerview_feed_lock_screen_item_title);
        assertEquals(first.content.content.title, title.getText().toString());

        // rows 0-2, then a pager holding slots 3 and 4; a tap on the pager row opens nothing
        PagerFeedItem pager = (PagerFeedItem) activity.feedAdapter.items.get(3);
        activity.onItemClick(pager, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // its first page shows the image stored for its item
        activity.feedRecyclerView.scrollToPosition(3);
        waitFor(() -> activity.feedRecyclerView.findViewHolderForAdapterPosition(3) != null);
        ViewPager pages = activity.feedRecyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_view_pager);
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)
                .findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_item_image)).getDrawable() != null);

        // a batch that ends at slot 3 leaves that item to the pager that the next batch completes
        List<ContentMeta2> metas = new ArrayList<>();
        for (int i = 0; i < 3; i++) metas.add(activity.feedAdapter.items.get(i).content);
        metas.add(pager.items.get(0).content);
        activity.feedController.cardCount = 0;
        assertEquals(3, activity.feedController.toCards(metas).size());
        List<FeedItem> next = activity.feedController.toCards(Collections.singletonList(pager.items.get(1).content));
        assertEquals(2, ((PagerFeedItem) next.get(0)).items.size());
    }
}
