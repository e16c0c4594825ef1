/*
 * Dialog button handler for the invite screen: any click, whichever button index arrives, just
 * dismisses the dialog that raised it.
 */
package app.listeners;

import android.content.DialogInterface;

import lanvora.base.activities.InviteActivity;

/**
 * Invite: Dismiss dialog click listener.
 */
public class InviteDismissListener implements DialogInterface.OnClickListener {

    public final InviteActivity activity;

    public InviteDismissListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
