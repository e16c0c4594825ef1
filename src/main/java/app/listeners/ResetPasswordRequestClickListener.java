/*
 * Dialog button handler that asks for the accounts permission through the reset-password
 * activity's static helper, passing the held activity; the button index plays no part.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.ResetPasswordRequestActivity;

public class ResetPasswordRequestClickListener implements DialogInterface.OnClickListener {

    public final ResetPasswordRequestActivity activity;

    public ResetPasswordRequestClickListener(ResetPasswordRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ResetPasswordRequestActivity.requestAccountsPermission(activity);
    }

}
