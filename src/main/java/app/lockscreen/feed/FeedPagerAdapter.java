/*
 * Supplies ViewPager pages for the feed items held in items. Each page is inflated from a layout
 * that shows an image, a title, a time and an ad tag. instantiateItem builds the page view, adds
 * it to the container and returns the view itself as the page key. isViewFromObject checks that
 * key by identity, and destroyItem later removes it. Page taps go to the shared FeedItemListener
 * with the item and its page position. Each page takes two thirds of the pager's width.
 */
package app.lockscreen.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.core2.DeviceUtils;
import app.data.TimeAgoFormatter;
import app.R;
import app.lockscreen.ViewIds;
import app.util.Preconditions;

import f.c.a.b_2;

import java.util.LinkedList;
import java.util.List;

import lanvora.sdk.protobuf.ContentType;

public class FeedPagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Backing list read by position in getCount and instantiateItem; nothing in this class adds to
     * it.
     */
    public List<FeedItem> items = new LinkedList<>();

    public FeedItemListener listener;
    public TimeAgoFormatter config;

    public FeedPagerAdapter(Context context, TimeAgoFormatter config, FeedItemListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // The cast applies to 2 before the division, so this is float division giving about 0.667
        // rather than integer 0, and a third of the next page shows at the edge.
        return (float) 2 / 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled "View 1".
        return "View " + (position + 1);
    }

    @Override
    public int getItemPosition(Object object) {
        // Matches by reference, not equals; POSITION_NONE tells ViewPager the object is no longer
        // present, so it destroys that page on the next notifyDataSetChanged.
        int itemCount = getCount();
        for (int i = 0; i < itemCount; i++) {
            if (object == items.get(i)) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        FeedItem adapterItem = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the view is added only once, explicitly, near the end of this
        // method.
        ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.recyclerview_feed_lock_screen_item_pager_item, container, false);
        View imageContainerView = layout.findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_item_image_container);
        TextView time = layout.findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_item_time);
        TextView title = layout.findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_item_title);
        ImageView adTag = layout.findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_item_ad_tag);
        ImageView image = layout.findViewById(ViewIds.recyclerview_feed_lock_screen_item_pager_item_image);

        ContentMeta2 contentMeta = adapterItem.content;
        Content content = contentMeta.content;

        // apply outline provider, this takes care of rounded corners on image
        imageContainerView.setClipToOutline(true);

        // adapterItem and position are captured when the page is built, while listener is read at
        // click time, so it may be null or replaced later.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(adapterItem, position);
                }
            }
        });

        if (content != null) {
            // A "shimmer_dummy" tag gets a white background; any other tag gets a transparent one.
            image.setBackgroundColor(context.getResources().getColor("shimmer_dummy".equals(contentMeta.tag) ? R.color.white : R.color.transparent));
            // load image to imageview
            b_2.f(layout)
                    .l(DeviceUtils.readImageFile(image.getContext(), "image_" + content.imageId))
                    .x(image);
            image.setVisibility(View.VISIBLE);
            title.setText("" + content.title);
            // MOBITECH content counts as an ad: it shows the ad tag and is passed to formatTime as
            // such.
            boolean isAd = contentMeta.getContentType() == ContentType.MOBITECH;
            time.setText(Preconditions.formatTime(content, isAd, config));
            adTag.setVisibility(isAd ? View.VISIBLE : View.GONE);
        } else {
            // Without content the page becomes an empty placeholder; INVISIBLE keeps the image's
            // space in the layout, and clearing the bitmap removes any earlier picture.
            image.setVisibility(View.INVISIBLE);
            image.invalidate();
            image.setImageBitmap(null);
            adTag.setVisibility(View.GONE);
            time.setText("");
            title.setText("");
        }

        container.addView(layout);

        // This same view is the key later passed to isViewFromObject and destroyItem.
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View)object;
        container.removeView(view);
    }
}
