/*
 * Shows a titled message with a positive and an optional negative button, set up from the
 * fragment's argument bundle plus two click listeners placed on the public fields. onCreate copies
 * the bundle into resource-id fields and a formatted string, using -1 to mark a missing message or
 * negative button. onViewCreated then applies those fields to the inflated views. Subclasses can
 * swap the layout and reuse this binding, as long as their layout has the same four view ids.
 */
package app.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.deeplink.ContextUtils;

/**
 * A non-null argument bundle is required, because onCreate reads it without a check. The title and
 * positive-button values must be string resource ids.
 */
public class AlertMessageDialog extends DialogFragment{

    public static final String TAG = AlertMessageDialog.class.getSimpleName();

    public static String KEY_TITLE = "bundle-title";
    public static String KEY_MESSAGE = "bundle-message";
    public static String KEY_MESSAGE_FORMATTED = "bundle-message-formatted";
    public static String KEY_POSITIVE = "bundle-positive";
    public static String KEY_NEGATIVE = "bundle-negative";

    public TextView titleView, messageView;
    public Button positiveButton, negativeButton;

    public int titleRes;
    /**
     * -1 marks a message resource that was not given. getInt alone would return 0 for a missing
     * key, so containsKey is checked first.
     */
    public int messageRes;
    public int positiveRes;
    public int negativeRes;
    public String formattedMessage;
    /**
     * Both listeners are read only in onViewCreated, so they must be assigned before the view is
     * created. A null listener leaves its button with no click handler.
     */
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, ContextUtils.getThemeResourceId(
                getActivity(), R.attr.dialogFragmentTheme));

        // The title and positive keys are read without a containsKey check, so callers must always
        // supply them.
        titleRes = getArguments().getInt(KEY_TITLE);

        if (getArguments().containsKey(KEY_MESSAGE))
            messageRes = getArguments().getInt(KEY_MESSAGE);
        else
            messageRes = -1;

        if (getArguments().containsKey(KEY_MESSAGE_FORMATTED))
            formattedMessage = getArguments().getString(KEY_MESSAGE_FORMATTED);
        else
            formattedMessage = null;

        positiveRes = getArguments().getInt(KEY_POSITIVE);

        if (getArguments().containsKey(KEY_NEGATIVE))
            negativeRes = getArguments().getInt(KEY_NEGATIVE);
        else
            negativeRes = -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_lanvora, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get views
        titleView = (TextView) view.findViewById(R.id.dialog_lanvora_title);
        messageView = (TextView) view.findViewById(R.id.dialog_lanvora_message);
        positiveButton = (Button) view.findViewById(R.id.dialog_lanvora_positive);
        negativeButton = (Button) view.findViewById(R.id.dialog_lanvora_negative);

        // apply title
        titleView.setText(titleRes);

        // apply message
        if (messageRes != -1)
            messageView.setText(messageRes);

        // The HTML message is applied after the plain resource, so it replaces that text when both
        // keys were given. The two-argument fromHtml exists only from API 24 (N), so older devices
        // use the one-argument form.
        if (formattedMessage != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageView.setText(Html.fromHtml(formattedMessage,
                        Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                messageView.setText(Html.fromHtml(formattedMessage), TextView.BufferType.SPANNABLE);
            }
        }

        // apply button listeners
        positiveButton.setText(positiveRes);
        positiveButton.setOnClickListener(positiveListener);

        // Without a negative key the button is set to GONE and takes no layout space, so the
        // positive button stands alone.
        if (negativeRes != -1) {
            negativeButton.setText(negativeRes);
            negativeButton.setOnClickListener(negativeListener);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }
}
