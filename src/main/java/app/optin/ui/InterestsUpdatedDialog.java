/*
 * Shows a dialog whose title and message come from the fragment's arguments, with two buttons that
 * report back to the hosting context. onAttach keeps the host as a Stoppable, onCreate reads the
 * two strings, and onViewCreated puts them into the views and wires the buttons.
 */
package app.optin.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.lockscreen.Stoppable;
import app.lockscreen.ViewIds;

/**
 * @brief Dialog which informs the user that their interests have been updated.<br>It offers a button to read the news and a button to close.
 */
public class InterestsUpdatedDialog extends DialogFragment {

    public static String TAG = InterestsUpdatedDialog.class.getSimpleName();
    /**
     * These keys are static but not final, so reassigning them changes which argument keys
     * onCreate reads.
     */
    public static String TITLE_ARG = "dialog-title";
    public static String MESSAGE_ARG = "dialog-message";

    public String title;
    public String message;

    public TextView titleView;
    public TextView messageView;

    public Button readNewsButton;
    public Button notNowButton;

    public Stoppable listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Stoppable, or this cast throws ClassCastException when
        // the dialog attaches.
        listener = (Stoppable) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be given an arguments bundle before it is shown, because
        // getArguments() is dereferenced here without a null check.
        title = getArguments().getString(TITLE_ARG);
        message = getArguments().getString(MESSAGE_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the window title bar, and this must run before the inflated layout becomes the
        // dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_interests_updated, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the Views
        titleView = view.findViewById(ViewIds.title);
        messageView = view.findViewById(ViewIds.message);

        readNewsButton = view.findViewById(ViewIds.read_news);
        notNowButton = view.findViewById(ViewIds.not_now);

        // Init the data
        titleView.setText(title);
        messageView.setText(message);

        // Response to button clicks
        readNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss first; read news then calls stop on the host, while not now
                // calls close.
                dismiss();
                listener.stop();
            }
        });

        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.close();
            }
        });


    }

}
