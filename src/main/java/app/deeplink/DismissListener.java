/*
 * A reusable dialog click listener that dismisses on any button.
 */
package app.deeplink;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
