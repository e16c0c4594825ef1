package lanvora.sdk.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.net.wifi.WifiManager;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** WorkManager runs the switch: Wi-Fi goes off for the delay and comes back on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSwitchWorkerTest {

    @Test
    public void wifiIsSwitchedOffAndOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system runs the app in its default process and starts the manifest's startup
        // provider with it, which starts WorkManager
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NetworkSwitchWorker.class)
                .setInputData(new Data.Builder().putLong("switch_delay", 50).build()).build();
        WorkManager.getInstance(app).enqueue(request);

        WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 100 && !info.getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(wifi.isWifiEnabled());
        assertTrue(FirebaseAnalytics.getInstance(app).a_5.events.contains("wifi_switch_event"));
    }
}
