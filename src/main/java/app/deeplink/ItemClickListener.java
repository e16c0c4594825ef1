/*
 * Handles a tap in an email-account list dialog whose callback must be a LogInDialog. Any row but
 * the last fills the email field with that adapter item, the last row passes null, and the dialog
 * closes either way.
 */
package app.deeplink;

import android.content.DialogInterface;

import java.util.List;

import app.adapters.EmailAccountAdapter;
import app.dialogs.LogInDialog;
import app.listeners2.ConnectionListener;

public final class ItemClickListener implements DialogInterface.OnClickListener {

    public final EmailAccountAdapter adapter;

    public final ConnectionListener callback;

    public final List items;

    public ItemClickListener(List items, ConnectionListener callback, EmailAccountAdapter adapter) {
        this.items = items;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, with 3 items, positions 0 and 1 pick an account and position 2 passes null.
        if (which < (items.size() - 1)) {
            ((LogInDialog) callback).fillEmail(adapter.getItem(which));
            dialog.dismiss();
        } else {
            ((LogInDialog) callback).fillEmail(null);
            dialog.dismiss();
        }
    }
}
