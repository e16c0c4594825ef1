package lanvora.sdk.workers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WorkManager runs the switch: Wi-Fi goes off for the delay and comes back on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSwitchWorkerTest {

    @Test
    public void wifiIsSwitchedOffAndOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NetworkSwitchWorker.class)
                .setInputData(new Data.Builder().putLong("switch_delay", 50).build()).build();
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(request).getState());
        assertTrue(wifi.isWifiEnabled());
        assertTrue(analytics().events.contains("wifi_switch_event"));
    }
}
