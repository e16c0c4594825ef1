/*
 * Job that gets ApiRequests injected in onCreate, starts a notification fetch on each run, and
 * reports the job finished straight away.
 */
package lanvora.sdk.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import javax.inject.Inject;

import app.sdk.SdkManager;
import app.api.ApiRequests;

public class NotificationsJobService extends JobService {

    @Inject
    public ApiRequests notifier;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().component.injectNotificationsJobService(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        notifier.fetchNotifications();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule the job if it is stopped early.
        return false;
    }
}
