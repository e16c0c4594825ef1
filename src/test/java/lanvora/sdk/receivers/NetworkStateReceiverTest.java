package lanvora.sdk.receivers;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import lanvora.sdk.utils.Prefs;

/** The connectivity broadcast reaches the manifest's receiver, which stores the network state. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    @Test
    public void networkStateIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("WIFI", Prefs.getInstance().preferences.getString("lanvora_sdk_network", null));
        assertTrue(Prefs.getInstance().isOnline());

        // its "WiFi" broadcast reaches the application's Wi-Fi receiver, which suggests the top apps
        app.sendBroadcast(new Intent("WiFi"));
        idle();
        Notification wifiNotification = notifications().getNotification(111);
        assertEquals("You're on WiFi", wifiNotification.extras.getString(NotificationCompat.EXTRA_TITLE));

        // the connection goes away
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(Prefs.getInstance().isOnline());
    }
}
