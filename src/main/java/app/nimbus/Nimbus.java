package app.nimbus;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import app.nimbus.tasks.Initializable;
import app.nimbus.tasks.Threads;

import unnamed.ServiceProviders;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide state. InitTask later overwrites instanceId and advertisingInfo from a background
 * thread.
 */
public final class Nimbus {

  public String sessionId;
  public String appId;
  public String instanceId;
  public boolean ready;
  public boolean debugEnabled;
  public boolean coppa;
  @NonNull public final String baseUrl;
  @NonNull public final String apiKey;
  @NonNull public final CopyOnWriteArraySet<NimbusLog.LogSink> logSinks;
  public AdvertisingIdClient.Info advertisingInfo;

  /**
   * This constructor throws an exception. Use
   * {@link #Nimbus(Context, String, String)} to instantiate.
   */
  public Nimbus() {
    throw new IllegalStateException("Nimbus initialization error!");
  }

  /**
   * Initializes Nimbus.
   *
   * @param context Application context
   * @param apiKey  API key sent with ad requests
   * @throws IllegalStateException If Nimbus is already initialized
   */
  public Nimbus(Context context, @NonNull String apiKey, @NonNull String baseUrl) {
    // A second construction throws while an instance is set.
    if (instance != null) {
      throw new IllegalStateException("Nimbus already initialized!");
    }

    this.apiKey = apiKey;
    this.baseUrl = baseUrl;
    // A new random session id is created for each construction.
    this.sessionId = UUID.randomUUID().toString();
    this.debugEnabled = false;
    this.logSinks = new CopyOnWriteArraySet<>();
    // This stays in place if all three advertising lookups in InitTask fail.
    this.advertisingInfo =
        new AdvertisingIdClient.Info("00000000-0000-0000-0000-000000000000", false);

    // Use the session id until an instance id is loaded.
    this.instanceId = sessionId;
    instance = this;

    // Services initialize synchronously on the calling thread, before the main handler exists.
    for (Iterator<Initializable> it = ServiceProviders.getServices(); it.hasNext(); ) {
      it.next().init();
    }

    // Must precede any work that posts results to Threads.mainHandler.
    Threads.initMainHandler(context);
    // Until this finishes, readers see the session id as instanceId and the placeholder
    // advertising info.
    Threads.executor.submit(new InitTask(context.getApplicationContext(), this));
  }

  /**
   * Instance variable to allow singular initializations of this class.
   */
  public static volatile Nimbus instance;

  /**
   * Checked to ensure this class is initialized.
   */
  public static boolean isInitialized() {
    // Logs a warning on every call while uninitialized. That warning goes nowhere, because sinks
    // live on the instance.
    if (instance == null) {
      NimbusLog.log(Log.WARN, "Nimbus initialization error!");
      return false;
    }

    return true;
  }

  /**
   * Loads the instance id and the advertising id in the background.
   */
  public static class InitTask implements Runnable {

    public final Nimbus nimbus;
    public final WeakReference<Context> contextRef;

    public InitTask(Context context, Nimbus nimbus) {
      this.contextRef = new WeakReference<>(context.getApplicationContext());
      this.nimbus = nimbus;
    }

    @Override public void run() {

      Context context = contextRef.get();

      if (context != null) {

        boolean storeInstanceId = true;
        SharedPreferences preferences = null;
        AdvertisingIdClient.Info advertisingInfo = null;

        try {
          // Make an attempt to connect to a persisted SharedPreferences
          preferences =
              context.getSharedPreferences(NimbusLog.class.getSimpleName(), Context.MODE_PRIVATE);
          // The preferences file is named after NimbusLog's simple name. Renaming that class loses
          // the persisted id.
          String storedId = preferences.getString("Nimbus-Instance-Id", null);

          if (storedId != null) {
            // A persisted instance id was returned.
            nimbus.instanceId = storedId;
            storeInstanceId = false;
          } else {
            try {
              // Create a stable unique identifier to return for the instance session.
              nimbus.instanceId = UUID.nameUUIDFromBytes(
                  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes())
                  .toString();
            } catch (Exception e) {
              // Fall back to a random id.
              nimbus.instanceId = UUID.randomUUID().toString();
            }
          }
        } catch (Exception e) {
          // If preferences are unreachable, the random id is not persisted, so each launch gets a
          // new one.
          storeInstanceId = false;
          // Fall back to a random id.
          nimbus.instanceId = UUID.randomUUID().toString();
        }

        if (preferences != null && storeInstanceId) {
          // We should persist the id for future use.
          preferences.edit().putString("Nimbus-Instance-Id", nimbus.instanceId).apply();
        }

        // Up to three back-to-back attempts, stopping at the first success.
        for (int attempts = 0;
            attempts < 3 && advertisingInfo == null; attempts++) {

          try {
            advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
          } catch (Exception ignore) {
            NimbusLog.log(Log.DEBUG, "Error retrieving ad id");
          }
        }

        if (advertisingInfo != null) {
          nimbus.advertisingInfo = advertisingInfo;
        }
      }

      contextRef.clear();
    }
  }
}
