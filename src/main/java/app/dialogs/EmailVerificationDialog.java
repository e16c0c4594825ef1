/*
 * Extends the alert dialog with an email field. It keeps the parent's argument handling and button
 * binding, swaps in a layout that also holds an email input, and prefills that input from stored
 * preferences. Callers can then read the entered text or show an error under the field.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import app.R;
import app.text.StringUtils;

import lanvora.sdk.utils.Prefs;

public class EmailVerificationDialog extends AlertMessageDialog {

    public static final String TAG2 = EmailVerificationDialog.class.getSimpleName();

    public EditText emailField;
    public TextInputLayout emailLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_verify_email, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated binds title, message and buttons first, so dialog_verify_email must
        // contain those dialog_lanvora views too.
        super.onViewCreated(view, savedInstanceState);
        emailLayout = (TextInputLayout) view.findViewById(R.id.dialog_verify_email_tl);
        // prefill the stored email
        emailField = (EditText) view.findViewById(R.id.dialog_verify_email);
        emailField.setText(Prefs.getInstance().getEmail());
        // The cursor goes to the end of the prefilled address, so typing appends to it.
        emailField.setSelection(Prefs.getInstance().getEmail().length());
    }

    public String getEmail2() {
        return StringUtils.textOf(emailField);
    }

    public void showEmailError(int res) {
        // Error display is turned on before the message is set; res is a string resource id
        // resolved through getString.
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(res));
    }
}
