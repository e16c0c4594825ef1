package sdk.ads.video.core.log;

import android.util.Log;

public final class Logger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
