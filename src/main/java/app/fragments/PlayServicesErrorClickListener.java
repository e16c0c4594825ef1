/*
 * Dialog button listener that asks Google Play services, through GoogleApiAvailability, to make
 * itself available on the activity of the EarnFragment it was given; which button was clicked is
 * not checked.
 */
package app.fragments;

import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesErrorClickListener implements DialogInterface.OnClickListener {
    public final EarnFragment fragment;

    public PlayServicesErrorClickListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(fragment.getActivity());
    }
}
