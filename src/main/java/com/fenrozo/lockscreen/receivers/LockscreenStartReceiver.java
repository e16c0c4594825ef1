/*
 * Decides whether to bring up the lockscreen activity when the screen turns on or off. It first
 * disables the session when a companion app exists or the lockscreen service is not ours, and then
 * returns if the session is disabled. An intent with an action launches the activity only under
 * the conditions below. An intent with no action starts the lockscreen service instead.
 */
package com.fenrozo.lockscreen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.lockscreen.LockscreenManager;
import app.data.ApiService;
import app.lockscreen.data.LockscreenController;

import javax.inject.Inject;

import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.PlacementResolver;

public class LockscreenStartReceiver extends BroadcastReceiver {

	@Inject
	public ApiService session;

	@Inject
	public LockscreenController serviceLauncher;

	@Inject
	public PlacementResolver lockscreenPolicy;

	@Inject
	public ExternalNavigator screenState;

	@Inject
	public DeviceInfo contextProvider;

	@Override
	public void onReceive(Context context, Intent intent) {
		LockscreenManager lockscreenManager = LockscreenManager.getInstance();
		lockscreenManager.appComponent.inject(this);

		// Once disabled here, the isEnabled check below returns early in this same call.
		if (screenState.hasCompanionApp() || !screenState.isLockscreenServiceOwnedByUs()) {
			session.setEnabled(false);
		}

		// Global lockscreen is enabled
		if (!session.isEnabled())
			return;

		if (intent != null && intent.getAction() != null && !intent.getAction().isEmpty()) {

			// Display lockscreen only if device is not on call and device setup is complete
			if (!contextProvider.isInCall()
					&& Settings.Secure.getInt(contextProvider.context.getContentResolver(), "user_setup_complete", 0) != 0
					&& lockscreenPolicy.hasKeyConfig()) {
				switch (intent.getAction()) {
					case Intent.ACTION_SCREEN_ON:
						Intent broadcastIntentOn = new Intent(context, session.lockscreenActivity);
						// NEW_TASK is needed to start an activity from a receiver's context;
						// REORDER_TO_FRONT brings an existing instance forward instead of stacking
						// another.
						broadcastIntentOn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						context.startActivity(broadcastIntentOn);
						break;

					case Intent.ACTION_SCREEN_OFF:
						Intent broadcastIntent = new Intent(context, session.lockscreenActivity);
						broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						// The same launch as screen-on, but it carries PREVENT_ADS_FROM_LOADING
						// set to true.
						broadcastIntent.putExtra("PREVENT_ADS_FROM_LOADING", true);
						context.startActivity(broadcastIntent);
						break;

					// Other actions do nothing here, including the user-present and boot actions
					// that ScreenService also registers for.
					default:
						break;
				}
			}

		} else {
			serviceLauncher.startService(context, null);
		}
	}

}
