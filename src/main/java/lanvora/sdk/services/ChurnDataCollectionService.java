/*
 * Maintains a persisted periodic job that reports a "device_active" analytics event about every 12
 * hours. scheduleChurnDataCollection schedules the job only when no pending job has its id. The
 * service injects its analytics dependency in onCreate before the system calls onStartJob, which
 * logs and sends the event. onDestroy runs the scheduling check again, so a job that is no longer
 * pending is scheduled anew.
 */
package lanvora.sdk.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.sdk.SdkManager;
import app.network.AnalyticsTracker;
import app.network.Logger;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ChurnDataCollectionService extends JobService {

    @Inject
    public AnalyticsTracker analytics;

    public static void scheduleChurnDataCollection(Context context){
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName jobService = new ComponentName(context, ChurnDataCollectionService.class.getName());
        // Every scheduling call uses this fixed id, and the pending-job check below matches on it.
        int jobId = 123454;
        boolean jobAlreadyScheduled = false;
        // Persisting keeps the job across reboots; the period is 12 × 60 × 60 × 1000 = 43,200,000
        // ms.
        JobInfo jobInfo = new JobInfo.Builder(jobId, jobService)
                .setPersisted(true)
                .setPeriodic(12 * 60 * 60 * 1000L)
                .build();
        // Scheduling again with an existing id would replace that job and restart its timing, so a
        // match here leaves the job alone.
        List<JobInfo> allPendingJobs = scheduler.getAllPendingJobs ();
        for (JobInfo jobinfo : allPendingJobs) {
            if (jobinfo.getId() == jobId) {
                Logger.logDebugWithTag("ChurnDataService@scheduleChurnDataCollection", "There is already a job scheduled " + jobinfo.getId());
                jobAlreadyScheduled = true;
            }
        }
        if (!jobAlreadyScheduled) {
            int result = scheduler.schedule(jobInfo);
            if (result == JobScheduler.RESULT_SUCCESS) {
                Logger.logDebugWithTag("ChurnDataService@scheduleChurnDataCollection", "Job has been Scheduled @ " + new Date(System.currentTimeMillis()));
                Logger.logDebugWithTag("ChurnDataService@scheduleChurnDataCollection", "Will run @ " + new Date(System.currentTimeMillis() + 12 * 60 * 60 * 1000L));
                for (JobInfo jobinfo : allPendingJobs) {
                    if (jobinfo.getId() == jobId) {
                        Logger.logDebugWithTag("ChurnDataService@scheduleChurnDataCollection", "Found scheduled Job -> " + jobinfo.getId());
                    }
                }
            }
            else if (result == JobScheduler.RESULT_FAILURE){
                Logger.logErrorWithTag("ChurnDataService@scheduleChurnDataCollection", "Error Scheduling JobService");
            }
        }
        else {
            Logger.logDebugWithTag("ChurnDataService@scheduleChurnDataCollection", "No need to schedule a job");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before onStartJob, so analytics is set by the time the event is sent.
        SdkManager.getInstance().component.injectChurnDataCollectionService(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.logDebugWithTag("ChurnDataService@onStartJob", "Job has Started " + new Date(System.currentTimeMillis()));
        analytics.firebaseAnalytics.a_5.zza("device_active", (Bundle) null);
        // All work finishes within this call, so returning false tells the system nothing
        // continues after it returns.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.logDebugWithTag("ChurnDataService@onStopJob", "Job has Stopped");
        return true;
    }

    @Override
    public void onDestroy() {
        Logger.logDebugWithTag("ChurnDataService@onDestroy", "Job has been Destroyed");
        // If the periodic job is still pending, this call only logs that no scheduling is needed.
        ChurnDataCollectionService.scheduleChurnDataCollection(this);
        super.onDestroy();
    }
}
