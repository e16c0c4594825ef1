/*
 * A FeedViewHolder whose bindViews finds the row's ViewPager and gives it a FeedPagerAdapter built
 * with the holder's time formatter and click listener.
 */
package app.lockscreen.feed;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.data.TimeAgoFormatter;
import app.lockscreen.ViewIds;

public class PagerFeedHolder extends FeedViewHolder {
    public FeedPagerAdapter pagerAdapter;

    public PagerFeedHolder(View itemView, TimeAgoFormatter tracker, FeedItemListener listener, FeedAdapter adapter) {
        super(itemView, tracker, listener);

    }

    @Override
    public void bindViews(View itemView) {
        ViewPager pagerView = itemView.findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_view_pager);

        Context context = itemView.getContext().getApplicationContext();
        // A fresh adapter is created each time bindViews runs, replacing any earlier one.
        pagerAdapter = new FeedPagerAdapter(context, tracker, clickListener);
        pagerView.setAdapter(pagerAdapter);
    }
}
