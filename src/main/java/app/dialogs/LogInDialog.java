/*
 * Collects an email and password and hands them to the hosting activity, which must implement
 * KeyValueListener. Taps on the email field and the login button both go to onClick, which checks
 * the clicked id. Tapping an empty email field either explains and requests the accounts
 * permission or opens a chooser of the device's account emails. Tapping login forwards the values
 * and closes the dialog. onRequestPermissionsResult opens the chooser when permission is granted,
 * or leaves the field for plain typing when it is denied.
 */
package app.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import app.R;
import app.adapters.EmailAccountAdapter;
import app.deeplink.ContextUtils;
import app.deeplink.ItemClickListener;
import app.listeners2.ConnectionListener;
import app.listeners2.KeyValueListener;
import app.network.Logger;
import app.presenter.WatchEarnPresenter;
import app.text.StringUtils;
import app.ui.contract.WatchEarnView;

/**
 * Shows dialog for users to log in. Listeners are set in the view.
 */
public class LogInDialog extends DialogFragment implements WatchEarnView, View.OnClickListener,
        ConnectionListener {

    public final static String TAG = LogInDialog.class.getSimpleName();
    public EditText email, password;
    public Button loginButton;
    public CheckBox passwordVisibility;
    public String emailAddress;
    public KeyValueListener listener;
    public WatchEarnPresenter presenter;
    /**
     * Id of the last view routed to onClick; onClick writes it and then reads it back through the
     * presenter's view.
     */
    public int clickedId;
    /**
     * Becomes true once the explanation has been shown or a permission answer arrived. After that,
     * a tap on the empty email field skips the explanation and opens the chooser directly.
     */
    public boolean permissionRequested = false;

    /**
     * Requests the accounts permission if it is not granted yet
     */
    public static void requestContactsPermission(LogInDialog dialog) {
        int permission = ContextCompat.checkSelfPermission(
                dialog.getActivity(), Manifest.permission.GET_ACCOUNTS);
        // When the permission is already granted, nothing is requested and no result callback
        // follows.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The request code must match the one checked in onRequestPermissionsResult. Because
            // the request goes through the fragment's requestPermissions, the answer arrives in
            // this fragment.
            dialog.requestPermissions(
                    new String[]{
                            Manifest.permission.GET_ACCOUNTS
                    },
                    13001);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (KeyValueListener) context;
    }

    @Override
    public void onClick(View view) {
        clickedId = view.getId();
        // Dialog state is read back through the presenter's view, cast to LogInDialog. The
        // presenter is created in onViewCreated, so this path needs the view to exist before any
        // tap.
        WatchEarnPresenter currentPresenter = presenter;
        LogInDialog clickedDialog = (LogInDialog) currentPresenter.view;
        // Only a tap on the email field while it is empty or all whitespace leads to the
        // permission path or the chooser; a filled field is left alone.
        if (clickedDialog.clickedId == R.id.dialog_log_in_email
                && clickedDialog.email.getText().toString().trim().equals("")) {
            LogInDialog permissionDialog = (LogInDialog) currentPresenter.view;
            // Explain the accounts permission once before asking for it
            if (!permissionDialog.permissionRequested && !ContextUtils.hasPermission(
                    permissionDialog.getActivity(), Manifest.permission.GET_ACCOUNTS)) {
                LogInDialog rationaleDialog = (LogInDialog) currentPresenter.view;
                // The explanation's single button runs PermissionRequestClickListener, which
                // triggers the system request. The flag is set right after showing it, so closing
                // the explanation without tapping still keeps it from appearing again.
                AlertDialog.Builder builder = new AlertDialog.Builder(rationaleDialog.getActivity(),
                        ContextUtils.getThemeResourceId(rationaleDialog.getActivity(), R.attr.dialogTheme));
                builder.setTitle(R.string.choose_email);
                builder.setMessage(R.string.dialog_permission_contacts);
                builder.setPositiveButton(R.string.navigation_next,
                        new PermissionRequestClickListener(rationaleDialog));
                builder.show();
                rationaleDialog.permissionRequested = true;
            } else {
                ((LogInDialog) currentPresenter.view).showEmailChooser();
            }
        }
        LogInDialog loginDialog = (LogInDialog) currentPresenter.view;
        // This check is separate from the email branch. The email goes through StringUtils.textOf
        // and the password is trimmed before both reach the host, and then the dialog closes.
        if (loginDialog.clickedId == R.id.dialog_log_in_button) {
            loginDialog.listener.onKeyValue(StringUtils.textOf(loginDialog.email),
                    loginDialog.password.getText().toString().trim());
            loginDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hides the default title and applies the correct style
        this.setStyle(DialogFragment.STYLE_NO_TITLE, ContextUtils.getThemeResourceId(
                getActivity(), R.attr.dialogTheme));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_log_in, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 13001) {
            // An empty grantResults array, which Android passes when the request is interrupted,
            // is handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showEmailChooser();
                Logger.logDebugWithTag(LogInDialog.class.getSimpleName(), "Permission granted");
                permissionRequested = true;
            } else {
                // On denial, the email field no longer opens the chooser on tap; it and the
                // password field become focusable for typing.
                email.setFocusable(true);
                email.setOnClickListener(null);
                password.setFocusable(true);
                Logger.logDebugWithTag(LogInDialog.class.getSimpleName(), "Permission denied");
                permissionRequested = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        email = (EditText) view.findViewById(R.id.dialog_log_in_email);
        email.setOnClickListener(this);

        password = (EditText) view.findViewById(R.id.dialog_log_in_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Keeps the default typeface when switching between hidden and visible password
        password.setTypeface(Typeface.DEFAULT);

        passwordVisibility = (CheckBox) view.findViewById(R.id.dialog_log_in_password_visibility);
        passwordVisibility.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Changing the input type can move the cursor, so its position is saved here and
                // restored after the type and typeface are reset.
                int cursorPosition = password.getSelectionEnd();
                if (isChecked) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setTypeface(Typeface.DEFAULT);
                password.setSelection(cursorPosition);
            }
        });

        loginButton = (Button) view.findViewById(R.id.dialog_log_in_button);
        loginButton.setOnClickListener(this);

        // The presenter is created last, after every field is bound, since onClick reaches the
        // fields through it.
        presenter = new WatchEarnPresenter(this);
    }

    /**
     * Fills the email address extracted from accounts on the device
     */
    public void fillEmail(String emailAddress) {
        // A null address removes the email field's click handler, so later taps no longer open the
        // chooser. Otherwise the text is filled in and the cursor placed after it.
        if (emailAddress == null) {
            email.setOnClickListener(null);
        } else {
            this.emailAddress = emailAddress;
            email.setText(this.emailAddress);
            email.setSelection(this.emailAddress.length());
        }
    }

    /**
     * Shows an alert dialog which allows choosing an email from a list
     */
    public void showEmailChooser() {
        Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
        builder.setTitle(context.getString(R.string.email));
        List<String> emails = ContextUtils.getAccountEmails(context);
        // If no account email is found, no chooser appears. Otherwise one extra entry for typing
        // another address is appended, so two accounts give three rows with that entry last.
        if (emails.size() != 0) {
            emails.add(context.getString(R.string.enter_another_email));
            EmailAccountAdapter adapter = new EmailAccountAdapter(context, R.layout.item_email, emails);
            builder.setAdapter(adapter, new ItemClickListener(emails, this, adapter));
            builder.show();
        }
    }
}
