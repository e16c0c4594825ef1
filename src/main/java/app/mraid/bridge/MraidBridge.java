/*
 * Exposes an MRAID 3.0 JavaScript interface to an ad in a WebView and pushes state, viewability
 * and exposure events back into the page. Page calls such as close, expand, resize and onLoad only
 * record a requestedState. changeState, posted to the WebView's thread by onLoad, applies that
 * request, emits stateChange and, on the first move out of loading, ready. onExposureChange takes
 * visibility from the host, sends viewableChange on edges and throttles exposureChange reports
 * through run, which also serves as the delayed Runnable. Capabilities and screen metrics are
 * captured once in the constructor, and the WebView is held weakly so the bridge does not keep it
 * alive.
 */
package app.mraid.bridge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import app.nimbus.NimbusLog;
import ad.render.AdRenderUtils;
import app.nimbus.tasks.Threads;

import com.adsbynimbus.render.web.NimbusWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class MraidBridge implements Runnable {
    public static final String PLACEMENT_INTERSTITIAL = "interstitial";
    public static final String PLACEMENT_INLINE = "inline";

    public static final String STATE_LOADING = "loading";
    public static final String STATE_DEFAULT = "default";
    public static final String STATE_EXPANDED = "expanded";
    public static final String STATE_RESIZED = "resized";
    public static final String STATE_HIDDEN = "hidden";

    public static final String EVENT_ERROR = "error";
    public static final String EVENT_READY = "ready";
    public static final String EVENT_STATE_CHANGE = "stateChange";
    public static final String EVENT_VIEWABLE_CHANGE = "viewableChange";
    public static final String EVENT_SIZE_CHANGE = "sizeChange";
    public static final String EVENT_EXPOSURE_CHANGE = "exposureChange";

    public static final String FEATURE_SMS = "sms";
    public static final String FEATURE_TELEPHONY = "tel";
    public static final String FEATURE_CALENDAR = "calendar";
    public static final String FEATURE_STORE_PICTURE = "storePicture";
    public static final String FEATURE_INLINE_VIDEO = "inlineVideo";
    public static final String FEATURE_VPAID = "vpaid";
    public static final String FEATURE_LOCATION = "location";

    public static final String NOT_IMPLEMENTED = "Feature not implemented";
    public static final String VERSION = "3.0";
    /**
     * OBJ_HEIGHT starts with a comma, so the two fragments can be appended straight after a
     * preceding value, as jsonRect does.
     */
    public static final String OBJ_WIDTH = "\"width\":";
    public static final String OBJ_HEIGHT = ",\"height\":";

    public String placementType = PLACEMENT_INTERSTITIAL;
    /**
     * state and requestedState are volatile because JavascriptInterface methods run on a WebView
     * background thread, while changeState reads and writes them on the main thread.
     */
    public volatile String state = STATE_LOADING;
    public volatile String requestedState;
    /**
     * The expand and resize values are written by setProperties and echoed by getProperties.
     * widthPixels and heightPixels are raw screen pixels, converted to dp only when reported.
     * maxWidth and maxHeight are reported exactly as stored.
     */
    public int offsetX, offsetY, expandHeight, expandWidth, resizeHeight, resizeWidth, heightPixels, widthPixels, maxHeight, maxWidth;
    public float density;
    public boolean allowOrientationChange, allowOffscreen, isModal, useCustomClose;
    /**
     * updateScheduled is true while a delayed run is pending on Threads.mainHandler.
     * lastReportTime records when run last reported, and it drives the 100 ms throttle.
     */
    public boolean updateScheduled, lockedOrientation;
    public String forceOrientation, orientation;
    public Rect defaultRect;
    public long lastReportTime;
    public final Rect visibleRect = new Rect();
    /**
     * The last visible percentage. isViewable treats any value above zero as viewable.
     */
    public volatile int exposure;

    /**
     * The capability flags are fixed at construction from runtime permission checks, so a
     * permission granted later is not reflected.
     */
    public volatile boolean supportsLocation;
    public volatile boolean supportsStorage;
    public volatile boolean supportsTelephony;
    public volatile boolean supportsCalendar;
    public volatile WeakReference<WebView> webView;
    public MraidWebViewClient client;

    public MraidBridge(WebView webView) {
        this.webView = new WeakReference<>(webView);
        supportsTelephony = ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        supportsCalendar = ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        supportsStorage = ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Location counts as supported if either the coarse or the fine permission is granted.
        supportsLocation = ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        widthPixels = webView.getResources().getDisplayMetrics().widthPixels;
        heightPixels = webView.getResources().getDisplayMetrics().heightPixels;
        density = webView.getResources().getDisplayMetrics().density;
        // This is a snapshot, and any configuration that is not landscape is reported as portrait.
        orientation = webView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                "landscape" : "portrait";
    }

    public void setWebViewClient(MraidWebViewClient client) {
        this.client = client;
    }

    @MainThread
    private void changeState() {
        // With nothing requested, no event is sent, so an extra post of changeState has no effect.
        if (requestedState == null) return;
        boolean sendReady = false;

        // Only a request for default can trigger ready, and only when coming from loading. For
        // example, loading to default sends stateChange and then ready, while expanded to default
        // sends only stateChange.
        switch (requestedState) {
            case STATE_DEFAULT:
                sendReady = STATE_LOADING.equals(state);
            case STATE_EXPANDED:
            case STATE_RESIZED:
            case STATE_HIDDEN:
                break;
            default:
                break;
        }

        // Clearing the request after applying it makes a later call with no new request return at
        // the top.
        state = requestedState;
        requestedState = null;

        // The state is quoted so the argument array holds a JS string:
        // mraid.sendEvent("stateChange",["default"]);
        NimbusWebView.a(webView.get(), sendEvent(EVENT_STATE_CHANGE, "\"" + state + "\""));

        // ready is sent after stateChange, so the page already sees default when ready arrives.
        if (sendReady) webView.get().evaluateJavascript(sendEvent(EVENT_READY, ""), null);
    }

    /**
     * Example: jsonRect(1, 2, 3, 4) returns {"x":1,"y":2,"width":3,"height":4}.
     */
    public static String jsonRect(int x, int y, int w, int h) {
        return "{\"x\":" + x + ",\"y\":" + y + "," +
                OBJ_WIDTH + w +
                OBJ_HEIGHT + h + "}";
    }

    /**
     * json is inserted unescaped inside an array literal, so it must already be valid JavaScript.
     * An empty string gives an empty argument list, which is how ready is sent.
     */
    public static String sendEvent(String event, String json) {
        return "mraid.sendEvent(\"" + event + "\",[" + json + "]);";
    }

    @JavascriptInterface
    public void close() {
        // This only records the target, and the state changes when changeState runs. Expanded and
        // resized go back to default, and default is hidden only for interstitials. An inline ad
        // in default, or any loading or hidden state, is left unchanged.
        switch (state) {
            case STATE_EXPANDED:
            case STATE_RESIZED:
                requestedState = STATE_DEFAULT;
                break;
            case STATE_DEFAULT:
                if (PLACEMENT_INTERSTITIAL.equals(placementType)) {
                    requestedState = STATE_HIDDEN;
                }
                break;
        }
    }

    @JavascriptInterface
    public void createCalendarEvent(String parameters) {
        // With calendar permission this only writes a debug log line, and the parameters are not
        // read.
        if (supports(FEATURE_CALENDAR)) NimbusLog.log(Log.DEBUG, NOT_IMPLEMENTED);
    }

    @JavascriptInterface
    public void storePicture(String url) {
        if (supports(FEATURE_STORE_PICTURE)) NimbusLog.log(Log.DEBUG, NOT_IMPLEMENTED);
    }

    @JavascriptInterface
    public void unload() {
        NimbusLog.log(Log.DEBUG, NOT_IMPLEMENTED);
    }

    @JavascriptInterface
    public boolean debug() {
        return NimbusLog.isEnabled();
    }

    @JavascriptInterface
    public void expand(String url) {
        // Only inline placements record an expanded request. For interstitials the call changes
        // nothing.
        if (PLACEMENT_INLINE.equals(placementType)) {
            requestedState = STATE_EXPANDED;
        }
    }

    @JavascriptInterface
    public String getProperties(String property) {
        // A null or empty name returns null, the same result an unknown name reaches at the end.
        if(TextUtils.isEmpty(property)) return null;

        switch (property) {
            case "defaultPosition":
                if (defaultRect != null) return jsonRect(AdRenderUtils.pxToDp(density, defaultRect.left),
                        AdRenderUtils.pxToDp(density, defaultRect.top),
                        AdRenderUtils.pxToDp(density, defaultRect.width()),
                        AdRenderUtils.pxToDp(density, defaultRect.height()));
                // Without a default rect, the current position is reported
            case "currentPosition":
                // Positions come from the live WebView bounds, converted through
                // AdRenderUtils.pxToDp with density. If the view has been collected, the result is
                // null.
                WebView view = webView.get();
                return view == null ? null : jsonRect(AdRenderUtils.pxToDp(density, view.getLeft()),
                        AdRenderUtils.pxToDp(density, view.getTop()),
                        AdRenderUtils.pxToDp(density, view.getWidth()),
                        AdRenderUtils.pxToDp(density, view.getHeight()));
            case "version": return VERSION;
            // JSONObject.quote keeps embedded quotes valid. An unset forceOrientation is emitted
            // as JSON null.
            case "orientation": return "{\"allowOrientationChange\":" + allowOrientationChange +
                    ",\"forceOrientation\":" + (forceOrientation == null ? "null" : JSONObject.quote(forceOrientation)) + "}";
            // Width and height stay zero until setProperties stores a positive value.
            case "expand": return "{\"width\":" + expandWidth + ",\"height\":" + expandHeight + ",\"useCustomClose\": " + useCustomClose + ", \"isModal\":" + isModal + "}";
            case "resize": return "{\"width\":" + resizeWidth + ",\"height\":" + resizeHeight + ",\"offsetX\":" + offsetX +
                    ",\"offsetY\":" + offsetY + ",\"customClosePosition\":\"deprecated\",\"allowOffscreen\":" +
                    allowOffscreen + "}";
            case "currentAppOrientation":
                return "{\"orientation\":\"" + orientation + "\",\"locked\":" + lockedOrientation + "}";
            case "placementType": return placementType;
            case "state": return state;
            // Uses the pixel size captured at construction, so a later rotation does not change
            // this answer.
            case "screenSize": return "{\"width\":" + AdRenderUtils.pxToDp(density, widthPixels) +
                    ",\"height\":" + AdRenderUtils.pxToDp(density, heightPixels) + "}";
            case "maxSize": return "{\"width\":" + maxWidth + ",\"height\":" + maxHeight + "}";
            // Returns "-1" whatever the value of supportsLocation.
            case "location": return "-1";
            // This is not a JSON object but the percentage, a comma, then the rect, the same
            // argument list run sends with exposureChange, e.g.
            // 50,{"x":0,"y":0,"width":320,"height":25}.
            case "exposure": return exposure + "," + jsonRect(visibleRect.left, visibleRect.top, visibleRect.width(), visibleRect.height());
        }

        return null;
    }

    @JavascriptInterface
    public boolean isViewable() {
        return exposure > 0;
    }

    @MainThread
    public void onExposureChange(int percent, Rect rect) {
        boolean sendImmediate = false;

        // Nothing is reported while loading, but exposure and visibleRect are still stored below,
        // so the next report uses the latest values.
        if (!STATE_LOADING.equals(state)) {
            // Because && binds tighter than ||, the first nonzero value after zero sends
            // viewableChange true and any zero sends viewableChange false. Both also force an
            // immediate exposure report.
            if (percent > 0 && exposure == 0 || percent == 0) {
                NimbusWebView.a(webView.get(), sendEvent(EVENT_VIEWABLE_CHANGE, String.valueOf(percent != 0)));
                sendImmediate = true;
            }
            else if (percent - exposure > 49) {
                sendImmediate = true;
            }
            else if (!updateScheduled && percent != exposure){
                // Small changes are reported at most once every 100 ms
                final long diff = System.currentTimeMillis() - lastReportTime;
                // Example: if the last report was 40 ms ago, run is posted after 60 ms. If it was
                // 120 ms ago, the report is sent now. While a run is pending, later small changes
                // only update the fields, and the pending run sends the latest values.
                sendImmediate = diff > 99;
                if (!sendImmediate) {
                    updateScheduled = true;
                    Threads.mainHandler.postDelayed(this, 100 - diff);
                }
            }
        }

        // The values are stored before run so that both the immediate and the delayed report read
        // the newest percentage and rect.
        exposure = percent;
        visibleRect.set(rect);

        if (sendImmediate) {
            // Cancelling the pending report prevents a duplicate send. run then clears
            // updateScheduled.
            if (updateScheduled) Threads.mainHandler.removeCallbacks(this);
            run();
        }
    }

    @JavascriptInterface
    public void onLoad() {
        // changeState is posted because it is @MainThread and touches the WebView. If the view is
        // gone, the request stays recorded but is not applied.
        requestedState = STATE_DEFAULT;
        if (webView.get() != null) webView.get().post(this::changeState);
    }

    @JavascriptInterface
    public String open(String url) {
        try {
            // An empty URL or a missing client still returns null, which the page reads as
            // success. Only an exception returns text, its message, and interceptRequest's boolean
            // is not passed back.
            if (!TextUtils.isEmpty(url) && client != null)
                client.interceptRequest(webView.get(), Uri.parse(url));
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @JavascriptInterface
    public String playVideo(String videoUrl) {
        try {
            // Any failure, such as ActivityNotFoundException when no player handles the intent or
            // a collected WebView, returns its message to the page instead of throwing.
            final Uri uri = Uri.parse(videoUrl);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // This replaces the data set by the constructor with the same URI plus a video MIME
            // type.
            intent.setDataAndType(uri, "video/*");
            webView.get().getContext().startActivity(intent);
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @JavascriptInterface
    public void resize() {
        // Like expand, this only records a resized request for inline placements.
        if (PLACEMENT_INLINE.equals(placementType)) {
            requestedState = STATE_RESIZED;
        }
    }

    @JavascriptInterface
    public boolean supports(final String feature) {
        // Only five features answer from state. sms, vpaid and unknown names return false, and
        // inlineVideo depends on whether the WebView is hardware accelerated.
        if (!TextUtils.isEmpty(feature)) {
            switch (feature) {
                case FEATURE_TELEPHONY: return supportsTelephony;
                case FEATURE_CALENDAR: return supportsCalendar;
                case FEATURE_STORE_PICTURE: return supportsStorage;
                case FEATURE_INLINE_VIDEO: return webView.get().isHardwareAccelerated();
                case FEATURE_LOCATION: return supportsLocation;
            }
        }
        return false;
    }

    @Override
    public void run() {
        // Serves both the immediate and the delayed path. It stamps the time and clears the flag
        // even when the view is gone, so throttling keeps working.
        WebView view = webView.get();
        if (view != null) NimbusWebView.a(view, sendEvent(EVENT_EXPOSURE_CHANGE, exposure + "," + jsonRect(visibleRect.left, visibleRect.top, visibleRect.width(), visibleRect.height())));
        lastReportTime = System.currentTimeMillis();
        updateScheduled = false;
    }

    @JavascriptInterface
    public String setProperties(final String data) {
        try {
            // Invalid JSON or a missing name throws JSONException, whose message is returned.
            // Unknown names change nothing and return null.
            JSONObject json = new JSONObject(data);
            final String name = json.getString("name");
            switch (name) {
                case "orientation":
                    if (json.has("allowOrientationChange"))
                        allowOrientationChange = json.getBoolean("allowOrientationChange");

                    if (json.has("forceOrientation"))
                        forceOrientation = json.getString("forceOrientation");
                    break;
                case "expand": {
                    // optInt returns 0 for a missing key, so only positive sizes overwrite the
                    // stored ones. useCustomClose resets to false when the key is absent.
                    int width = json.optInt("width"), height = json.optInt("height");
                    if (width > 0) expandWidth = width;
                    if (height > 0) expandHeight = height;
                    useCustomClose = json.optBoolean("useCustomClose");
                    break;
                }
                case "resize": {
                    // Offsets use Integer.MIN_VALUE to mean absent because zero and negative
                    // offsets are valid. For example, {"name":"resize","offsetX":-20} sets offsetX
                    // to -20 and leaves the sizes unchanged.
                    int width = json.optInt("width"), height = json.optInt("height"),
                            x = json.optInt("offsetX", Integer.MIN_VALUE),
                            y = json.optInt("offsetY", Integer.MIN_VALUE);
                    if (width > 0) resizeWidth = width;
                    if (height > 0) resizeHeight = height;
                    if (x != Integer.MIN_VALUE) offsetX = x;
                    if (y != Integer.MIN_VALUE) offsetY = y;
                    if (json.has("allowOffscreen"))
                        allowOffscreen = json.optBoolean("allowOffscreen");
                    break;
                }
            }
            return null;
        } catch (JSONException e) {
            return e.getMessage();
        }
    }
}
