/*
 * Static logger shared by the whole program. Each level method writes to Logcat only when logLevel
 * is at or below that level. Separately, whenever monitor is set, it forwards a timestamped line
 * as message 190, whatever logLevel is. logLevel, monitor and debugMode are shared mutable
 * statics. debugMode must be set before setLogLevel is called for its clamp to apply.
 */
package f.m.a.util;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.IntRange;

import app.taboola.impl.SdkMonitorManager;

public class TaboolaLogger {

    /**
     * The default of ERROR means only error and errorWithThrowable reach Logcat until setLogLevel
     * is called.
     */
    public static int logLevel = Log.ERROR;
    public static SdkMonitorManager monitor;
    public static boolean debugMode;

    public static void debug(String tag, String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }

        if (monitor != null) {
            sendToMonitor("D", tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, message);
        }

        if (monitor != null) {
            sendToMonitor("E", tag, message);
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            // Logcat gets only the throwable's message, while the monitor copy below uses
            // toString, which also names the exception class.
            Log.e(tag, message + ": " + throwable.getMessage());
        }

        if (monitor != null) {
            sendToMonitor("E", tag, message + " " + throwable.toString());
        }
    }

    public static void info(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, message);
        }

        if (monitor != null) {
            sendToMonitor("I", tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }

        if (monitor != null) {
            sendToMonitor("W", tag, message);
        }
    }

    public static void sendToMonitor(String level, String tag, String message) {
        // Produces lines such as "<millis> E/TBSdkFeature: text", each ending in a newline so
        // forwarded lines can be concatenated.
        final String msg = System.currentTimeMillis() + " " + level + "/" + tag + ": " + message + "\n";
        Bundle bundle = new Bundle();
        bundle.putString("LOG_MESSAGE_BUNDLE_KEY", msg);
        monitor.sendMessage(190, bundle, null);
    }

    public static void setLogLevel(@IntRange(from = Log.VERBOSE, to = Log.ERROR) int logLevel) {
        if (debugMode) {
            // In debug mode the level is capped at DEBUG. A requested ERROR (6) becomes DEBUG (3),
            // while VERBOSE (2) stays at 2.
            TaboolaLogger.logLevel = Math.min(Log.DEBUG, logLevel);
        } else {
            TaboolaLogger.logLevel = logLevel;
        }
    }

}
