/*
 * Shows a statement history as rows in which each month label is followed by that month's entries,
 * plus one final button row that loads the next page. The constructor flattens items into rows,
 * mixing upper-cased month Strings with StatementItemV2 objects; getItemViewType tells them apart
 * (1 header, 2 entry) and gives the extra last position type 3. The loading and hasMore flags, set
 * from outside such as by LoadMoreClickListener, decide what the button row shows.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.deeplink.ContextUtils;
import app.listeners2.AdListener;
import app.network.Logger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lanvora.sdk.protobuf.StatementItemV2;
import lanvora.sdk.utils.Prefs;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<StatementItemV2> items;
    /**
     * Flattened display list of String headers and StatementItemV2 entries in item order; it has
     * one element fewer than getItemCount because the button row has no element here.
     */
    public List<Object> rows;
    /**
     * LoadMoreClickListener casts this to HistoryFragment, so it must hold one before the button
     * is tapped.
     */
    public AdListener fragment;
    /**
     * loading is checked before hasMore when the button row is bound.
     */
    public boolean hasMore, loading;

    // Constructor
    public HistoryAdapter(Context context, List<StatementItemV2> resultsDTOs) {
        this.context = context;
        this.items = resultsDTOs;
        rows = new ArrayList<Object>();
        // A header is added only the first time a month label appears anywhere in rows, so months
        // A, B, A give rows A, item1, B, item2, item3, with the third item under B's header.
        for(StatementItemV2 item : items) {
            if(!rows.contains(formatMonthYear(item.getCreatedAt()).toUpperCase())) {
                rows.add(formatMonthYear(item.getCreatedAt()).toUpperCase());
                rows.add(item);
            } else {
                rows.add(item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int viewType) {
        // These codes must match getItemViewType; any other code returns null.
        if (viewType == 2) {
            return new EntryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false));
        }
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_header, viewGroup, false));
        }
        if(viewType == 3) {
            return new LoadMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_button, viewGroup, false));
        }
        return null;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders are reused, so every branch sets all text and colors on each bind rather than
        // relying on defaults.
        if(getItemViewType(position) == 1) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.label.setText((String) viewHolder.adapter.rows.get(position));
        } else if(getItemViewType(position) == 2) {
            EntryViewHolder viewHolder = (EntryViewHolder) holder;
            try {

                StatementItemV2 item = (StatementItemV2) viewHolder.adapter.rows.get(position);

                // Type 352 shows the amount in colorPrimary with no sign; type 402 splits on sign;
                // every other type gets a plus and the grey theme color.
                if (item.getType() == 352L) {
                    DecimalFormat decimalFormat = Prefs.getInstance().getCurrencyFormat();
                    String formattedAmount = decimalFormat.format(item.getAmount());

                    viewHolder.amountView.setText(formattedAmount);
                    viewHolder.amountView.setTextColor(viewHolder.adapter.context.getResources().getColor(R.color.colorPrimary));
                    viewHolder.titleView.setTextColor(viewHolder.adapter.context.getResources().getColor(R.color.colorPrimary));

                } else if (item.getType() == 402L) {
                    // Zero is not negative here, so amount 0 on a type-402 entry is shown as "+"
                    // plus the formatted zero in grey, while -5 gets the warn color and no added
                    // prefix.
                    if (item.getAmount() < 0) {
                        DecimalFormat decimalFormat = Prefs.getInstance().getCurrencyFormat();
                        String formattedAmount = decimalFormat.format(item.getAmount());
                        viewHolder.amountView.setText(formattedAmount);
                        viewHolder.amountView.setTextColor(viewHolder.adapter.context.getResources().getColor(ContextUtils.getThemeResourceId(viewHolder.adapter.context, R.attr.itemHistoryWarn)));
                        viewHolder.titleView.setTextColor(viewHolder.adapter.context.getResources().getColor(ContextUtils.getThemeResourceId(viewHolder.adapter.context, R.attr.itemHistoryWarn)));
                    } else {
                        DecimalFormat decimalFormat = Prefs.getInstance().getCurrencyFormat();
                        String formattedAmount = decimalFormat.format(item.getAmount());



                        viewHolder.amountView.setText("+"+formattedAmount);
                        viewHolder.amountView.setTextColor(viewHolder.adapter.context.getResources().getColor(ContextUtils.getThemeResourceId(viewHolder.adapter.context, R.attr.itemHistoryGrey)));
                        viewHolder.titleView.setTextColor(viewHolder.adapter.context.getResources().getColor(ContextUtils.getThemeResourceId(viewHolder.adapter.context, R.attr.itemHistoryGrey)));
                    }


                } else {
                    DecimalFormat decimalFormat = Prefs.getInstance().getCurrencyFormat();
                    String formattedAmount = decimalFormat.format(item.getAmount());

                    viewHolder.amountView.setText("+"+formattedAmount);
                    viewHolder.amountView.setTextColor(viewHolder.adapter.context.getResources().getColor(ContextUtils.getThemeResourceId(viewHolder.adapter.context, R.attr.itemHistoryGrey)));
                    viewHolder.titleView.setTextColor(viewHolder.adapter.context.getResources().getColor(ContextUtils.getThemeResourceId(viewHolder.adapter.context, R.attr.itemHistoryGrey)));

                }



                viewHolder.titleView.setText(item.getTitle());
                viewHolder.descriptionView.setText(item.getDescription());

                // The running total uses the same currency format but no sign prefix or color
                // change.
                DecimalFormat decimalFormat = Prefs.getInstance().getCurrencyFormat();
                String formattedAmount = decimalFormat.format(item.getRunningTotal());
                viewHolder.runningTotalView.setText(formattedAmount);

            } catch (NullPointerException ex) {
                // A null anywhere in binding is logged instead of crashing the list; views set
                // before the failure keep their new values and the rest keep whatever the reused
                // holder showed.
                Logger.logErrorWithException(viewHolder, "Failed to update position " + position, ex);
            }
        } else {
            LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
            // A pending request shows a disabled loading label even if more pages exist.
            if(viewHolder.adapter.loading) {
                viewHolder.button.setEnabled(false);
                viewHolder.button.setText(R.string.loading);
            } else if(viewHolder.adapter.hasMore) {
                viewHolder.button.setText(R.string.load_more);
                viewHolder.button.setEnabled(true);
                // A new listener replaces the previous one on each bind, so only one request
                // starts per tap.
                viewHolder.button.setOnClickListener(new LoadMoreClickListener(viewHolder));
            } else {
                viewHolder.button.setEnabled(false);
                viewHolder.button.setText(R.string.end_of_history);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than rows for the button row, so an empty history still shows that row.
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past rows is the button row; every other position is typed by its
        // element's class.
        if(position == rows.size()) {
            return 3;
        } else if(rows.get(position) instanceof String) {
            return 1;
        }
        return 2;
    }

    /**
     * Turns a seconds timestamp into an uppercase-ready label of full month name and year in the
     * default locale.
     */
    public final String formatMonthYear(long dateInSeconds) {
        String pattern = "MMMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Date takes milliseconds, hence the factor of 1000.
        Date date = new Date(dateInSeconds * 1000);
        return sdf.format(date);
    }

    // Content ViewHolder
    public class EntryViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, also reached from the separate listener classes
        final HistoryAdapter adapter = HistoryAdapter.this;
        public TextView titleView;
        public TextView amountView;
        public TextView descriptionView;
        public TextView runningTotalView;
        public EntryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.history_title);
            amountView = itemView.findViewById(R.id.history_amount);
            descriptionView = itemView.findViewById(R.id.history_description);
            runningTotalView = itemView.findViewById(R.id.history_running);
        }
    }

    // Header ViewHolder
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, also reached from the separate listener classes
        final HistoryAdapter adapter = HistoryAdapter.this;

        public TextView label;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root must itself be a TextView or this cast throws.
            label = (TextView) itemView;
        }

    }

    // Load More ViewHolder
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, also reached from the separate listener classes
        final HistoryAdapter adapter = HistoryAdapter.this;
        public Button button;
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // The button layout's root must itself be a Button or this cast throws.
            this.button = (Button) itemView;
        }
    }
}
