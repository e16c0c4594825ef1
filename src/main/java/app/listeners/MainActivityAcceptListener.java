/*
 * Dialog button handler that starts phone verification on the held main activity, whichever button
 * index is reported.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.MainActivity;

public class MainActivityAcceptListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityAcceptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startPhoneVerification();
    }
}
