/*
 * Validates the email typed into the verification dialog and acts on it. If the address equals the
 * saved one, a verification request is posted with request ID 14. Otherwise the new address is
 * sent through MainActivity.updateEmail. Both paths run the same checks: empty or malformed input
 * shows a themed error and keeps the dialog open.
 */
package app.listeners;

import android.view.View;

import app.R;
import app.api.ResponseCallback;
import app.deeplink.ContextUtils;
import app.dialogs.EmailVerificationDialog;

import lanvora.base.activities.MainActivity;
import lanvora.sdk.utils.Prefs;

/**
 * Dialog: On email save/change click listener.
 */
public class EmailSaveClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final EmailVerificationDialog input;

    public EmailSaveClickListener(MainActivity activity, EmailVerificationDialog input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {

        // An unchanged address takes the verification path; a different one takes the update path.
        if (input.getEmail2().equals(Prefs.getInstance().getEmail())) {

            // On this path the empty check can only trigger when the stored email is itself empty.
            if (input.getEmail2().isEmpty()) {
                input.showEmailError(ContextUtils.getThemeResourceId(activity, R.attr.messageEmptyEmailError));
            } else if (!ContextUtils.isValidEmail(input.getEmail2())) {
                input.showEmailError(ContextUtils.getThemeResourceId(activity, R.attr.messageInvalidEmailError));
            } else {
                // Clears any earlier error and the space reserved for it on the input layout.
                input.emailLayout.setError(null);
                input.emailLayout.setErrorEnabled(false);
                // The loading indicator goes up before the request is queued, and the dialog is
                // dismissed straight after queuing rather than when the response arrives.
                activity.showLoading();
                BaseActivity baseActivity = activity;
                baseActivity.messagesManager.api.postEvr().enqueue(new ResponseCallback<>(baseActivity, 14));
                input.dismiss();
            }

        } else {

            if (input.getEmail2().isEmpty()) {
                input.showEmailError(ContextUtils.getThemeResourceId(activity, R.attr.messageEmptyEmailError));
            } else if (!ContextUtils.isValidEmail(input.getEmail2())) {
                input.showEmailError(ContextUtils.getThemeResourceId(activity, R.attr.messageInvalidEmailError));
            } else {
                input.emailLayout.setError(null);
                input.emailLayout.setErrorEnabled(false);
                activity.showLoading();
                // The update goes through a static helper that is given the activity, and the
                // dialog is dismissed as soon as the call returns.
                MainActivity.updateEmail(activity, input.getEmail2());
                input.dismiss();
            }

        }

    }
    
}
