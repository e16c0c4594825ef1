package lanvora.sdk.utils;

import android.content.Context;

import app.core2.NetworkUtils;
import app.data.ContentRepository;

/**
 * The SDK's log and upkeep helpers used by its background services.
 */
public class Logger {

    public static final String TAG = "LanvoraSdk";

    public static void log(String message) {
        app.network.Logger.logDebugWithTag(TAG, message);
    }

    /**
     * "none" without a connection, "WIFI", or the mobile generation ("2G", "3G", "4G").
     */
    public static String getNetworkState(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * Deletes the cached content that has expired.
     */
    public static void cleanUp(Context context) {
        log("cleaning up expired content");
        new ContentRepository(context.getApplicationContext()).deleteExpiredContent2();
    }
}
