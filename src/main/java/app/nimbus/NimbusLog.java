/*
 * Routes SDK log messages to the sinks registered on the Nimbus instance. LogcatSink forwards
 * messages at or above its minimum priority to Logcat, tagged with this class's simple name.
 */
package app.nimbus;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public final class NimbusLog {

  public static boolean isEnabled() {
    return Nimbus.isInitialized() && Nimbus.instance.debugEnabled;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static void log(int priority, @NonNull String message) {
    // Before initialization messages are dropped without any warning, unlike the check in
    // isEnabled.
    if (Nimbus.instance != null) {
      for (LogSink logSink : Nimbus.instance.logSinks) {
        logSink.log(priority, message);
      }
    }
  }

  public interface LogSink {

    void log(int priority, @NonNull String message);

    class LogcatSink implements LogSink {

      public int minLevel;

      public LogcatSink(int minLevel) {
        this.minLevel = minLevel;
      }

      @Override public void log(int priority, @NonNull String message) {
        // Example: with minLevel Log.INFO, WARN passes and DEBUG is dropped.
        if (priority >= minLevel) {
          Log.println(priority, NimbusLog.class.getSimpleName(), message);
        }
      }
    }
  }
}
