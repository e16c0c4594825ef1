/*
 * Handles a click on a dialog button that carries an ActionButton message. A "finish" action
 * closes the hosting AppCompatActivity. Any other action string goes to the DeeplinkHandler, and
 * then the dialog is dismissed.
 */
package app.deeplink;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import lanvora.sdk.protobuf.ActionButton;

public final class ButtonActionListener implements DialogInterface.OnClickListener {

    public final ActionButton button;

    public final Context context;

    public final DeeplinkHandler listener;

    public ButtonActionListener(ActionButton button, Context context, DeeplinkHandler listener) {
        this.button = button;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A button with no action only dismisses the dialog.
        if (button.hasAction()) {
            if (button.getAction()
                    .equals("finish")) {
                // If the context is not an AppCompatActivity, "finish" falls through and reaches
                // the handler like any other action.
                if (context instanceof AppCompatActivity) {
                    AppCompatActivity main = (AppCompatActivity) context;
                    main.finish();
                    // Returning here skips the dismiss call at the end.
                    return;
                }
            }
            Log.d("UIUtils", "button has action, runing main activity intent. " + button.getAction());
            if (listener != null) {
                listener.handle(button.getAction());
            }
        }
        dialog.dismiss();
    }
}
