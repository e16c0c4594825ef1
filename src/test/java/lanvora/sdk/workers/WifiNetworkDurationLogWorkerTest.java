package lanvora.sdk.workers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** WorkManager runs the log of the time spent on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class WifiNetworkDurationLogWorkerTest {

    @Test
    public void wifiDurationIsLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WifiNetworkDurationLogWorker.class).build();
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(request).getState());
        assertNotNull(analytics().userProperties.get("network_in_wifi"));
    }
}
