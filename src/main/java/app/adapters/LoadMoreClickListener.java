/*
 * Handles a tap on the history button row: asks the fragment's API for the statement page after
 * nextPageToken, with a ResponseCallback given the code 3, then marks the fragment's adapter as
 * loading.
 */
package app.adapters;

import android.view.View;

import app.api.ResponseCallback;
import app.fragments.HistoryFragment;

public class LoadMoreClickListener implements View.OnClickListener {

    public final HistoryAdapter.LoadMoreViewHolder holder;

    // Constructor
    public LoadMoreClickListener(HistoryAdapter.LoadMoreViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HistoryFragment fragment = (HistoryFragment) holder.adapter.fragment;
        fragment.presenter.api.getStatement(fragment.nextPageToken).enqueue(new ResponseCallback<>(fragment, 3));
        fragment.adapter.loading = true;
        // The last adapter position is the button row, so only it is rebound, now disabled with
        // the loading label.
        fragment.adapter.notifyItemChanged(fragment.adapter.getItemCount() - 1);

    }
}
