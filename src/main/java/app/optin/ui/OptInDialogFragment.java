package app.optin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.data.TrackingListener;
import app.data.ViewTracker;
import app.network.Logger;

/**
 * @brief Represents a {@link DialogFragment} responsible for handling the optin dialog view in the sdk
 * Fragment displays an alert-style dialog with a customizable title and message, an optional on/off switch and an OK button. Dialog is not expected to be dismissed by any other means except OK button being clicked.
 * @see DialogFragment
 */
public class OptInDialogFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Argument keys. The switch key is stored only when newInstance gets a non-null value.
     */
    private static final String ARGUMENTS_TITLE_KEY = "OptInDialogFragment_Title", ARGUMENTS_MESSAGE_KEY = "OptInDialogFragment_Message", ARGUMENTS_SWITCH_KEY = "OptInDialogFragment_Switch";
    public OptInListener listener;
    public Switch onOffSwitch = null;

    /**
     * Creates and returns a new instance of {@link OptInDialogFragment}
     * Method to provide a convenient and controlled way to initialize a new instance of the fragment with the provided configuration. {@link #newInstance(String, String,Boolean)}
     * @param title the title to display
     * @param message the message to display
     * @param isPushEnabled boolean for setting currentState of <code>Switch</code>
     */
    public static OptInDialogFragment newInstance(String title, String message, @Nullable Boolean isPushEnabled) {
        final OptInDialogFragment fragment = new OptInDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENTS_TITLE_KEY, title);
        args.putString(ARGUMENTS_MESSAGE_KEY, message);

        // With a null value the key is absent. onViewCreated then leaves the switch hidden.
        if (isPushEnabled != null) args.putBoolean(ARGUMENTS_SWITCH_KEY, isPushEnabled);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        Logger.logInfoWithTag(OptInDialogFragment.class.getSimpleName(), "Dialog Switch -> " + isChecked);

        // The setting changes and the service update only run while a listener is attached. After
        // onDetach clears it, a toggle is only logged.
        if (listener != null) {
            LockscreenManager manager = LockscreenManager.getInstance();

            manager.lockPreferences.setEnabled(isChecked);
            // updateServiceState runs after the setting is written, so it sees the new value.
            manager.updateServiceState();
        }
    }

    /**
     * Responds to the click event of the OK button
     *
     * @see DialogFragment#dismissAllowingStateLoss()
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.okButton) {
            if (listener != null) {
                // The listener must be a TrackingListener. Any other OptInListener throws
                // ClassCastException here.
                TrackingListener handler = (TrackingListener) listener;
                // The value is read back from the manager, so it reflects any switch changes made
                // through onCheckedChanged.
                handler.tracker.analytics.trackLockscreenSettings(LockscreenManager.getInstance().isLockscreenEnabled(), "dialog");
                ViewTracker.VisibilityListener callback = handler.listener;
                if (callback != null) callback.onVisibilityChanged(LockscreenManager.getInstance().isLockscreenEnabled());
            }

            // This also dismisses after the host's state has been saved, where plain dismiss()
            // would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert);

        // The dialog may not exist yet at this point; a failure is only logged
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "AbsDialogFragment@getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE)", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_dialog, viewGroup, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no switch or OK callbacks reach a detached host.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registering the same listener replaces it and does not add a second one.
        if (onOffSwitch != null) onOffSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back press and outside touches do not close the dialog. The OK button is the only exit.
        setCancelable(false);

        final TextView title = view.findViewById(ViewIds.title);
        final TextView message = view.findViewById(ViewIds.optInDialogMessage);

        if (getArguments() != null)
            title.setText(getArguments().getString(ARGUMENTS_TITLE_KEY));

        if (getArguments() != null)
            message.setText(getArguments().getString(ARGUMENTS_MESSAGE_KEY));

        // The switch is shown only when a value was passed. It is then set to that value.
        if (getArguments() != null && getArguments().containsKey(ARGUMENTS_SWITCH_KEY)) {
            onOffSwitch = view.findViewById(ViewIds.onOffSettingsSwitch);

            onOffSwitch.setChecked(getArguments().getBoolean(ARGUMENTS_SWITCH_KEY));
            onOffSwitch.setVisibility(View.VISIBLE);
        } else {
            onOffSwitch = view.findViewById(ViewIds.onOffSettingsSwitch);
        }

        // The listener is attached after setChecked, so the initial state does not fire
        // onCheckedChanged.
        if (onOffSwitch != null) onOffSwitch.setOnCheckedChangeListener(this);

        final View okButton = view.findViewById(ViewIds.okButton);
        okButton.setOnClickListener(this);
    }

    /**
     * Marker type. onClick casts whatever is assigned to TrackingListener.
     */
    public interface OptInListener {
    }
}
