/*
 * Records the verify-email view as the last clicked item, then runs the email verifier's menu
 * handler, so the handler runs with lastClickedId already set.
 */
package app.listeners;

import android.view.View;

import app.R;

import lanvora.base.activities.MainActivity;

/**
 * Unverified email click listener.
 */
public class VerifyEmailClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public VerifyEmailClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lastClickedId = R.id.verify_email;
        activity.emailVerifier.onMenuItemClicked();
    }
}
