/*
 * Schedules and runs a JobScheduler job that uploads stored logs. When the system starts the job,
 * onStartJob moves the work to an AsyncTask thread. There it uploads LogStore's logs through
 * RemoteApi if Prefs reports online and logs exist, clears the store, and reports completion.
 */
package lanvora.sdk.services;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import lanvora.sdk.api.RemoteApi;
import lanvora.sdk.utils.LogStore;
import lanvora.sdk.utils.Logger;
import lanvora.sdk.utils.Prefs;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LogJobService extends JobService {

    public static void scheduleJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        ComponentName serviceName = new ComponentName(context, LogJobService.class);

        // Job id 1 identifies this job, so scheduling again replaces a pending one. The latency
        // 10*60*1000 = 600000 ms is ten minutes, and the deadline of 3600000 ms lets it run within
        // an hour even if the network constraint is unmet.
        JobInfo.Builder builder = new JobInfo.Builder(1, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(10 * 60 * 1000)
                .setOverrideDeadline(60 * 60 * 1000);

        scheduler.schedule(builder.build());
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("LogJobService", "Running log job service");

                if (Prefs.getInstance().isOnline() && LogStore.getLogs().size() > 0) {
                    Log.d("LogJobService", "Uploading logs");

                    RemoteApi.uploadLogs(LogStore.getLogs());
                    LogStore.clearLogs();
                } else {
                    Log.d("LogJobService", "log upload: user offline, will retry when connected");
                }

                // Reached in both branches with false, so the system does not reschedule.
                // Returning true below keeps the job held until this call.
                jobFinished(jobParameters, false);
            }
        });

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.log("LogJobService: onStopJob");
        return false;
    }
}
