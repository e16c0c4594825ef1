/*
 * Builds and shows AlertDialogs on an Activity context. Each method first checks that the activity
 * is not finishing, then builds with the style from the theme's dialogTheme attribute, sets title,
 * message and buttons, and shows the dialog. Text comes either from fixed string resources or from
 * theme attributes resolved through ContextUtils.getThemeResourceId. Callers supply listeners only
 * where a button press matters to them; the other buttons just dismiss.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.R;
import app.network.Logger;

public class DialogUtils {

    /**
     * Presents a generic dialog given a resource string title and message. Button is OK.
     *
     * @param context  Activity to run the dialog on.
     * @param titleRes Resource value for the dialog title.
     * @param msgRes   Resource value for the message body.
     */
    public static void showMessageRes(Context context, int titleRes, int msgRes) {
        // The context must be an Activity, or this cast throws ClassCastException; no dialog is
        // shown on an activity that is being torn down.
        if (!((Activity) context).isFinishing()) {
            // If the theme lacks dialogTheme, id 0 is passed and the builder falls back to the
            // context's default alert dialog theme.
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(titleRes);
            popupBuilder.setMessage(msgRes);
            // The OK label is itself a theme attribute, so each theme can supply its own string
            // resource for the button.
            popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            // show() creates and displays the dialog in one call and returns nothing to the
            // caller, so the caller keeps no handle on the dialog.
            popupBuilder.show();
        }
    }

    /**
     * Presents a generic dialog given a title and message.
     *
     * @param context Activity to run the dialog on.
     * @param title   Value for the dialog title.
     * @param message Value for the message body.
     */
    public static void showMessage(Context context, String title, String message) {
        // Same flow as showMessageRes, but the title and message are literal strings, so they need
        // no resource lookup.
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(title);
            popupBuilder.setMessage(message);
            popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            popupBuilder.show();
        }
    }

    /**
     * Generic dialog builder with an OK button.
     *
     * @param onClickListener
     *            handles the OK button
     */
    public static void showMessageWithListener(Context context, String title, String message,
                                               DialogInterface.OnClickListener onClickListener) {
        // The caller's listener receives the OK press; AlertDialog dismisses itself after a button
        // click, so the listener does not have to.
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(title);
            popupBuilder.setMessage(message);
            popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK),
                    onClickListener);
            popupBuilder.show();
        }
    }

    /**
     * The title and message are fixed app strings; only the OK label depends on the theme.
     */
    public static void showNoOffersDialog(Context context) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(R.string.no_offers_title);
            popupBuilder.setMessage(R.string.no_offers_message);
            popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            popupBuilder.show();
        }
    }

    /**
     * Same shape as showNoOffersDialog, but with the option-not-available strings.
     */
    public static void showOptionNotAvailableDialog(Context context) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(R.string.option_not_available_title);
            popupBuilder.setMessage(R.string.option_not_available_message);
            popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            popupBuilder.show();
        }
    }

    public static void showPlayServicesErrorDialog(final Context context, final DialogInterface.OnClickListener listener) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(R.string.error_play_services_title);
            popupBuilder.setMessage(R.string.error_message_play_services_message);
            // The positive button carries the fixed install label and the caller's listener, which
            // decides what happens on install.
            popupBuilder.setPositiveButton(R.string.install, listener);
            // The not-now label comes from the theme, and this button never reaches the caller's
            // listener.
            popupBuilder.setNegativeButton(ContextUtils.getThemeResourceId(context, R.attr.messageNotNow),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            popupBuilder.show();
        }
    }

    /**
     * Here title and message are string resource ids; only the positive button calls the listener,
     * and the negative one just closes the dialog.
     */
    public static void showConfirmDialog(Context context, int title, int message, final DialogInterface.OnClickListener listener) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                    ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
            popupBuilder.setTitle(title);
            popupBuilder.setMessage(message);
            popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK), listener);
            popupBuilder.setNegativeButton(ContextUtils.getThemeResourceId(context, R.attr.messageNotNow),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            popupBuilder.show();
        }
    }

    /**
     * Generic server error dialog.
     */
    public static void showServerErrorDialog(Context context) {
        // Unlike the other methods, the work is wrapped in a catch for RuntimeException. That also
        // covers the ClassCastException from a non-Activity context, and any failure is logged
        // rather than rethrown.
        try {
            if (!((Activity) context).isFinishing()) {
                AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context,
                        ContextUtils.getThemeResourceId(context, R.attr.dialogTheme));
                // Both the title and the message text come from theme attributes rather than from
                // fixed resources.
                popupBuilder.setTitle(ContextUtils.getThemeResourceId(context, R.attr.messageServerErrorTitle));
                popupBuilder.setMessage(ContextUtils.getThemeResourceId(context, R.attr.messageServerErrorMessage));
                popupBuilder.setPositiveButton(ContextUtils.getThemeResourceId(context, R.attr.messageOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                popupBuilder.show();
            }
        } catch (RuntimeException e) {
            Logger.logErrorWithException("UIUtils@showServerErrorDialog",
                    "caught runtime exception trying to show error dialog", e);
        }
    }
}
