package lanvora.sdk.services;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app schedules the 12-hour churn job at start; run by the scheduler, it logs device_active. */
@RunWith(RobolectricTestRunner.class)
public class ChurnDataCollectionServiceTest {

    @Test
    public void scheduledAtStartAndLogsDeviceActive() {
        Application app = RuntimeEnvironment.getApplication();
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(123454);
        assertEquals(ChurnDataCollectionService.class.getName(), job.getService().getClassName());
        assertEquals(12 * 60 * 60 * 1000L, job.getIntervalMillis());

        ChurnDataCollectionService service = Robolectric.buildService(ChurnDataCollectionService.class).create().get();
        service.onStartJob(null);

        assertTrue(analytics().events.contains("device_active"));
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
