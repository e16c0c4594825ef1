/*
 * Shows a title and message passed as the "title" and "message" arguments. When its close button
 * is tapped, it dismisses itself and then notifies the hosting activity through Callback2.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.callback.Callback2;

public class CashOutSuccessDialog extends DialogFragment {
    public static final String TAG = CashOutSuccessDialog.class.getSimpleName();
    public Callback2 listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callback2; any other context fails this cast with
        // ClassCastException as soon as the dialog attaches.
        this.listener = (Callback2) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cash_out_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.message)).setText(getArguments().getString("message"));
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the host callback runs, so the callback sees the
                // dialog already closing.
                CashOutSuccessDialog.this.dismiss();
                CashOutSuccessDialog.this.listener.call();
            }
        });
    }
}
