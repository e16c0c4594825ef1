/*
 * Drives a RecyclerView of selectable interests and tracks the choices in a boolean array that
 * runs parallel to the name-sorted interests list. The constructor injects dependencies, maps each
 * available interest to an icon, sorts the interests by name and marks those already stored in
 * Prefs as selected. Binding labels each row and colours it by its selection state. A row tap
 * flips the flag in both the holder and the adapter, saves the selection at once unless the
 * adapter is in update mode, and asks callback to refresh. hasValidSelection accepts between 3 and
 * 12 selections.
 */
package app.lockscreen.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiService;
import app.R;
import app.lockscreen.DrawableIds;
import app.lockscreen.LockscreenManager;
import app.lockscreen.Refreshable;
import app.lockscreen.ViewIds;
import app.network.Logger;
import app.network.PlacementResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.utils.Prefs;

public class InterestAdapter extends RecyclerView.Adapter {

    /**
     * Picks the row layout and icon styling; when true, taps do not save the selection.
     */
    public boolean update;
    /**
     * Refreshed after every row tap; it must be set before the first tap, since it is used without
     * a null check.
     */
    public Refreshable callback;
    /**
     * selected[i] belongs to interests.get(i); the constructor fixes the size of both.
     */
    public boolean[] selected;
    public Map<Interest, Integer> iconByInterest;
    public List<Interest> interests;

    @Inject public Context context;
    @Inject public ApiService store;
    @Inject public PlacementResolver interestService;

    public InterestAdapter(boolean update) {
        // Injection must run first: interestService, store and context are null until it fills
        // them, and the loop below reads interestService.
        LockscreenManager.getInstance().appComponent.inject(this);

        this.update = update;

        iconByInterest = new HashMap<>();
        for (Interest interest : interestService.keyConfig.getAvailableInterestsList()) {
            int icon;
            // Icons are chosen by the enum's ordinal, not its name. Several ordinals share an
            // icon, and any ordinal above 21 falls back to ic_account; for example, ordinal 11
            // gets selector_football.
            switch (interest.ordinal()) {
                case 0:
                    icon = DrawableIds.ic_account;
                    break;
                case 1:
                    icon = DrawableIds.selector_sport;
                    break;
                case 2:
                    icon = DrawableIds.selector_celebrity;
                    break;
                case 3:
                    icon = DrawableIds.ic_account;
                    break;
                case 4:
                    icon = DrawableIds.ic_account;
                    break;
                case 5:
                    icon = DrawableIds.selector_tech;
                    break;
                case 6:
                    icon = DrawableIds.selector_gaming;
                    break;
                case 7:
                    icon = DrawableIds.selector_music;
                    break;
                case 8:
                    icon = DrawableIds.selector_celebrity;
                    break;
                case 9:
                    icon = DrawableIds.selector_business;
                    break;
                case 10:
                    icon = DrawableIds.selector_comedy;
                    break;
                case 11:
                    icon = DrawableIds.selector_football;
                    break;
                case 12:
                    icon = DrawableIds.selector_style;
                    break;
                case 13:
                    icon = DrawableIds.selector_food;
                    break;
                case 14:
                    icon = DrawableIds.selector_ng_news;
                    break;
                case 15:
                    icon = DrawableIds.selector_world_news;
                    break;
                case 16:
                    icon = DrawableIds.selector_comedy;
                    break;
                case 17:
                    icon = DrawableIds.selector_tech;
                    break;
                case 18:
                    icon = DrawableIds.selector_health;
                    break;
                case 19:
                    icon = DrawableIds.selector_politics;
                    break;
                case 20:
                    icon = DrawableIds.selector_travel;
                    break;
                case 21:
                    icon = DrawableIds.selector_ng_news;
                    break;
                default:
                    icon = DrawableIds.ic_account;
                    break;
            }

            iconByInterest.put(interest, icon);
        }

        this.iconByInterest = iconByInterest;

        // HashMap key order is unspecified, and duplicate interests from the available list
        // collapse to one key; the sort below gives a stable order.
        interests = new ArrayList<Interest>(iconByInterest.keySet());
        // Sized before sorting, but flags are only set after it, so indices match the sorted
        // order.
        selected = new boolean[interests.size()];

        List<Interest> preselected = new ArrayList<>();
        // With no stored interests, the empty list leaves every flag false.
        if (Prefs.getInstance().getUserInterests().size() != 0) {
            preselected = Prefs.getInstance().getUserInterests();
        }

        // sort by name
        Collections.sort(interests, (a, b) -> a.toString().compareTo(b.toString()));

        for (int i = 0; i < interests.size(); i ++) {
            Interest interest = interests.get(i);
            // Stored interests that are not in the available list are simply ignored.
            if (preselected.contains(interest)) {
                this.selected[i] = true;
            }
        }
    }

    /**
     * These static accessors let the holder's click listener reach adapter state.
     */
    public static boolean[] getSelected(InterestAdapter adapter) {
        return adapter.selected;
    }

    public static boolean isUpdate(InterestAdapter adapter) {
        return adapter.update;
    }

    public static Refreshable getCallback(InterestAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Returns the selected interests in sorted display order; collectSelectedInterests loops over
     * selected instead, which has the same length, so both return the same list.
     */
    public List<Interest> getSelectedInterests() {
        List<Interest> result = new ArrayList<>();
       for (int i = 0; i < interests.size(); i ++) {
           if (selected[i]) {
               result.add(interests.get(i));
           }
       }

       return result;
    }

    public List<Interest> collectSelectedInterests() {
        List<Interest> result = new ArrayList<>();
        for (int i = 0; i < selected.length; i ++) {
            if (selected[i]) {
                result.add(interests.get(i));
            }
        }

        return result;
    }

    /**
     * Counts the set flags against an inclusive range, so 3 or 12 selections pass while 2 or 13
     * fail.
     */
    public boolean hasValidSelection() {
        int current = 0;
        for (boolean select : selected) {
            if (select) {
                current ++;
            }
        }

        return current >= 3 && current <= 12;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InterestViewHolder holder;
        // Update mode uses item_interest_update; otherwise item_interest_set is used with a black
        // label.
        if (update) {
            holder = new InterestViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_interest_update, parent, false)
            );
        } else {
            holder = new InterestViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_interest_set, parent, false)
            );

            holder.label.setTextColor(holder.itemView.getResources().getColor(R.color.black));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every entry of interests came from iconByInterest's keys, so the lookup always finds an
        // icon to unbox.
        int resId = iconByInterest.get(interests.get(position));
        String interestName = interests.get(position).toString();
        // Seven interests get fixed display names; any other keeps its first character and
        // lowercases the rest, so a name "MUSIC" shows as "Music".
        if (Interest.COMEDY.toString().equalsIgnoreCase(interestName)) {
            interestName = "LOL's";
        } else if (Interest.TECHNOLOGY.toString().equalsIgnoreCase(interestName)) {
            interestName = "Tech";
        } else if (Interest.NG_NEWS.toString().equalsIgnoreCase(interestName)) {
           interestName = "NG News";
        } else if (Interest.WORLD_NEWS.toString().equalsIgnoreCase(interestName)) {
            interestName = "World News";
        } else if (Interest.US_NEWS.toString().equalsIgnoreCase(interestName)) {
            interestName = "US News";
        } else if (Interest.PK_NEWS.toString().equalsIgnoreCase(interestName)) {
            interestName = "PK News";
        } else if (Interest.ZA_NEWS.toString().equalsIgnoreCase(interestName)) {
            interestName = "ZA News";
        } else {
            interestName = "" + interestName.charAt(0) + interestName.substring(1).toLowerCase();
        }

        InterestViewHolder interestHolder = (InterestViewHolder)holder;
        // RecyclerView reuses holders, so the position and flag the click listener relies on are
        // reset from adapter state on every bind.
        interestHolder.position = position;
        interestHolder.selected = selected[position];
        if (update) {
            interestHolder.icon.setImageResource(resId);
        } else {
            // Outside update mode the icon is wrapped and tinted black, and the label is set black
            // again for reused holders.
            Drawable drawable = DrawableCompat.wrap(interestHolder.itemView.getResources().getDrawable(resId));
            DrawableCompat.setTint(drawable, Color.BLACK);

            interestHolder.icon.setImageDrawable(drawable);
            interestHolder.label.setTextColor(interestHolder.itemView.getResources().getColor(R.color.black));
        }

        interestHolder.label.setText(interestName);

        // The colour filter set here overrides any tint, white when selected and black otherwise,
        // and setSelected updates the row's selected view state.
        if (interestHolder.selected) {
            interestHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN);
            interestHolder.itemView.setSelected(true);
        } else {
            interestHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.black),
                    PorterDuff.Mode.SRC_IN);
            interestHolder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    /**
     * Holds the row views together with the bound position and selection flag, which the click
     * listener reads and updates.
     */
    public class InterestViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView icon;
        public TextView label;

        public int position;
        public boolean selected;

        public InterestViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            icon = itemView.findViewById(ViewIds.interest_image);
            label = itemView.findViewById(ViewIds.interest_name);

            // bind the interest filter, if it is the current selection update the color and
            // set the state of the filter
            this.itemView.setOnClickListener(b -> {
                // Toggles the holder's copy and writes it into the adapter's array at the bound
                // position, keeping both in step.
                selected = !selected;
                getSelected(InterestAdapter.this)[position] = selected;

                // Outside update mode, every tap saves the full current selection through the
                // injected ApiService.
                if (!InterestAdapter.isUpdate(InterestAdapter.this)) {
                    ApiService apiService = store;
                    List<Interest> selectedInterests = InterestAdapter.this.collectSelectedInterests();
                    apiService.saveInterests(selectedInterests);
                }

                // Runs on every tap, before the row is recoloured.
                InterestAdapter.getCallback(InterestAdapter.this).refresh();

                // Recolours only this row directly, without notifying the adapter, using the same
                // white and black scheme as binding.
                if (selected) {
                    Logger.logInfo(this, "InterestHolder@enabling " + label);
                    itemView.setSelected(true);
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.white),
                            PorterDuff.Mode.SRC_IN);
                } else {
                    Logger.logInfo(this, "InterestHolder@disabling " + label);
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.black),
                            PorterDuff.Mode.SRC_IN);
                    itemView.setSelected(false);
                }
            });
        }
    }
}
