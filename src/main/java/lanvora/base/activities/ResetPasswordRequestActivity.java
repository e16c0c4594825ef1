/*
 * Collects an email address and, when send is tapped, sends a forgot-password request for it
 * tagged 10. Tapping the email field shows a chooser of the device's account emails if
 * GET_ACCOUNTS is held. Otherwise it shows a rationale dialog whose positive button is handled by
 * a separate listener. For request code 1, onRequestPermissionsResult either opens the chooser or
 * leaves the field for manual typing. The chooser always ends with an extra entry for entering
 * another email.
 */
package lanvora.base.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.api.ResponseCallback;
import app.network.Logger;
import app.R;
import app.adapters.EmailAccountAdapter;
import app.deeplink.ContextUtils;
import app.listeners.BaseActivity;
import app.listeners.ResetPasswordRequestClickListener;

import lanvora.sdk.protobuf.ForgotPasswordRequest;

public class ResetPasswordRequestActivity extends BaseActivity {

    public EditText emailField;

    /**
     * Set only when an account email is picked from the chooser; the send button reads the field
     * text, not this value.
     */
    public String selectedEmail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        emailField = findViewById(R.id.reset_password_request_email);
        emailField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is checked on each tap, so a permission granted later takes
                // effect without restarting the screen.
                if (ContextUtils.hasPermission(ResetPasswordRequestActivity.this, Manifest.permission.GET_ACCOUNTS))
                    openEmailChooser(ResetPasswordRequestActivity.this);
                else
                    showPermissionRationale(ResetPasswordRequestActivity.this);
            }
        });

        findViewById(R.id.send_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetPasswordRequestActivity activity = ResetPasswordRequestActivity.this;
                // The field text is sent as it stands, including text typed by hand.
                activity.email = activity.emailField.getText().toString();
                activity.messagesManager.api.forgotPassword(ForgotPasswordRequest.newBuilder().setEmail(activity.email).build())
                        .enqueue(new ResponseCallback<>(activity, 10));
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password_request;
    }

    public static void openEmailChooser(ResetPasswordRequestActivity activity) {
        activity.showEmailDialog();
    }

    /**
     * Asks only when the permission is not yet granted, with request code 1, which
     * onRequestPermissionsResult matches.
     */
    public static void requestAccountsPermission(ResetPasswordRequestActivity activity) {
        if (activity.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
            activity.requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 1);
    }

    public final void showEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ContextUtils.getThemeResourceId(this, R.attr.dialogTheme));
        builder.setTitle(getString(R.string.email));

        final List<String> emails = ContextUtils.getAccountEmails(this);
        String otherEmail = getString(R.string.enter_another_email);
        ((ArrayList<String>) emails).add(otherEmail);
        final EmailAccountAdapter adapter = new EmailAccountAdapter(this, R.layout.item_email, emails);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Example: with two accounts the list has three items. Indices 0 and 1 fill the
                // field and move the cursor to its end. Index 2 removes the field's click
                // listener, so later taps just edit the text.
                if (i < emails.size() - 1) {
                    selectedEmail = (String) adapter.getItem(i);
                    emailField.setText(selectedEmail);
                    emailField.setSelection(selectedEmail.length());
                    dialogInterface.dismiss();
                } else {
                    emailField.setOnClickListener(null);
                    dialogInterface.dismiss();
                }
            }
        });

        builder.show();
    }

    public static void showPermissionRationale(ResetPasswordRequestActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ContextUtils.getThemeResourceId(activity, R.attr.dialogTheme));
        builder.setTitle(R.string.choose_email);
        builder.setMessage(R.string.dialog_permission_contacts);
        builder.setPositiveButton(R.string.navigation_next, new ResetPasswordRequestClickListener(activity));
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. A denial makes the field focusable and drops its click
        // listener so the address can be typed.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showEmailDialog();
                    Logger.logDebugWithTag(ResetPasswordRequestActivity.class.getSimpleName(), "Permission granted");

                } else {

                    emailField.setFocusable(true);
                    emailField.setOnClickListener(null);
                    Logger.logDebugWithTag(ResetPasswordRequestActivity.class.getSimpleName(), "Permission denied");
                }
        }
    }

}
