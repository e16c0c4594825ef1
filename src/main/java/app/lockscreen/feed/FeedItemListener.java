/*
 * Click callback that receives the tapped feed item and its position.
 */
package app.lockscreen.feed;

public interface FeedItemListener {
    void onItemClick(FeedItem item, int position);
}
