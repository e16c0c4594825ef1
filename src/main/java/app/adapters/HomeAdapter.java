/*
 * Drives the home screen list from three parallel resource arrays chosen by theme attributes:
 * icons, titles and descriptions, all indexed by the same position. The item count comes from the
 * icon array, so the other two must be at least as long. Each bound row gets a
 * HomeItemClickListener carrying its position. That listener reaches this adapter's host through
 * the holder to decide what the tap does.
 */
package app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.core2.SdkApplication;
import app.deeplink.ContextUtils;
import app.listeners2.SessionListener;

import lanvora.sdk.utils.Prefs;

/**
 * Home screen icons adapter.
 */
public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Screen that receives row taps; HomeItemClickListener casts it to EarnFragment.
     */
    public SessionListener host;

    /**
     * Typed arrays read from the application's resources; theme attributes decide which array
     * resource backs each one.
     */
    public TypedArray icons;
    public TypedArray titles;
    public TypedArray descriptions;

    public HomeAdapter(Context context, SessionListener host) {

        this.host = host;

        icons = SdkApplication.instance.getResources()
                .obtainTypedArray(ContextUtils.getThemeResourceId(context, R.attr.earnIconsArray));

        // A referral value of 0 selects the default titles; any other value selects the alternate
        // titles array, which must match the icon array in length and order.
        if (Prefs.getInstance().getReferral() == 0 ) {
            titles = SdkApplication.instance.getResources()
                    .obtainTypedArray(ContextUtils.getThemeResourceId(context, R.attr.earnTitlesArray));
        } else {
            titles = SdkApplication.instance.getResources()
                    .obtainTypedArray(ContextUtils.getThemeResourceId(context, R.attr.earnTitlesToEarnArray));
        }

        descriptions = SdkApplication.instance.getResources()
                .obtainTypedArray(ContextUtils.getThemeResourceId(context, R.attr.earnDescriptionsArray));

    }

    @Override
    public int getItemCount() {
        // The icon array alone defines the row count.
        return icons.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeViewHolder holder = (HomeViewHolder) viewHolder;

        // Each array entry must be a resource reference, because getResourceId returns the -1
        // default when it is not.
        holder.icon.setImageResource(icons.getResourceId(position, -1));
        holder.title.setText(titles.getResourceId(position, -1));
        holder.description.setText(descriptions.getResourceId(position, -1));

        // A new listener on each bind ties the tap to the current position, since holders are
        // recycled across positions.
        holder.itemView.setOnClickListener(new HomeItemClickListener(holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        return new HomeViewHolder(LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.item_home, container, false));
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView icon;
        public ImageView arrow;
        public TextView title;
        public TextView description;

        public HomeViewHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            icon = (ImageView) itemView.findViewById(R.id.home_item_image);
            arrow = (ImageView) itemView.findViewById(R.id.home_item_arrow);
            title = (TextView) itemView.findViewById(R.id.home_item_title);
            description = (TextView) itemView.findViewById(R.id.home_item_description);

        }

        // The adapter that created this holder.
        HomeAdapter getAdapter() {
            return HomeAdapter.this;
        }
    }

}
