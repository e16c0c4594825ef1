/*
 * Dialog button handler that starts phone verification on the held main activity; the button index
 * passed in has no effect on what happens.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.MainActivity;

/**
 * Dialog: Verify phone button.
 */
public class MainActivityActionDialogListener implements DialogInterface.OnClickListener {
    
    public final MainActivity activity;
    
    public MainActivityActionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startPhoneVerification();
    }
    
}
