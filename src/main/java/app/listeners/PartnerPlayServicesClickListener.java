/*
 * Dialog button handler that asks Google Play services to make itself available on the partner
 * activity, which may prompt an install or update, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

import lanvora.base.activities.PartnerActivity;

/**
 * TapJoy: Show play services dialog click listener.
 */
public class PartnerPlayServicesClickListener implements DialogInterface.OnClickListener {

    public final PartnerActivity activity;

    public PartnerPlayServicesClickListener(PartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
    }
}
