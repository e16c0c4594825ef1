/*
 * Lets the user set a new password. onNewIntent takes the part of a VIEW intent's data after the
 * first '=' and stores it as the auth value in Prefs; onCreate runs it on the launch intent before
 * building the form. Saving compares the two password fields. When they match and the device is
 * online, it sends an update-password request tagged 9 through the messages manager's API.
 */
package lanvora.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.api.ResponseCallback;
import app.R;
import app.ui.contract.ProfileView;
import app.deeplink.ContextUtils;
import app.deeplink.DialogUtils;
import app.listeners.BaseActivity;
import app.presenter.ProfilePresenter;

import lanvora.sdk.protobuf.UpdatePasswordRequest;
import lanvora.sdk.utils.Prefs;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, ProfileView {

    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public Button saveButton;

    public ProfilePresenter presenter;
    public int clickedId;

    public boolean isOnline() {
        return Prefs.getInstance().isOnline();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Called directly so the launch intent's data is handled the same way as an intent
        // delivered later to a running instance.
        onNewIntent(getIntent());

        newPasswordField = findViewById(R.id.reset_password_1);
        // Both fields use the text-password input type, so typed characters are masked.
        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordField = findViewById(R.id.reset_password_2);
        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        saveButton = findViewById(R.id.reset_password_save);
        saveButton.setOnClickListener(this);

        presenter = new ProfilePresenter(this);


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        String token = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(action) && token != null) {
            // Keeps everything after the first '='. If there is no '=', indexOf returns -1 and the
            // whole string is kept. Example: "x?token=ab" gives "ab".
            token = token.substring(token.indexOf("=") + 1);
            Prefs.getInstance().setAuth(token);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }


    @Override
    public void onClick(View v) {
        clickedId = v.getId();
        ResetPasswordActivity activity = (ResetPasswordActivity) presenter.view;
        if (activity.clickedId == R.id.reset_password_save) {
            // Exact string comparison, so a trailing space in one field makes the fields differ.
            // On a mismatch a themed dialog is shown and nothing is sent.
            if (activity.newPasswordField.getText().toString()
                    .equals(((ResetPasswordActivity) presenter.view).confirmPasswordField.getText().toString())) {
                if (((ResetPasswordActivity) presenter.view).isOnline()) {
                    ResetPasswordActivity target = (ResetPasswordActivity) presenter.view;
                    String password = target.newPasswordField.getText().toString();
                    // The password is read from the first field; tag 9 identifies this request to
                    // the response callback.
                    target.messagesManager.api.updatePassword(UpdatePasswordRequest.newBuilder().setNewPassword(password).build())
                            .enqueue(new ResponseCallback<>(target, 9));
                } else {
                    ((ResetPasswordActivity) presenter.view).showOfflineError();
                }
            } else {
                ResetPasswordActivity target = (ResetPasswordActivity) presenter.view;
                DialogUtils.showMessageRes(target,
                        ContextUtils.getThemeResourceId(target, R.attr.messageNotMatchingPasswordsTitle),
                        ContextUtils.getThemeResourceId(target, R.attr.messageNotMatchingPasswordsMessage));
            }
        }
    }

}
