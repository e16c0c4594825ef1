/*
 * Backs the lockscreen feed list: items holds the FeedItems in display order, and each item's
 * ItemType code is its view type, which onCreateViewHolder maps back to a layout and holder.
 * Loaders append batches through addItems, which fills missing ad content from adImages in
 * rotation, drops loading placeholders and notifies the inserted range. Binding hands each item to
 * its holder, fills pager holders with their first two children, and reports the item count to
 * countListener whenever it has changed since the last bind.
 */
package app.lockscreen.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.content.meta.ContentMeta2;
import app.data.ContentConstants;
import app.data.TimeAgoFormatter;
import app.R;
import app.lockscreen.ads.OnIndexSelectedListener;
import app.network.Logger;

import f.c.a.b_2;

import java.util.LinkedList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Display order; positions given to the notify calls are indexes into this list.
     */
    public List<FeedItem> items = new LinkedList<>();
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    public TimeAgoFormatter tracker;
    /**
     * removeLoadingItems does nothing unless this is true.
     */
    public boolean hasLoadingItem = false;
    /**
     * Item count last reported to countListener; starting at 0 means the first bind with any items
     * reports.
     */
    public int lastItemCount = 0;
    /**
     * The default count and click listeners only log; callers replace them to react.
     */
    public OnIndexSelectedListener countListener = new OnIndexSelectedListener() {
                @Override
                public void onIndexSelected( int position ) {
                    Logger.logDebug( FeedAdapter.this ,"Default onCount: "+ position );
                }
            };

    public FeedItemListener clickListener = new FeedItemListener() {
                @Override
                public void onItemClick(FeedItem data, int position ) {
                    Logger.logDebugWithTag( this.getClass().getSimpleName(),"Default @@ FeedItem onItemClick: " + data + " position: " +position );
                }
            };
    /**
     * Ad content to rotate into items; while null, no ad content is filled.
     */
    public List<ContentMeta2> adImages = null;
    /**
     * Rotation counter that is never reset, so the rotation carries across addItems calls: with 3
     * ads, a batch ending at 4 starts the next batch at entry 1.
     */
    public int adIndex = 0;


    /**
     * The inflater comes from the given context, and tracker is handed to every holder.
     */
    public FeedAdapter( Context context, ContentConstants contentConstants, TimeAgoFormatter tracker ){
        inflater = LayoutInflater.from( context );
        this.tracker = tracker;
    }

    /**
     * Fills missing ad content (type 6) from adImages in rotation before appending. The counter is
     * taken modulo the number of ads; e.g. with 5 ads, adIndex 7 uses entry 2.
     */
    public synchronized void addItems( List<FeedItem> itemsToAdd ) {

        for(FeedItem item : itemsToAdd ) {
            if( item.content != null ) {
                if( item.content.contentType == 6 && adImages != null && !adImages.isEmpty() && item.content.content == null ) {
                    item.content.content = adImages.get(adIndex++ % adImages.size()).content;
                }
            }else{
                // Pager items have no content of their own. Each child gets an empty ContentMeta2
                // if needed and then takes the next ad whenever it has no content and adImages is
                // set, whatever its type. If adImages is empty the modulo throws, the catch
                // swallows it and the child stays empty.
                if(item instanceof PagerFeedItem) {
                    List<FeedItem> subItems = ((PagerFeedItem) item).items;
                    for(FeedItem pagerItem : subItems) {

                        if(pagerItem.content == null) {
                            pagerItem.content = new ContentMeta2();
                        }

                        try {
                            if( ( pagerItem.content.content == null && pagerItem.content.contentType == 6 )
                                    || pagerItem.content.content == null && adImages != null ) {
                                pagerItem.content.content = adImages.get( adIndex++ % adImages.size() ).content;
                            }
                        } catch( Exception e ) {
                        }
                    }
                }else{
                    // Items without content that are not pagers are only logged and are still
                    // appended.
                    android.util.Log.d( "asdasdasda", "should not happen" );
                }
            }

        }

        // The start index is taken after loading placeholders are removed.
        removeLoadingItems();
        int startIndex = items.size();
        items.addAll( itemsToAdd );
        notifyItemRangeInserted( startIndex, itemsToAdd.size() );
    }

    /**
     * Removes the LOADING items found in the scan and notifies each removal at its index; an
     * exception ends the scan quietly and leaves hasLoadingItem true.
     */
    public void removeLoadingItems() {
        if( hasLoadingItem ) {
            try {
                for( int i = 0 ; i < items.size(); i++ ) {
                    FeedItem item = items.get( i );
                    if( item.type == FeedItem.ItemType.LOADING ) {
                        notifyItemRemoved( i );
                        items.remove( item );
                    }
                }
                hasLoadingItem = false;
            } catch( Exception ignored ) {

            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType( int position ) {
        // The enum code, e.g. 2 for CARD, is turned back into a holder in onCreateViewHolder.
        return items.get( position ).type.code;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView ) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for onViewRecycled, which needs its context.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position ) {
        FeedViewHolder h = (FeedViewHolder) holder;

        // Pager holders are checked first and get their children instead of bind; loading holders
        // bind nothing.
        if( h instanceof PagerFeedHolder ) {
            PagerFeedHolder holder1 = (PagerFeedHolder) h;
            PagerFeedItem item = (PagerFeedItem) items.get( position );
            FeedPagerAdapter pagerAdapter = holder1.pagerAdapter;

            List<FeedItem> list = item.items;

            // Tops the pager adapter up to two children, starting from the first, and only when
            // the item has at least two. A recycled holder drops its earlier children first.
            pagerAdapter.items.clear();
            int j = 0;
            while( pagerAdapter.items.size() < 2 && list.size() >= 2 ) {
                pagerAdapter.items.add( list.get( j ) );
                j++;
            }

            pagerAdapter.notifyDataSetChanged();


            Logger.logDebugWithTag(PagerFeedHolder.class.getSimpleName(),"setPagerFeedItem " +item.items.toString());
            holder1.pagerAdapter.notifyDataSetChanged();
            holder1.pagerAdapter.notifyDataSetChanged();
        } else if( h instanceof LinkFeedHolder ) {
            h.bind( items.get( position ) );
        }
        else if( h instanceof AdFeedHolder ) {
            h.bind( items.get( position ) );
        }
        else if( h instanceof FeedItemHolder ) {

        }

        // Reports the full list size once per change, e.g. after a batch of 10 is appended to 20
        // items the next bind reports 30, even if it binds an older position.
        if( lastItemCount != items.size() ) {
            countListener.onIndexSelected(items.size());
            lastItemCount = items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType ) {

        // ItemType constants without a case here, like any unmatched type, get the row layout with
        // an AdFeedHolder.
        switch( FeedItem.ItemType.typesByCode.get( viewType ) ) {

            case ROW:
                View viewRow = inflater.inflate( R.layout.recyclerview_feed_lock_screen_item_row, parent, false );
                return new AdFeedHolder( viewRow, tracker, clickListener);
            case CARD:
                View cardView = inflater.inflate( R.layout.recyclerview_feed_lock_screen_item_card, parent, false );
                return new LinkFeedHolder( cardView, tracker, clickListener );
            case PAGER:
                View pagerView = inflater.inflate( R.layout.recyclerview_feed_lock_screen_item_pager, parent, false );
                return new PagerFeedHolder( pagerView, tracker, clickListener, this );
            case LOADING:
                View loadingView = inflater.inflate( R.layout.recyclerview_feed_loading, parent, false );
                return new FeedItemHolder( loadingView, tracker, clickListener );

        }

        View v = inflater.inflate( R.layout.recyclerview_feed_lock_screen_item_row, parent, false );
        return new AdFeedHolder( v, tracker, clickListener );
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder ) {
        // Relies on recyclerView having been set in onAttachedToRecyclerView; it gets the b_2
        // instance for that context and calls several of its members on every recycle.
        super.onViewRecycled((FeedViewHolder)holder);
        b_2 imageLoader = b_2.b(recyclerView.getContext());
        f.c.a.s.j_2.a();
        ((f.c.a.s.g_2) imageLoader.b).e(0L);
        imageLoader.a_5.d();
        imageLoader.e.d();
    }
}
