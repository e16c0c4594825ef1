package app.lockscreen.feed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenrozo.lockscreen.adapters.FeedGridLayoutManager;

/**
 * Loading, pager and row items take 2 spans and cards take 1. With a span count of 2, cards sit
 * side by side and the rest span the full width.
 */
public class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final FeedGridLayoutManager layoutManager;

    public FeedSpanSizeLookup( FeedGridLayoutManager layoutManager ) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the number of span occupied by the item at <code>position</code>.
     *
     * @param position The adapter position of the item
     * @return The number of spans occupied by the item at the provided position
     */
    @Override
    public int getSpanSize( int position ) {
        // position must index adapter.items, and the item type must be non-null.
        switch( layoutManager.spanConfig.items.get( position ).type ){
            case LOADING:
            case PAGER:
            case ROW:
                return 2;
            case CARD:
            case TABOOLA:
                return 1;
        }
        return 1;
    }
}
