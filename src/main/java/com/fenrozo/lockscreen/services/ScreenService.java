/*
 * Runs the lockscreen foreground service. It posts an ongoing notification, registers
 * LockscreenStartReceiver for screen broadcasts and registers a second receiver for searches typed
 * into the notification. The search action, the broadcast filter and the RemoteInput result key
 * all use the string "NotificationGoogleSearch", so the three must stay equal. onStartCommand
 * turns foreground mode on or off by intent action and logs screen lock and unlock events.
 */
package com.fenrozo.lockscreen.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.fenrozo.lockscreen.receivers.LockscreenStartReceiver;

import app.lockscreen.DrawableIds;
import app.R;
import app.lockscreen.LockScreenSettings;
import app.lockscreen.LockscreenManager;
import app.data.ApiService;
import app.data.LockscreenTracker;
import app.network.AnalyticsTracker;
import app.network.Logger;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class ScreenService extends Service {

	@Inject
	public ApiService navigator;

	@Inject
	public AnalyticsTracker analytics;

	@Inject
	public LockscreenTracker searchHistory;

	@Inject
	public LockScreenSettings remoteConfig;

	/**
	 * Created and registered in onCreate and unregistered in onDestroy, so it only hears screen
	 * broadcasts while the service lives.
	 */
	public LockscreenStartReceiver screenReceiver;


	public BroadcastReceiver searchReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle results = RemoteInput.getResultsFromIntent(intent);

			// Null when the broadcast carries no inline reply, in which case nothing happens.
			if (results != null) {

				try {
					String endPointUrl = remoteConfig.settings.getString("notificationSearchEndpoint");
					// An empty endpoint ends handling here; buildNotification uses the same check
					// to decide whether to add the search action at all.
					if (endPointUrl.isEmpty())
						return;

					final String query = results.getString("NotificationGoogleSearch");
					// The query is URL-encoded and appended, so the endpoint must end exactly
					// where the query text goes.
					Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(endPointUrl + Uri.encode(query)));
					browseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// Re-posts the service notification under the same id 7654, replacing the one
					// the reply was typed into.
					ScreenService.this.startForeground(7654, buildNotification());

					Context applicationContext = context.getApplicationContext();

					// Collapse the notification shade through the hidden status bar service
					try {
						// Any failure here is caught and logged, and the search still goes ahead.
						Object statusbar = applicationContext.getSystemService("statusbar");
						Method panels = statusbar.getClass()
								.getMethod("collapsePanels");
						panels.invoke(statusbar);

					} catch (Exception e) {
						e.printStackTrace();
						Logger.logErrorWithException(applicationContext,
								"Error to hide the notification bar", e);
					}

					// The query is recorded before the browser opens. If no activity can handle
					// the view intent, the catch below logs it, and the query stays recorded.
					searchHistory.trackNotificationSearch(query);
					context.startActivity(browseIntent);

				} catch (ActivityNotFoundException e) {
					Logger.logErrorWithException(this,
							"Error to open the default browser for notification search", e);
				}
			}
		}
	};

	public IntentFilter screenFilter;


	public Notification buildNotification() {
		NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder notificationBuilder;
		if (Build.VERSION.SDK_INT >= 26) {
			// The channel is created only once; later calls find it and reuse its low importance
			// and disabled vibration.
			if (mNotificationManager.getNotificationChannel("lockscreen_service") == null) {
				String channelName = getString(R.string.lockscreen_notification_channel_name);
				int notificationImportance = NotificationManager.IMPORTANCE_LOW;
				NotificationChannel notificationChannel = new NotificationChannel("lockscreen_service", channelName, notificationImportance);
				notificationChannel.enableVibration(false);
				mNotificationManager.createNotificationChannel(notificationChannel);
			}
		}

		Intent notificationIntent = new Intent(this, navigator.lockscreenActivity);
		notificationIntent.setAction("lockscreen.action.main");
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		NotificationCompat.Action action = null;
		if (remoteConfig.settings.getString("notificationSearchEndpoint").length() > 0) {
			Intent searchIntent = new Intent("NotificationGoogleSearch");
			searchIntent.setPackage(getPackageName());
			// Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse the same
			// PendingIntent. It must be mutable so the system can add the typed text to it.
			PendingIntent clickPendingIntent = PendingIntent.getBroadcast(this, 0, searchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			RemoteInput remoteInput = new RemoteInput.Builder("NotificationGoogleSearch")
					.setLabel(getString(R.string.searchview_hint))
					.build();
			action = new NotificationCompat.Action.Builder(DrawableIds.ic_search, getString(R.string.searchview_hint),
					clickPendingIntent).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();
		}

		// Builders before API 26 take no channel id.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationBuilder = new NotificationCompat.Builder(this, "lockscreen_service");
		} else
			notificationBuilder = new NotificationCompat.Builder(this);

		RemoteViews mContentView = new RemoteViews(getPackageName(), R.layout.service_notification_layout);

		notificationBuilder.setContent(mContentView)
				.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setSmallIcon(DrawableIds.transparent)
				.setCategory(Notification.CATEGORY_SERVICE)
				.setOnlyAlertOnce(true)
				.setSound(null)
				.setOngoing(true)
				.setAutoCancel(true);

		if (action != null) {
			notificationBuilder.addAction(action);
		}

		// SECRET keeps the notification off the secure lock screen.
		notificationBuilder.setVisibility(Notification.VISIBILITY_SECRET);

		return notificationBuilder.build();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LockscreenManager lockscreenManager = LockscreenManager.getInstance();
		// Must run before buildNotification, which reads navigator and remoteConfig.
		lockscreenManager.appComponent.inject(this);

		// On API 26 and later the service enters the foreground at once.
		if (Build.VERSION.SDK_INT >= 26)
			startForeground(7654, buildNotification());

		Logger.logInfoWithTag(ScreenService.class.getSimpleName(), "registering service");
		screenReceiver = new LockscreenStartReceiver();
		screenFilter = new IntentFilter();
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_USER_PRESENT);
		screenFilter.addAction(Intent.ACTION_BOOT_COMPLETED);

		registerReceiver(screenReceiver, screenFilter);

		// From API 33 the flag keeps the search receiver closed to broadcasts from other apps;
		// older versions take no such flag.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(searchReceiver, new IntentFilter("NotificationGoogleSearch"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(searchReceiver, new IntentFilter("NotificationGoogleSearch"));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Each receiver is unregistered in its own try, so a failure on one still lets the other
		// be removed.
		if (screenReceiver != null) {
			try {
				unregisterReceiver(screenReceiver);
			} catch (IllegalArgumentException ignored) {
				// receiver was not registered
			}

		}

		if (searchReceiver != null) {

			try {
				unregisterReceiver(searchReceiver);
			} catch (IllegalArgumentException e) {
				Logger.logErrorWithException(this,
						"Error to unregister receiver", e);
			}
		}

		// Passing true also removes the notification.
		if (Build.VERSION.SDK_INT >= 26)
			stopForeground(true);
	}

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(ScreenService.class.getSimpleName(), "onStartCommand");
		// START_STICKY restarts deliver a null intent, which this check skips.
		if (intent != null && intent.getAction() != null) {
			if (intent.getAction().equals("start_foreground")) {

				LockscreenManager lockscreenManager = LockscreenManager.getInstance();
				// Foreground mode is re-entered only when the user has the lockscreen enabled and
				// only on API 26 and later.
				if (lockscreenManager.isUserEnabled() && Build.VERSION.SDK_INT >= 26) {
					startForeground(7654, buildNotification());
				}

			} else if (intent.getAction().equals("stop_foreground")) {
				stopForeground(true);
				stopSelf();
			}

			// Track screen lock and unlock events
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
				analytics.firebaseAnalytics.a_5.zza("screen_lock", (Bundle) null);

			} else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
				analytics.firebaseAnalytics.a_5.zza("screen_unlock", (Bundle) null);

			}
		}

		// Restart the service if the system kills it
		return START_STICKY;
	}

}
