/*
 * Positive-button handler for the permission explanation in LogInDialog. Any tap, whatever the
 * which value, asks that dialog to request the accounts permission.
 */
package app.dialogs;

import android.content.DialogInterface;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    public final LogInDialog loginDialog;

    public PermissionRequestClickListener(LogInDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogInDialog.requestContactsPermission(loginDialog);
    }
}
