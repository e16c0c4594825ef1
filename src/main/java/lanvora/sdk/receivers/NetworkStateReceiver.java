/*
 * Reacts to connectivity changes by recording network state in Prefs and, for logged-in users on
 * Wi-Fi, sending a "WiFi" broadcast at most once per interval. With no active network it marks the
 * user offline. When connected, it stores the network type and then applies the time-of-day and
 * interval checks before broadcasting. The time of the last broadcast is kept in Prefs, where zero
 * means none has been sent yet.
 */
package lanvora.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;

import app.core2.NetworkUtils;

import lanvora.sdk.utils.Prefs;

public class NetworkStateReceiver extends BroadcastReceiver {

    public NetworkStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                lanvora.sdk.utils.Prefs.getInstance().setNetwork(NetworkUtils.getNetworkType(context));
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (lanvora.sdk.utils.Prefs.getInstance().isLoggedIn()) {
                        // localCalendar is read after timeNow and only its hour is moved to 6, so
                        // it keeps the current minutes and seconds. The check therefore passes
                        // only from 07:00 onward: at 09:12 the threshold is 06:12 and the check
                        // passes, while at 06:45 the threshold is 06:45 plus a few milliseconds
                        // and it fails.
                        long timeNow = Calendar.getInstance().getTimeInMillis();
                        Calendar localCalendar = Calendar.getInstance();
                        localCalendar.set(Calendar.HOUR_OF_DAY, 6);
                        long sixAmTimestamp = localCalendar.getTimeInMillis();
                        if (timeNow > sixAmTimestamp) {
                            // 85 hours
                            long wifiInterval = 306000000L;
                            // Zero means no broadcast has been sent yet, so the first qualifying
                            // Wi-Fi connection broadcasts at once instead of waiting out the
                            // interval.
                            if (lanvora.sdk.utils.Prefs.getInstance().getWifiTimestamp() == 0) {
                                lanvora.sdk.utils.Prefs.getInstance().setWifiTimestamp(timeNow);
                                Intent wifiIntent = new Intent("WiFi");
                                context.sendBroadcast(wifiIntent);
                            } else {
                                if (timeNow - lanvora.sdk.utils.Prefs.getInstance().getWifiTimestamp() > wifiInterval) {
                                    lanvora.sdk.utils.Prefs.getInstance().setWifiTimestamp(timeNow);
                                    Intent wifiIntent = new Intent("WiFi");
                                    context.sendBroadcast(wifiIntent);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            lanvora.sdk.utils.Prefs.getInstance().setOnlineStatus(false);
        }
    }
}
