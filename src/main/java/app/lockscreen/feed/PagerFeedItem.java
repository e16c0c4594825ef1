/*
 * Feed item of type PAGER that carries a list of child feed items.
 */
package app.lockscreen.feed;

import java.util.ArrayList;
import java.util.List;

public class PagerFeedItem extends FeedItem {
    public List<FeedItem> items = new ArrayList<>();

    public PagerFeedItem() {
        super(null, ItemType.PAGER);
    }
}
