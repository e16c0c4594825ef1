/*
 * Dialog button handler that closes the dialog that raised the click, whatever the button index,
 * without calling the held main activity.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.MainActivity;

/**
 * Dismiss the dialog click listener.
 */
public class MainActivityDismissListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
