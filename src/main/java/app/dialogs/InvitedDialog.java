/*
 * Offers an invited user the referral bonus. The message string is filled with the stored referral
 * amount rendered by the stored currency format. Of the two buttons, one only dismisses and the
 * other opens the promotions screen and then dismisses. The style is set in onCreate, before any
 * view exists, and the listeners are attached in onViewCreated once the layout is inflated.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.deeplink.ContextUtils;
import lanvora.base.activities.PromotionsActivity;
import lanvora.sdk.utils.Prefs;

/**
 * Shows dialog with the referral bonus for invited users. Pushes the @PromotionsActivity onClick.
 */
public class InvitedDialog extends DialogFragment {

    public final static String TAG = InvitedDialog.class.getSimpleName();

    public Button notNowButton, enterCodeButton;
    public TextView message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //removes the default frame and applies the correct style
        setStyle(DialogFragment.STYLE_NO_FRAME, ContextUtils.getThemeResourceId(getActivity(), R.attr.dialogTheme));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_invited, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        message = (TextView) view.findViewById(R.id.dialog_invited_message);
        // The string resource acts as a format pattern. Its placeholder receives the referral
        // value already rendered by the currency formatter, so the symbol and decimals follow that
        // formatter rather than this code.
        String formattedMsg = String.format(getString(R.string.dialog_invited_message),
                Prefs.getInstance().getCurrencyFormat().format(Prefs
                        .getInstance().getReferral()));
        message.setText(formattedMsg);

        enterCodeButton = (Button) view.findViewById(R.id.dialog_invited_enter_code);
        notNowButton = (Button) view.findViewById(R.id.dialog_invited_not_now);

        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        enterCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started first and the dialog dismissed afterwards, so the user
                // lands on the promotions screen with this dialog already gone.
                Intent intent = new Intent(getActivity(), PromotionsActivity.class);
                startActivity(intent);
                dismiss();
            }
        });
    }
}
