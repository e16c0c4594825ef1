/*
 * Delayed task that enables the show-more view of the top-apps footer and only then attaches a
 * handler that asks the hosting TopAppsActivity for its next ad, so earlier taps are ignored.
 */
package app.adapters;

import android.view.View;

import lanvora.base.activities.TopAppsActivity;

public class EnableShowMoreRunnable implements Runnable {

    public final TopAppsAdapter.TopAppsButtonsViewHolder holder;

    // Constructor
    public EnableShowMoreRunnable(TopAppsAdapter.TopAppsButtonsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.showMoreView.setEnabled(true);
        holder.showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((TopAppsActivity) holder.adapter.activity).showNextAd();
            }
        });
    }
}
