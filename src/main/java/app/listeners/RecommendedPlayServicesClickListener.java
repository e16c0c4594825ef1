/*
 * Dialog button handler that asks Google Play services to make itself available on the recommended
 * activity, which may prompt an install or update, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

import lanvora.base.activities.RecommendedActivity;

public class RecommendedPlayServicesClickListener implements DialogInterface.OnClickListener {

    public final RecommendedActivity activity;

    public RecommendedPlayServicesClickListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
    }
}
