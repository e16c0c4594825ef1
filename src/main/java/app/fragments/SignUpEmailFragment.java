/*
 * Sign-up page for an email address and a password entered twice. Tapping the empty email field
 * opens an account picker if GET_ACCOUNTS is granted. Otherwise it shows a rationale dialog whose
 * button requests the permission with code 1, and onRequestPermissionsResult then opens the picker
 * or lets the user type. The picker lists device account emails plus a final "enter another"
 * entry. Both password fields start masked, and each checkbox toggles its field between visible
 * and masked while keeping the cursor. onPageChanged and onReset switch between the error and
 * normal look.
 */
package app.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.adapters.EmailAccountAdapter;
import app.deeplink.ContextUtils;
import app.listeners2.PageListener;
import app.network.Logger;

public class SignUpEmailFragment extends Fragment implements PageListener {

    public EditText emailField;
    public EditText passwordField;
    public EditText repeatPasswordField;
    public CheckBox repeatPasswordVisibilityCheck;
    public CheckBox passwordVisibilityCheck;
    public TextView errorView;

    public View rootView;

    /**
     * Set only when an address is picked from the list; typed text is not copied here, so it can
     * differ from emailField.
     */
    public String selectedEmail;

    @Override
    public void onReset() {
        // Needs onViewCreated to have run, since rootView and errorView are bound there.
        rootView.setBackgroundResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp3Background));
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageChanged(int errorText) {
        rootView.setBackgroundResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp3BackgroundError));
        // errorText is a string resource id, not literal text.
        errorView.setText(errorText);
        errorView.setVisibility(View.VISIBLE);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_3, container, false);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // Code 1 is the request code passed by requestAccountsPermission; other codes are ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showEmailPicker();
                    Logger.logDebugWithTag(SignUpEmailFragment.class.getSimpleName(), "Permission granted");
                } else {
                    // Permission denied: let the user type the address instead of picking it.
                    emailField.setFocusable(true);
                    // Removing the click listener stops taps from reopening the rationale or
                    // picker, so the field acts as a plain text input.
                    emailField.setOnClickListener(null);
                    Logger.logDebugWithTag(SignUpEmailFragment.class.getSimpleName(), "Permission denied");
                }
                return;
            }
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        errorView = (TextView) view.findViewById(R.id.sign_up_3_error);

        // EMAILS
        emailField = (EditText) view.findViewById(R.id.sign_up_3_email);
        emailField.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The picker is offered only while the field is empty after trimming; a filled
                // field is left for editing.
                if (emailField.getText().toString().trim().equals("")) {
                    if (ContextUtils.hasPermission(getActivity(),
                        Manifest.permission.GET_ACCOUNTS)) {
                        showEmailPicker();
                    } else {
                        showPermissionRationale();
                    }
                }
            }
        });

        // PASSWORD
        passwordField = (EditText) view.findViewById(R.id.sign_up_3_password);
        // Starts masked; setting a password input type switches the TextView to a monospace
        // typeface, so DEFAULT is set again right after.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTypeface(Typeface.DEFAULT);

        // REPEAT PASSWORD
        repeatPasswordField = (EditText) view.findViewById(R.id.sign_up_3_repeat_password);
        repeatPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        repeatPasswordField.setTypeface(Typeface.DEFAULT);

        // VISIBILITY
        passwordVisibilityCheck = (CheckBox) view.findViewById(R.id.sign_up_3_password_visibility);
        passwordVisibilityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The cursor position is saved before the input type change and restored
                // afterwards, so toggling visibility keeps the cursor where it was.
                int writePosition = passwordField.getSelectionEnd();
                if (checked) {
                    // The visible-password variation shows the characters; clearing it in the else
                    // branch masks them again.
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordField.setTypeface(Typeface.DEFAULT);
                passwordField.setSelection(writePosition);
            }
        });

        // REPEAT PASSWORD VISIBILITY
        repeatPasswordVisibilityCheck = (CheckBox) view.findViewById(R.id.sign_up_3_repeat_password_visibility);
        repeatPasswordVisibilityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Same visibility toggle and cursor restore as for passwordField, applied to the
                // repeat field.
                int writePosition = repeatPasswordField.getSelectionEnd();
                if (checked) {
                    repeatPasswordField.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    repeatPasswordField.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                repeatPasswordField.setTypeface(Typeface.DEFAULT);
                repeatPasswordField.setSelection(writePosition);
            }
        });

    }

    public final void requestAccountsPermission() {
        // Does nothing if the permission is already granted; otherwise the result comes back to
        // onRequestPermissionsResult under code 1.
        if (ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.GET_ACCOUNTS)
            != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                    new String[]{Manifest.permission.GET_ACCOUNTS}, 1);
        }
    }

    public final void showEmailPicker() {

        androidx.appcompat.app.AlertDialog.Builder builder =
        new androidx.appcompat.app.AlertDialog.Builder(getActivity(), ContextUtils.getThemeResourceId(
            getActivity(), R.attr.dialogTheme));
        builder.setTitle(getString(R.string.email));
        // The cast on the next line requires getAccountEmails to return an ArrayList; any other
        // List type throws ClassCastException before the dialog is built.
        final List<String> emailAccounts = ContextUtils.getAccountEmails(getActivity());
        ((ArrayList<String>) emailAccounts).add(getString(R.string.enter_another_email));
        final EmailAccountAdapter emailAccountAdapter = new EmailAccountAdapter(getActivity(), R.layout.item_email, emailAccounts);
        builder.setAdapter(emailAccountAdapter, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int position) {
                // The last position is the "enter another email" entry. With two accounts the list
                // size is 3, so positions 0 and 1 fill the field and position 2 takes the else
                // branch.
                if (position < emailAccounts.size() - 1) {
                    selectedEmail = emailAccountAdapter.getItem(position);
                    emailField.setText(selectedEmail);
                    // Puts the cursor after the inserted address.
                    emailField.setSelection(selectedEmail.length());
                    dialogInterface.dismiss();
                } else {
                    // Choosing "enter another" removes the listener so tapping the empty field no
                    // longer reopens the picker and the user can type.
                    emailField.setOnClickListener(null);
                    dialogInterface.dismiss();
                }
            }
        });

        builder.show();
    }

    public final void showPermissionRationale() {
        androidx.appcompat.app.AlertDialog.Builder builder =
            new androidx.appcompat.app.AlertDialog.Builder(getActivity(), ContextUtils.getThemeResourceId(
                getActivity(), R.attr.dialogTheme));

        builder.setTitle(R.string.choose_email);
        builder.setMessage(R.string.dialog_permission_contacts);
        // The positive button only requests the permission; the picker appears later from the
        // permission result.
        builder.setPositiveButton(R.string.navigation_next,
            new DialogInterface.OnClickListener() {
                @Override public void onClick(
                    DialogInterface dialogInterface,
                    int i) {
                    requestAccountsPermission();
                }
            });
        builder.show();
    }

}
