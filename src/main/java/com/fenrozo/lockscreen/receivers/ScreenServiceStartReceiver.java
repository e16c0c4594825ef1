/*
 * Starts the lockscreen service for any broadcast with a non-empty action, as long as the session
 * is enabled.
 */
package com.fenrozo.lockscreen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lockscreen.LockscreenManager;
import app.data.ApiService;
import app.lockscreen.data.LockscreenController;

import javax.inject.Inject;

public class ScreenServiceStartReceiver extends BroadcastReceiver {

    @Inject
    public ApiService session;

    @Inject
    public LockscreenController serviceLauncher;

    @Override
    public void onReceive(Context context, Intent intent) {
        LockscreenManager lockscreenManager = LockscreenManager.getInstance();
        lockscreenManager.appComponent.inject(this);

        // Global lockscreen is enabled
        if (!session.isEnabled())
            return;

        // Broadcasts without an action are ignored here, whereas LockscreenStartReceiver starts
        // the service in that case.
        if (intent != null && intent.getAction() != null && !intent.getAction().isEmpty()) {
            serviceLauncher.startService(context, null);
        }
    }
}
