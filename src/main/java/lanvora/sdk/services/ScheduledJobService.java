/*
 * Job whose onStartJob calls RemoteApi.refresh and then Logger.cleanUp on the thread that delivers
 * the job. It returns false, so the system treats the job as finished on return.
 */
package lanvora.sdk.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import lanvora.sdk.api.RemoteApi;
import lanvora.sdk.utils.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScheduledJobService extends JobService
{
    @Override
    public boolean onStartJob(JobParameters params) {
        RemoteApi.refresh();
        Logger.cleanUp(this);
        // Tell the OS that the job has completed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
