/*
 * Adds nothing to FeedViewHolder: forwards the view, time formatter and click listener to its
 * constructor.
 */
package app.lockscreen.feed;

import android.view.View;

import app.data.TimeAgoFormatter;

public class FeedItemHolder extends FeedViewHolder {
    public FeedItemHolder(View itemView, TimeAgoFormatter tracker, FeedItemListener listener) {
        super(itemView, tracker, listener);
    }
}
