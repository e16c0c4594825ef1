/*
 * Dialog click handler that calls startPhoneVerification on the held main activity for any button,
 * ignoring the dialog and index arguments.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.MainActivity;

/**
 * Dialog: Verify phone click listener.
 */
public class MainActivityActionListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startPhoneVerification();
    }

}
