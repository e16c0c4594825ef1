package app.nimbus.tasks;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class provides a cached thread pool for running background tasks.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX) public final class Threads {

  /**
   * A generalized thread pool for lightweight background operations.
   */
  public static final ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * The main handler is used to run UI component operations.
   */
  public static volatile Handler mainHandler;

  /**
   * Initialize the main handler.
   */
  public static void initMainHandler(Context context) {
    // Uses the context's main looper. mainHandler is null until this runs and is replaced on every
    // call.
    mainHandler = new Handler(context.getMainLooper());
  }
}
