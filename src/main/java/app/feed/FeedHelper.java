/*
 * One static helper that takes a feed callback and a list of items.
 */
package app.feed;

import java.util.List;

public final class FeedHelper {
    public static void notifyCallback(ContentFeedLoader.FeedCallback callback, List items) {
    }
}
