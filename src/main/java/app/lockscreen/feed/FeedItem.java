/*
 * Pairs an optional ContentMeta2 with an ItemType that decides the layout and holder; the
 * type-only constructor leaves content null, which FeedAdapter.addItems fills only for
 * PagerFeedItem.
 */
package app.lockscreen.feed;

import android.util.SparseArray;

import app.content.meta.ContentMeta2;

public class FeedItem {

    public ContentMeta2 content;
    public FeedItem.ItemType type;

    public FeedItem(ContentMeta2 content, FeedItem.ItemType type) {
        this.content = content;
        this.type = type;
    }

    public FeedItem(FeedItem.ItemType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FeedItem{" +
                " Type:" + this.type +
                "Source " + this.content +
                "}";
    }

    public enum ItemType {
        ROW( 0 ), PAGER( 1 ), CARD( 2 ), TABOOLA( 3 ), LOADING( 4 );

        /**
         * Filled by the static block once all constants exist, so typesByCode.get(2) returns CARD;
         * a code with no constant returns null.
         */
        public static SparseArray<ItemType> typesByCode = new SparseArray<>();

        static {

            for( ItemType types : ItemType.values() ) {
                typesByCode.put( types.code, types );
            }

        }

        public final int code;

        ItemType( int i ) {
            code = i;
        }

    }
}
