/*
 * Base holder for a feed row or card: bindViews looks up the time, title, image, image container
 * and ad tag views once from the constructor, and bind copies an item's title, formatted time,
 * stored image and ad marker into them. Clicks on the root view go to the shared FeedItemListener
 * together with the last bound item and the current adapter position.
 */
package app.lockscreen.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.core2.DeviceUtils;
import app.data.TimeAgoFormatter;
import app.lockscreen.ViewIds;
import app.network.Logger;

import f.c.a.b_2;
import app.util.Preconditions;

import lanvora.sdk.protobuf.ContentType;

public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View rootView;
    public TextView timeView;
    public TextView titleView;
    public ImageView imageView;
    public View imageContainer;
    public View adTag;
    public final TimeAgoFormatter tracker;
    public FeedItem item;
    public final FeedItemListener clickListener;

    public FeedViewHolder(@NonNull View itemView , TimeAgoFormatter tracker, FeedItemListener feedItemListener) {
        super( itemView );
        this.tracker = tracker;
        clickListener = feedItemListener;
        bindViews( itemView );
    }

    public void bind( FeedItem item ) {

        // Stored before the try, so a click still reports this item even if binding fails.
        this.item = item;

        try {

            ContentMeta2 content = item.content;
            Content cm = content.content;

            // Clipping goes on the container when the layout has one, and otherwise on the image
            // itself.
            if( imageContainer != null ) {
                imageContainer.setClipToOutline( true );
            } else {
                imageView.setClipToOutline( true );
            }

            // With no Content the views are cleared, so a recycled holder shows nothing of its
            // previous item.
            if( cm == null ) {
                imageView.setVisibility( View.INVISIBLE );
                imageView.invalidate();
                imageView.setImageBitmap( null );
                adTag.setVisibility( View.GONE );
                timeView.setText( "" );
                titleView.setText( "" );
                return;
            }

            String title = cm.title + "";
            titleView.setText( title );

            String time;

            boolean isMobitech = content.getContentType() == ContentType.MOBITECH;

            time = Preconditions.formatTime( cm, isMobitech, tracker );

            // Row layouts append a separator to the time when isMobitech is true; cards do not.
            if( item.type == FeedItem.ItemType.ROW && isMobitech ) {
                time += " - ";
            }

            timeView.setText( time );

            imageView.setVisibility( View.VISIBLE );
            // imageId takes precedence over blockImageId, and 0 means absent; e.g. imageId 42
            // loads the file image_42, while imageId 0 with blockImageId 7 loads block_image_7.
            if( cm.imageId != 0 ) {
                b_2.f(rootView ).l( DeviceUtils.readImageFile(imageView.getContext(), "image_" + cm.imageId ) ).x( imageView );
            } else if( cm.blockImageId != 0 ) {
                b_2.f(rootView ).l( DeviceUtils.readImageFile(imageView.getContext(), "block_image_" + cm.blockImageId ) ).x( imageView );
            } else {
                imageView.setVisibility( View.INVISIBLE );
                imageView.invalidate();
                imageView.setImageBitmap( null );
            }

            // The ad tag shows only for content type 6; INVISIBLE keeps its space, unlike the GONE
            // used when there is no content.
            if( content.contentType == 6 ) {
                adTag.setVisibility( View.VISIBLE );
            } else {
                adTag.setVisibility( View.INVISIBLE );
            }
        } catch( Exception e ) {
            // A failure only logs and leaves the views partly updated from this item.
            Logger.logErrorWithException( this, "FeedItem ContentMeta  " + item, e );
        }
    }

    /**
     * A lookup returns null for a layout without that id; bind guards only imageContainer against
     * this.
     */
    public void bindViews( View rootView ) {
        this.rootView = rootView;
        timeView = rootView.findViewById( ViewIds.recyclerview_feed_lock_screen_item_time );
        titleView = rootView.findViewById( ViewIds.recyclerview_feed_lock_screen_item_title );
        imageView = rootView.findViewById( ViewIds.recyclerview_feed_lock_screen_item_image );
        imageContainer = rootView.findViewById( ViewIds.recyclerview_feed_lock_screen_item_image_container );
        adTag = rootView.findViewById( ViewIds.recyclerview_feed_lock_screen_item_ad_tag );

        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(this.clickListener != null) {
            Logger.logInfoWithTag( this.getClass().getSimpleName(),"onClick: " + view);
            // getAdapterPosition gives RecyclerView.NO_POSITION when the holder has no current
            // adapter position.
            clickListener.onItemClick(item,this.getAdapterPosition());
        } else {
            Logger.logErrorWithException( this, "onItemClickListener", new NullPointerException( "OnItemClickListenerIsNull" ) );
        }
    }
}
