/*
 * Shows the cashout options held in the static list QlixarApplication.cashoutOptions2 as a spinner
 * inside a titleless dialog, together with the icon, type text and terms of the option currently
 * chosen. onCreate turns each option into a "label (formatted cost)" string for the adapter.
 * onViewCreated binds the views, shows the first option, attaches the adapter and wires the
 * spinner and buttons. Spinner positions are used directly as indexes into cashoutOptions2, so
 * that list must keep the same order and size while the dialog is open. Confirm passes the option
 * at selectedIndex to presenter and then dismisses.
 */
package app.cashout.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.R;

import f.c.a.b_2;

import java.util.ArrayList;
import java.util.List;

import app.cashout.CashoutAdapter;
import app.deeplink.ContextUtils;
import app.core2.SdkApplication;
import app.listeners2.CashoutOptionListener;
import app.network.Logger;

import lanvora.flavour.QlixarApplication;
import lanvora.sdk.protobuf.CashoutOption;
import lanvora.sdk.utils.Prefs;

/**
 * Presents a dialog that displays cashout options and confirmation
 */
public class CashOutSelectionFragment extends DialogFragment {
    /**
     * Set from the simple class name, so it reads "CashOutSelectionFragment"; it is not final and
     * can be reassigned.
     */
    static public String TAG = CashOutSelectionFragment.class.getSimpleName();
    public TextView typeText;
    public TextView termsText;
    public Spinner spinner;
    public Button cancelButton;
    public Button confirmButton;
    public ImageView iconView;
    public View termsContainer;
    /**
     * Built in the same order as cashoutOptions2, which is what lets a spinner position also act
     * as an index into that list.
     */
    public List<String> labels;
    public ArrayAdapter<String> adapter;
    /**
     * Receives the confirmed option; nothing in this class assigns it.
     */
    public CashoutOptionListener presenter;
    /**
     * Starts at the int default 0, so a confirm that comes before any selection callback uses the
     * first option.
     */
    public int selectedIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created. The theme comes from the
        // dialogTheme attribute, resolved against SdkApplication.instance rather than the hosting
        // activity.
        setStyle(DialogFragment.STYLE_NO_TITLE, ContextUtils.getThemeResourceId(SdkApplication.instance, R.attr.dialogTheme));
        labels = new ArrayList<>();
        for (CashoutOption o : QlixarApplication.cashoutOptions2) {
            // Each entry is the option label followed by its cost in parentheses. For example, an
            // option labelled Gift card whose cost the currency format renders as 5.00 appears as
            // "Gift card (5.00)".
            labels.add(o.getLabel() + " ("
                    + Prefs.getInstance().getCurrencyFormat().format(o.getCost()) + ')');
        }
        // labels is filled once, here, so options added to the static list later do not appear
        // until the fragment is created again.
        adapter = new ArrayAdapter<String>(getActivity(), com.qlixar.rewards.R.layout.spinner_item, labels);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(com.qlixar.rewards.R.layout.dialog_cash_out_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = view.findViewById(com.qlixar.rewards.R.id.cash_out_icon);
        typeText = view.findViewById(com.qlixar.rewards.R.id.cash_out_type);
        termsText = view.findViewById(com.qlixar.rewards.R.id.cash_out_tos);
        termsContainer = view.findViewById(com.qlixar.rewards.R.id.scrollableView);
        spinner = view.findViewById(com.qlixar.rewards.R.id.cash_out_spinner);
        cancelButton = view.findViewById(com.qlixar.rewards.R.id.cash_out_cancel);
        confirmButton = view.findViewById(com.qlixar.rewards.R.id.cash_out_confirm);

        // With an empty option list, the icon, type and terms keep whatever the layout sets, and
        // the visibility check below works from that layout text.
        if (QlixarApplication.cashoutOptions2.size() > 0) {
            FragmentActivity activity = getActivity();
            // Shows the first option before the spinner reports any selection, so the dialog is
            // filled in from the moment it appears.
            b_2.c(activity).h(activity).k(QlixarApplication.cashoutOptions2.get(0).getIconUrl()).x(iconView);
            typeText.setText(CashoutAdapter.labelFor(QlixarApplication.cashoutOptions2.get(0)));
            termsText.setText(QlixarApplication.cashoutOptions2.get(0).getTermsAndConditions());
        }

        // Visibility is first decided from the first option's terms. The selection listener below
        // updates it together with the text.
        if (termsText.getText() == null || termsText.getText().toString().isEmpty()) {
            termsContainer.setVisibility(View.GONE);
        } else {
            termsContainer.setVisibility(View.VISIBLE);
        }

        // A spinner normally reports its initial position 0 through the listener once it is laid
        // out, which repeats the first-option updates above.
        spinner.setAdapter(adapter);
        // SRC_ATOP tints only the drawn pixels of the spinner background with colorPrimary, which
        // keeps the background's shape.
        spinner.getBackground().setColorFilter(getResources().getColor(com.qlixar.rewards.R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored for onConfirmClicked. The same position indexes both labels and
                // cashoutOptions2.
                selectedIndex = position;
                FragmentActivity activity = getActivity();
                b_2.c(activity).h(activity).k(QlixarApplication.cashoutOptions2.get(position).getIconUrl()).x(iconView);
                typeText.setText(CashoutAdapter.labelFor(QlixarApplication.cashoutOptions2.get(position)));
                termsText.setText(QlixarApplication.cashoutOptions2.get(position).getTermsAndConditions());
                // Uses the same empty-text rule as the initial check, so an option without terms
                // hides the scrollable terms area.
                termsContainer.setVisibility(termsText.getText() == null || termsText.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Cancel closes the dialog without calling presenter.
        cancelButton.setOnClickListener(v -> dismiss());
        // Confirm goes through onConfirmClicked, which dismisses only when the presenter call
        // returns without throwing.
        confirmButton.setOnClickListener(this::onConfirmClicked);

    }

    /**
     * Sends the selected option to presenter, which this class never assigns, so the creator must
     * set it, again on a dialog restored after a recreation. If the call throws, for example
     * because presenter is null or the index is out of range, the error is logged and the dialog
     * stays open.
     */
    public void onConfirmClicked(View target) {
        try {
            presenter.onCashoutOption(QlixarApplication.cashoutOptions2.get(selectedIndex));
            dismiss();
        } catch (Exception e) {
            Logger.logErrorWithException(this, "This is a controlled crash, blame who made this beautiful robust code or add a test ;)", e);
        }
    }
}
