/*
 * Static logging helpers controlled by two flags. crashlyticsDisabled, true by default, suppresses
 * the logcat output of debug, info and error calls, while SdkApplication.crashlyticsEnabled
 * decides whether messages and exceptions are passed to the instance from f.f.e.i.d_2.a(). Tags
 * are the caller's simple class name or a given tag, each with ## appended.
 */
package app.network;

import android.util.Log;

import f.f.e.i.e.k.w;

import java.util.Date;

import app.core2.SdkApplication;

public class Logger {
    public static boolean crashlyticsDisabled = true;

    public static void recordCrashlyticsLog(String message) {
        if(SdkApplication.crashlyticsEnabled) {
            f.f.e.i.d_2.a().b(message);
        } else if(!crashlyticsDisabled) {
            Log.d("logCrashlytics##", "Crashlytics is disabled");
        }
    }

    public static void logDebug(Object objContext, String message) {
        logDebugWithTag(objContext.getClass().getSimpleName(), message);
    }

    public static void logDebugWithTag(String tag, String message) {
        if (!crashlyticsDisabled)
            Log.d(tag + "##", message);
    }

    public static void logError(Object objContext, String message) {
        logErrorWithException(objContext, message, null);
    }

    public static void logErrorWithException(Object objContext, String message, Throwable exception) {
        // The exception is recorded before the message. With default flags, a call such as
        // logErrorWithException(this, "x", null) from DeviceInfo only passes "x" to
        // recordCrashlyticsLog, and the Log.e line tagged DeviceInfo## is skipped.
        if (exception != null)
            recordException(exception);

        recordCrashlyticsLog(message);

        if (!crashlyticsDisabled)
            Log.e(objContext.getClass().getSimpleName() + "##", message);
    }

    public static void logErrorWithTag(String tag, String message) {
        recordCrashlyticsLog(message);

        if (!crashlyticsDisabled)
            Log.e(tag + "##", message);
    }

    public static void recordException(Throwable throwable) {
        if (SdkApplication.crashlyticsEnabled) {
            // queue the exception on the Crashlytics controller's worker
            w controller = f.f.e.i.d_2.a().a.g;
            // The current thread and time are captured here on the calling thread, before the work
            // is handed to the worker, so they describe where the throwable was reported.
            Thread thread = Thread.currentThread();
            Date date = new Date();
            f.f.e.i.e.k.h_2 worker = controller.f_3;
            f.f.e.i.e.k.n_2 writeTask = new f.f.e.i.e.k.n_2(controller, date, throwable, thread);
            worker.b(new f.f.e.i.e.k.i_2(worker, writeTask));
        } else {
            // This fallback writes to logcat regardless of crashlyticsDisabled.
            Log.e("logCrashlytics##", "logErrorCrashlytics: ", throwable);
        }
    }

    public static void logInfo(Object objContext, String message) {
        logInfoWithTag(objContext.getClass().getSimpleName(), message);
    }


    public static void logInfoWithTag(String tag, String message) {
        if (!crashlyticsDisabled)
            Log.i(tag + "##", message);
        if (SdkApplication.crashlyticsEnabled) {
            f.f.e.i.d_2.a().b(tag + " -> " + message);
        }
    }

}
