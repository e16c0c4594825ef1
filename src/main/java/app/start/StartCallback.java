package app.start;

import app.dialogs.LogInDialog;
import app.network.AuthInterceptor;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.protobuf.Conf;

/**
 * The log-in button's wait for the configuration: once it is loaded the log-in dialog is shown,
 * whose email and password come back to the activity's onKeyValue. requestConf may answer on
 * another thread, so both outcomes go to the activity's main thread.
 */
public class StartCallback implements AuthInterceptor.ConfigCallback {

    public final StartActivity activity;

    public StartCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded(Conf keyConfig) {
        activity.runOnUiThread(() -> {
            activity.hideLoading();
            if (!activity.isFinishing()) {
                new LogInDialog().show(activity.getSupportFragmentManager(), LogInDialog.TAG);
            }
        });
    }

    @Override
    public void onConfigFailed() {
        activity.runOnUiThread(activity::hideLoading);
    }
}
