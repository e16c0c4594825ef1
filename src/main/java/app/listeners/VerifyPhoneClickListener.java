/*
 * Records the verify-phone view as the last clicked item, then runs the same email verifier menu
 * handler, which runs with lastClickedId already set to the phone entry.
 */
package app.listeners;

import android.view.View;

import app.R;

import lanvora.base.activities.MainActivity;

/**
 * Unverified phone click listener.
 */
public class VerifyPhoneClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public VerifyPhoneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lastClickedId = R.id.verify_phone;
        activity.emailVerifier.onMenuItemClicked();
    }
}
