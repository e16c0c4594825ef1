/*
 * Dialog button handler that just dismisses its dialog; the click leaves the held main activity
 * untouched.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.MainActivity;

public class MainActivityCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
