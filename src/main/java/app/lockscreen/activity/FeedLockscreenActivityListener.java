/*
 * Receives feed callbacks for a FeedLockscreenActivity and appends each delivered batch of cards
 * to the activity's feedAdapter through addItems, which fills ad content and drops loading
 * placeholders first; content metadata callbacks are ignored.
 */
package app.lockscreen.activity;

import com.fenrozo.lockscreen.activities.FeedLockscreenActivity;

import app.content.meta.ContentMeta2;
import app.feed.ContentFeedLoader;
import app.lockscreen.feed.FeedItem;

import java.util.List;

public class FeedLockscreenActivityListener implements ContentFeedLoader.FeedCallback {

    public final FeedLockscreenActivity activity;

    public FeedLockscreenActivityListener( FeedLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCards( List<FeedItem> cards ) {
        activity.feedAdapter.addItems( cards );
    }

    @Override
    public void onContentMeta( List<ContentMeta2> content ) {

    }
}
