package app.lockscreen.data;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenrozo.lockscreen.services.ScreenService;

import app.data.ApiService;
import app.data.LockscreenTracker;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.Logger;

/**
 * Starts and stops ScreenService, the service that keeps the screen receiver registered while the
 * lock screen is on.
 */
public class LockscreenController {

    public Application application;
    public DeviceInfo deviceInfo;
    public ExternalNavigator navigator;
    public ApiService settings;

    public LockscreenController(Application application, DeviceInfo deviceInfo, ExternalNavigator navigator, ApiService settings) {
        this.application = application;
        this.deviceInfo = deviceInfo;
        this.navigator = navigator;
        this.settings = settings;
    }

    /**
     * Starts the service in the foreground.
     */
    public void enable(Context context, LockscreenTracker tracker) {
        startService(context, "start_foreground");
    }

    public void disable(Context context) {
        context.stopService(new Intent(context, ScreenService.class));
    }

    /**
     * From API 26 the service is started as a foreground service, which it becomes in onCreate.
     * A refused start (an app in the background may not start services) is logged.
     */
    public void startService(Context context, String action) {
        Intent intent = new Intent(context, ScreenService.class);
        intent.setAction(action);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (IllegalStateException e) {
            Logger.logErrorWithException(this, "Error starting the lockscreen service", e);
        }
    }
}
