/*
 * Re-enables the more and back buttons of the top-apps footer row, which binding left disabled,
 * and only then gives them click handlers, so taps before this task runs do nothing. More asks the
 * hosting TopAppsActivity for its next ad.
 */
package app.adapters;

import android.view.View;

import lanvora.base.activities.TopAppsActivity;

public class EnableButtonsRunnable implements Runnable {

    public final TopAppsAdapter.TopAppsButtonsViewHolder holder;

    // Constructor
    public EnableButtonsRunnable(TopAppsAdapter.TopAppsButtonsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        holder.moreButton.setEnabled(true);
        holder.backButton.setEnabled(true);

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((TopAppsActivity) holder.adapter.activity).showNextAd();
            }
        });

        // Lowering the activity adapter's page and calling notifyDataSetChanged makes
        // onBindViewHolder read appPages at that page; reaching page 0 swaps the footer back to
        // the single show-more view.
        holder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((TopAppsActivity) holder.adapter.activity).adapter.page--;
                ((TopAppsActivity) holder.adapter.activity).adapter.notifyDataSetChanged();
            }
        });
    }
}
