/*
 * Drives the main screen's menu and side drawer by casting its view to MainActivity each time.
 * onMenuItemClicked branches on the activity's lastClickedId, so that field must be set before the
 * call. Matching ids open an email-verification dialog, start phone verification, ask to confirm a
 * phone change, or open promotions, help or settings when the matching feature switch allows.
 * refreshAccountInfo reads account data from Prefs and writes it into the side-menu views, with a
 * default for each value whose read throws.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.R;
import app.core2.SdkPreferences;
import app.deeplink.ContextUtils;
import app.deeplink.DialogUtils;
import app.dialogs.EmailVerificationDialog;
import app.listeners.EmailSaveClickListener;
import app.listeners.MainActivityAcceptListener;
import app.listeners.MainActivityCancelListener;
import app.ui.contract.MainView;

import lanvora.base.activities.HelpActivity;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.PromotionsActivity;
import lanvora.base.activities.SettingsActivity;
import lanvora.sdk.utils.Prefs;

public class MainPresenter {

    public MainView view;

    public MainPresenter(MainView view) {
        this.view = view;
    }

    public void onMenuItemClicked() {
        // Each id check is a separate if rather than else-if. Distinct R.id names have distinct
        // values, so only the block matching lastClickedId runs.
        if (((MainActivity) this.view).lastClickedId == R.id.verify_email
            || ((MainActivity) this.view).lastClickedId == R.id.side_menu_verify_email) {
            MainActivity activity = (MainActivity) this.view;
            // Theme attributes are resolved to resource ids, so the title, message and button text
            // follow the activity's theme. The dialog gets these ids, not the strings, through its
            // argument bundle.
            int title = ContextUtils.getThemeResourceId(activity, R.attr.messageVerifyEmailTitle);
            int message = ContextUtils.getThemeResourceId(activity, R.attr.messageVerifyEmailMessage);
            int positive = ContextUtils.getThemeResourceId(activity, R.attr.messageContinue);
            EmailVerificationDialog dialog = new EmailVerificationDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("bundle-title", title);
            bundle.putInt("bundle-message", message);
            bundle.putInt("bundle-positive", positive);
            dialog.setArguments(bundle);
            dialog.positiveListener = new EmailSaveClickListener(activity, dialog);
            dialog.show(activity.getSupportFragmentManager(), EmailVerificationDialog.TAG2);
        }

        if (((MainActivity) this.view).lastClickedId == R.id.verify_phone
            || ((MainActivity) this.view).lastClickedId == R.id.side_menu_verify_phone) {
            ((MainActivity) this.view).startPhoneVerification();
        }

        // Only the side-menu edit entry asks for confirmation. Yes and no go to
        // MainActivityAcceptListener and MainActivityCancelListener, each built with the activity.
        if (((MainActivity) this.view).lastClickedId == R.id.side_menu_edit_phone) {
            MainActivity activity = (MainActivity) this.view;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, ContextUtils.getThemeResourceId(activity, R.attr.dialogTheme));
            builder.setMessage(R.string.phone_change_confirmation);
            builder.setTitle(R.string.phone_change_title);
            builder.setPositiveButton(R.string.yes, new MainActivityAcceptListener(activity));
            builder.setNegativeButton(R.string.no, new MainActivityCancelListener(activity));
            builder.show();
        }

        // Indexes into the menu feature switches: 11 promotions, 12 help, 16 settings
        if (((MainActivity) this.view).lastClickedId == R.id.menu_promotions) {
            // getSwitches() must return at least 17 entries because index 16 is read for settings.
            // A false switch shows the option-not-available dialog instead of opening the screen.
            if (!(((MainActivity) this.view).getSwitches()[11])) {
                DialogUtils.showOptionNotAvailableDialog((MainActivity) this.view);
            } else {
                MainActivity activity = (MainActivity) this.view;
                activity.startActivity(new Intent(activity, PromotionsActivity.class));
            }
        }

        if (((MainActivity) this.view).lastClickedId == R.id.menu_help) {
            if (!(((MainActivity) this.view).getSwitches()[12])) {
                DialogUtils.showOptionNotAvailableDialog((MainActivity) this.view);
            } else {
                MainActivity activity = (MainActivity) this.view;
                activity.startActivity(new Intent(activity, HelpActivity.class));
            }
        }

        if (((MainActivity) this.view).lastClickedId == R.id.menu_settings) {
            if (!(((MainActivity) this.view).getSwitches()[16])) {
                DialogUtils.showOptionNotAvailableDialog((MainActivity) this.view);
            } else {
                MainActivity activity = (MainActivity) this.view;
                // Settings is started for a result with request code 1001, unlike promotions and
                // help, so the activity's result handling must match that code.
                activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 1001);
            }
        }

    }

    /**
     * Each Prefs read sits in its own try block, so a failure affects only that value and leaves
     * the default set before it.
     */
    public void refreshAccountInfo() {
        // These are the fallbacks for failed reads: an empty operator and both flags true. A
        // failed verification read therefore hides the verify entries rather than showing them.
        String operator = "";
        boolean isPhoneVerified = true;
        boolean isEmailVerified = true;
        try {
            isEmailVerified = Prefs.getInstance().isEmailVerified();
        } catch (Exception e) {
        }
        MainActivity activity = (MainActivity) this.view;
        // The "qlixar" flavor hides verify-email whatever the flag says. Otherwise the entry shows
        // only when the email is unverified, with the activity as its click listener.
        if (SdkPreferences.instance.getFlavor().equals("qlixar")) {
            activity.sideMenuVerifyEmail.setVisibility(View.GONE);
        } else if (isEmailVerified) {
            activity.sideMenuVerifyEmail.setVisibility(View.GONE);
        } else {
            activity.sideMenuVerifyEmail.setVisibility(View.VISIBLE);
            activity.sideMenuVerifyEmail.setOnClickListener(activity);
        }

        String email = "";
        try {
            email = Prefs.getInstance().getEmail();
        } catch (Exception e) {
        }
        // Emails longer than 23 characters are cut to their first 23 plus "...", so a 30-character
        // address shows as 26 characters. Addresses of 23 or fewer show unchanged.
        String shownEmail = email.length() > 23 ? email.substring(0, 23) + "..." : email;
        activity.sideMenuEmail.setText(shownEmail);

        try {
            isPhoneVerified = Prefs.getInstance().isVerified();
        } catch (Exception e) {

        }
        // The edit-phone entry is hidden in both branches, so this method never shows it; only
        // verify-phone toggles.
        if (isPhoneVerified) {
            activity.sideMenuVerifyPhone.setVisibility(View.GONE);
            activity.sideMenuEditPhone.setVisibility(View.GONE);
        } else {
            activity.sideMenuVerifyPhone.setVisibility(View.VISIBLE);
            activity.sideMenuVerifyPhone.setOnClickListener(activity);
            activity.sideMenuEditPhone.setVisibility(View.GONE);
        }

        TextView phoneView = activity.sideMenuPhone;
        String number = "";
        try {
            // A null or empty stored number falls back to the theme's phone-number placeholder
            // string. If any call throws, the text stays empty.
            number = Prefs.getInstance().getPhoneNumber() != null && !Prefs.getInstance().getPhoneNumber().equals("")
                    ? Prefs.getInstance().getPhoneNumber()
                    : activity.getString(ContextUtils.getThemeResourceId(activity, R.attr.messagePhoneNumber));
        } catch (Exception e) {
        }
        phoneView.setText(number);

        TextView operatorView = activity.sideMenuOperator;
        try {
            // With no operator name read, the operator view is set to the empty default.
            operator = Prefs.getInstance().getOperatorName();
        } catch (Exception e) {
        }
        operatorView.setText(operator);
    }
}
