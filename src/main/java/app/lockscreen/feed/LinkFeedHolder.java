/*
 * Adds nothing to FeedViewHolder: forwards the view, time formatter and click listener to its
 * constructor.
 */
package app.lockscreen.feed;

import android.view.View;

import app.data.TimeAgoFormatter;

public class LinkFeedHolder extends FeedViewHolder {
    public LinkFeedHolder(View itemView, TimeAgoFormatter tracker, FeedItemListener listener) {
        super(itemView, tracker, listener);
    }
}
