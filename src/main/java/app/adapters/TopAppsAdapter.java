/*
 * Shows a page of top apps as rows followed by one footer row of controls, and schedules an
 * impression for each app row bound. appPages maps page numbers to app lists and page selects
 * which list binding reads, while apps sets only the row count; the constructor stores the first
 * list as page 0. The footer shows a single show-more view on page 0 and more/back controls on
 * later pages, each starting disabled and enabled by a runnable posted one second after binding.
 * toJson turns Gson beacon maps into JSONObjects for FireImpressionRunnable.
 */
package app.adapters;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.listeners2.RefreshListener;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import lanvora.base.activities.TopAppsActivity;
import lanvora.base.pubnative.models.TopApp;

public class TopAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RefreshListener activity;
    public List<TopApp> apps;
    public Map<Integer, List<TopApp>> appPages;
    /**
     * page is the key into appPages; loadCount counts lists loaded and is 1 after the constructor.
     */
    public int page = 0, loadCount = 0;

    public TopAppsAdapter(List<TopApp> apps, RefreshListener activity) {
        this.activity = activity;
        this.apps = apps;
        appPages = new HashMap<>();
        appPages.put(page, apps);
        loadCount++;
    }

    @Override public int getItemCount() {
        // One extra position for the footer row.
        return apps.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        if(position < apps.size()) {
            return 1;
        }
        return 2;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == 1) {
            return new TopAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_app, viewGroup, false));
        } else  {
            return new TopAppsButtonsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_app_button, viewGroup, false));
        }
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(position < apps.size()) {
            TopAppViewHolder viewHolder = (TopAppViewHolder) holder;
            try {
                // Row content comes from appPages at the current page, not from apps; if that list
                // is shorter than apps, get throws IndexOutOfBoundsException, the catch below
                // swallows it and the row keeps whatever it showed before.
                TopApp app = viewHolder.adapter.appPages.get(viewHolder.adapter.page).get(position);

                f.c.a.i_2 requestManager = f.c.a.b_2.e(viewHolder.itemView.getContext());
                Uri uri = Uri.parse(app.getImageUrl());
                f.c.a.h_2 request = requestManager.i();
                request.F = uri;
                request.J = true;
                request.x(viewHolder.iconView);

                viewHolder.titleView.setText(app.getTitle());
                viewHolder.categoryView.setText(app.getCategory());
                viewHolder.ratingView.setText(app.getRating());

                // INVISIBLE hides a zero rating while keeping its space in the layout.
                if(app.getRating().equals("0")) {
                    viewHolder.ratingView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ratingView.setVisibility(View.VISIBLE);
                }

                // Every bind, including rebinding after a scroll or notifyDataSetChanged, posts
                // another impression 1000 ms later on the binding thread's looper.
                new Handler().postDelayed(new FireImpressionRunnable(viewHolder, app), 1000);
                viewHolder.itemView.setOnClickListener(new TopAppClickListener(viewHolder, app));
            } catch (IndexOutOfBoundsException ignored) {}
        } else {
            TopAppsButtonsViewHolder viewHolder = (TopAppsButtonsViewHolder) holder;
            // Page 0 hides the paging controls and shows only show-more, disabled until the posted
            // runnable enables it.
            if(page == 0) {
                viewHolder.showMoreView.setEnabled(false);
                new Handler().postDelayed(new EnableShowMoreRunnable(viewHolder), 1000);

                viewHolder.pagerControls.setVisibility(View.GONE);
                viewHolder.showMoreView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.showMoreView.setVisibility(View.GONE);
                viewHolder.pagerControls.setVisibility(View.VISIBLE);

                viewHolder.moreButton.setEnabled(false);
                viewHolder.backButton.setEnabled(false);

                // Both paging buttons stay disabled and without new handlers for one second after
                // each bind.
                new Handler().postDelayed(new EnableButtonsRunnable(viewHolder), 1000);
            }

        }
    }

    /**
     * Row holder for one app; the adapter field lets the separate listener and runnable classes
     * reach appPages and page.
     */
    public class TopAppViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, also reached from the separate listener classes
        final TopAppsAdapter adapter = TopAppsAdapter.this;
        public ImageView iconView;
        public TextView titleView, categoryView, ratingView;

        public TopAppViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.top_app_icon);
            titleView = itemView.findViewById(R.id.top_app_title);
            categoryView = itemView.findViewById(R.id.top_app_category);
            ratingView = itemView.findViewById(R.id.top_app_rating);
        }
    }

    /**
     * Footer holder whose constructor already disables show-more and schedules its enabling, so a
     * newly created holder receives that delayed enable as well as the one posted by
     * onBindViewHolder.
     */
    public class TopAppsButtonsViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, also reached from the separate listener classes
        final TopAppsAdapter adapter = TopAppsAdapter.this;
        public View showMoreView, pagerControls;
        public Button moreButton, backButton;

        public TopAppsButtonsViewHolder(View itemView) {
            super(itemView);
            showMoreView = itemView.findViewById(R.id.show_more);
            pagerControls = itemView.findViewById(R.id.layout_2);
            moreButton = itemView.findViewById(R.id.more);
            backButton = itemView.findViewById(R.id.back);

            showMoreView.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    showMoreView.setEnabled(true);
                    showMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ((TopAppsActivity) activity).showNextAd();
                        }
                    });

                }
            }, 1000);

            // Controls start hidden so a new holder matches the page-0 layout until it is bound.
            pagerControls.setVisibility(View.GONE);
        }
    }

    /**
     * Recursively copies a Gson LinkedTreeMap into a JSONObject: nested LinkedTreeMap values
     * become nested JSONObjects and other values are put as they are, so {type: impression, data:
     * {url: u}} yields an object whose data can be read with getJSONObject. A put that throws
     * JSONException is printed and that key is left out.
     */
    public static JSONObject toJson(LinkedTreeMap<String, Object> map) {
        JSONObject value = new JSONObject();
        Object[] entries = map.entrySet().toArray();
        for (int i = 0; i < entries.length; i++) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) entries[i];
            try {
                if (entry.getValue() instanceof LinkedTreeMap) {
                    value.put(entry.getKey().toString(), toJson((LinkedTreeMap<String, Object>) entry.getValue()));
                } else {
                    value.put(entry.getKey().toString(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
