/*
 * Tracks pending request ids and dismisses one shared dialog when the last of them finishes.
 * createDialog must have run first, since dismissal is skipped while dialog is null or the
 * activity is finishing.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import app.R;

import java.util.HashSet;
import java.util.Set;

public class LoadingDialog {

    public Set<String> pendingRequests = new HashSet<>();
    public Dialog dialog;
    public Activity activity;

    public void finishRequest(String requestId) {
        pendingRequests.remove(requestId);

        if (pendingRequests.size() > 0) return;

        if (activity != null && !activity.isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public void createDialog(Activity activity) {
        this.activity = activity;

        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Non-cancelable, so neither the back key nor an outside touch can close it; only the
        // dismiss in finishRequest does.
        dialog.setCancelable(false);
    }

}
