/*
 * Receives feed callbacks for a FeedLockscreenActivity.FeedLoader and appends each delivered batch
 * of cards to the adapter of that loader's outer activity through addItems; content metadata
 * callbacks are ignored, so only onCards changes the feed.
 */
package app.lockscreen.activity;

import com.fenrozo.lockscreen.activities.FeedLockscreenActivity;

import app.content.meta.ContentMeta2;
import app.feed.ContentFeedLoader;
import app.lockscreen.feed.FeedItem;

import java.util.List;

public class FeedLockscreenAdapterListener implements ContentFeedLoader.FeedCallback {

    public final FeedLockscreenActivity.FeedLoader activity;

    public FeedLockscreenAdapterListener( FeedLockscreenActivity.FeedLoader activity) {
        this.activity = activity;
    }

    @Override
    public void onCards( List<FeedItem> cards ) {
        activity.outer.adapter.addItems( cards );
    }

    @Override
    public void onContentMeta( List<ContentMeta2> content ) {

    }
}
