/*
 * Fires the HTTP tracker URLs that an ad response lists for an impression or click event. run
 * casts the Ad to AdResponse and picks the impression or click tracker array. It then opens a
 * connection to each URL in order, logging success for codes from 200 to 399 and a warning
 * otherwise. A failure on one URL does not stop the rest.
 */
package app.nimbus.tasks;

import android.util.Log;

import androidx.annotation.RestrictTo;

import app.nimbus.Ad;
import app.nimbus.Nimbus;
import app.nimbus.NimbusLog;
import ad.render.AdEvent;
import nimbus.response.AdResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;

/**
 * A task for firing click or impression network request trackers for an ad response.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public final class TrackerFirer implements Runnable {

  public final Ad trackable;
  public final AdEvent event;

  public TrackerFirer(Ad trackable, AdEvent event) {
    this.trackable = trackable;
    this.event = event;
  }

  @Override public void run() {
    Collection<String> eventTrackers = null;
    // trackable must be an AdResponse, or this cast throws ClassCastException.
    AdResponse adResponse = ((AdResponse) trackable);
    AdResponse.Trackers nimbusTrackers = adResponse.trackers;

    if (nimbusTrackers != null) {
      // Any other event leaves eventTrackers null, so nothing is fired.
      switch (event) {
        case IMPRESSION:
          if (adResponse.trackers.impression_trackers != null) {
            eventTrackers = Arrays.asList(adResponse.trackers.impression_trackers);
          }
          break;
        case CLICKED:
          if (adResponse.trackers.click_trackers != null) {
            eventTrackers = Arrays.asList(adResponse.trackers.click_trackers);
          }
          break;
      }
    }

    if (eventTrackers != null) {
      // Loop through all of the event trackers for this event type.
      for (String eventTrackerUrl : eventTrackers) {

        HttpURLConnection httpURLConnection = null;

        try {

          URL url = new URL(eventTrackerUrl);

          // No request method is set, so the default GET is used; the request is actually sent by
          // the first getResponseCode call.
          httpURLConnection = (HttpURLConnection) url.openConnection();

          // We should not wait more than 5 seconds to connect.

          httpURLConnection.setConnectTimeout(5000);

          // Only clicks carry the session id; when Nimbus is not initialized the header value
          // passed is null.
          if (event == AdEvent.CLICKED) {
            httpURLConnection.setRequestProperty("Nimbus-Session-Id",
                Nimbus.isInitialized() ? Nimbus.instance.sessionId : null);
          }

          // Example: 204 or 302 counts as success, while 404, or -1 for a response that is not
          // valid HTTP, is logged as an error.
          if (httpURLConnection.getResponseCode() < 200
              || httpURLConnection.getResponseCode() >= 400) {
            NimbusLog.log(Log.WARN,
                String.format("Error firing %s event tracker [%s]", event.name(), eventTrackerUrl));
          } else {
            NimbusLog.log(Log.VERBOSE,
                String.format("Successfully fired %s event tracker [%s]", event.name(),
                    eventTrackerUrl));
          }
        } catch (Exception e) {
          // A malformed URL or an I/O failure is logged, and the loop moves on to the next
          // tracker.
          NimbusLog.log(Log.WARN,
              String.format("Error firing %s event tracker [%s]", event.name(), eventTrackerUrl));
        } finally {
          if (null != httpURLConnection) {
            // The connection is released whether the request succeeded or threw.
            httpURLConnection.disconnect();
          }
        }
      }
    }
  }
}
