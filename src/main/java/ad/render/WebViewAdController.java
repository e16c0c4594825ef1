/*
 * Drives a single web-view ad through its lifecycle. It holds the view weakly along with the
 * markup, installs a web view client and a chrome client, and registers itself for attach, layout
 * and scroll callbacks. Non-MRAID markup loads only after start and at least 25% visibility, while
 * MRAID markup loads in the constructor. Visibility changes move the ad between LOADED, RESUMED
 * and PAUSED. The impression fires once, optionally followed by COMPLETED after completionDelay
 * milliseconds. Calling destroy unregisters the listeners, removes and destroys the view, then
 * fires DESTROYED.
 */
package ad.render;

import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;

import com.adsbynimbus.render.web.NimbusWebView;

import app.nimbus.Ad;
import app.nimbus.NimbusException;
import app.nimbus.NimbusLog;
import nimbus.response.AdResponse;
import app.mraid.bridge.MraidWebViewClient;
import app.R;
import app.nimbus.tasks.Threads;
import app.nimbus.tasks.TrackerFirer;

import java.lang.ref.WeakReference;

/**
 * This ad controller provides a simple implementation that is backed by a WebView capable of loading
 * HTML and MRAID based creatives.
 */
public class WebViewAdController extends AdController {

    /**
     * Held weakly so the controller does not keep the view alive. The start and stop methods
     * report a CONTROLLER_ERROR once the reference is cleared.
     */
    public final WeakReference<NimbusWebView> webView;
    public final String markup;

    public final boolean isMraid;

    /**
     * Guards fireImpression so IMPRESSION fires at most once per controller.
     */
    public boolean impressionSent;
    /**
     * Set by loadMarkup. While false, enough visibility loads the page instead of resuming it.
     */
    public boolean dataLoaded;

    /**
     * A value of 0 tells the page script to mute, and any other value unmutes. The default of 0
     * means pages start muted.
     */
    public int volume;
    /**
     * Milliseconds after the impression before COMPLETED is posted. A value of zero or less
     * disables it.
     */
    public int completionDelay;

    public WebViewAdController(NimbusWebView webView, String markup, Ad ad, int completionDelay) {
        this.webView = new WeakReference<>(webView);
        this.markup = markup;
        isMraid = ((AdResponse)ad).is_mraid != 0;
        this.completionDelay = completionDelay;
        volume = 0;

        // Lets the page draw while offscreen. The start method turns this on again and stop turns
        // it off.
        webView.getSettings().setOffscreenPreRaster(true);

        webView.setWebViewClient(new MraidWebViewClient("http://local.sdk.example") {

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // A delegate that handles the crash is left to deal with it. Otherwise the dead
                // view is taken out of its parent and WEBVIEW_ERROR is reported. Returning true in
                // every case stops the platform from killing the app process.
                if (delegate == null || !delegate.onRenderProcessGone(view, detail)) {
                    final ViewGroup parentViewGroup = (ViewGroup) view.getParent();

                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(view);
                    }
                    reportError(new NimbusException(NimbusException.ErrorType.WEBVIEW_ERROR, "WebView render process gone", null));
                }
                return true;
            }

            @Override
            public boolean interceptRequest(WebView view, Uri url) {
                // Each intercepted request counts as a click. CLICKED fires and the click trackers
                // are sent on the background executor before the default handling runs.
                fireEvent(AdEvent.CLICKED);
                Threads.executor.submit(new TrackerFirer(ad, AdEvent.CLICKED));
                return super.interceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (delegate != null) {
                    delegate.onPageFinished(view, url);
                }
                // LOADED fires only from LOADING. Non-MRAID ads count the impression when the page
                // finishes. The mute script is applied again so each freshly loaded page matches
                // the stored volume.
                if (state == AdState.LOADING) fireEvent(AdEvent.LOADED);
                if (!isMraid) fireImpression();
                NimbusWebView.evaluateScript(webView, webView.getResources().getString(R.string.nimbus_js_mute, volume == 0));
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the debug log. Returning true marks it as handled.
                NimbusLog.log(Log.DEBUG, consoleMessage.message());
                return true;
            }
        });

        // The controller itself is the listener for all three callbacks. The destroy method
        // removes them again.
        webView.addOnAttachStateChangeListener(this);
        webView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        webView.getViewTreeObserver().addOnScrollChangedListener(this);

        // Markup is normally loaded once the view becomes visible; MRAID markup is loaded right away
        if (isMraid) loadMarkup();
    }

    @Override
    public void setVolume(@IntRange(from = 0, to = 100) int newVolume) {
        // The volume is stored even if the view is gone, so the next page load can still apply it.
        volume = newVolume;
        final NimbusWebView view = webView.get();
        if (view != null) {
            NimbusWebView.evaluateScript(view, view.getResources().getString(R.string.nimbus_js_mute, volume == 0));
        }

    }

    @Override
    public View getView() {
        return webView.get();
    }

    @MainThread
    @Override
    public void destroy() {
        // When the view is already collected, or destroy already ran and cleared the reference,
        // nothing happens and DESTROYED is not fired again.
        final WebView view = webView.get();
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            view.getViewTreeObserver().removeOnScrollChangedListener(this);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.removeOnAttachStateChangeListener(this);
            view.destroy();
            webView.clear();
            fireEvent(AdEvent.DESTROYED);
        }
    }

    @Override
    public void onVisibilityChanged(int percentVisible, Rect visibleRect) {
        // Before start, visibility is only forwarded to the page. At 30% visible and not loaded,
        // the markup loads. Once loaded, PAUSED becomes RESUMED, and LOADED first fires the
        // impression and then resumes; both allow media to play without a gesture. Below 25%, a
        // RESUMED ad pauses and media needs a gesture again.
        if (started) {
            if (percentVisible >= 25) {
                if (!dataLoaded) {
                    loadMarkup();
                } else {
                    switch (state) {
                        case RESUMED:
                            break;
                        case PAUSED:
                            fireEvent(AdEvent.RESUMED);
                            webView.get().getSettings().setMediaPlaybackRequiresUserGesture(false);
                            break;
                        case LOADED:
                            fireImpression();
                            fireEvent(AdEvent.RESUMED);
                            webView.get().getSettings().setMediaPlaybackRequiresUserGesture(false);
                            break;
                    }
                }
            } else {
                if (state == AdState.RESUMED) {
                    fireEvent(AdEvent.PAUSED);
                    webView.get().getSettings().setMediaPlaybackRequiresUserGesture(true);
                }
            }
        }
        // Runs whether or not the controller is started, so the page always has the current
        // visible percentage and rectangle.
        NimbusWebView.updateVisibility(webView.get(), percentVisible, visibleRect);
    }

    public final void loadMarkup() {
        dataLoaded = true;
        // Uses a fixed base URL, UTF-8 encoding and no history URL.
        webView.get().loadDataWithBaseURL("http://local.sdk.example", markup, null, "UTF-8", null);
    }

    public final void fireImpression() {
        if (!impressionSent) {
            impressionSent = true;
            fireEvent(AdEvent.IMPRESSION);
            if (completionDelay > 0) {
                // With completionDelay 5000, COMPLETED is posted to the view's handler 5 seconds
                // after the impression.
                webView.get().postDelayed(() -> fireEvent(AdEvent.COMPLETED), completionDelay);
            }
        }
    }

    @Override
    public void start() {
        NimbusLog.log(Log.INFO, "AdController: called Start");
        // Repeated calls and calls after destruction do nothing.
        if (started || state == AdState.DESTROYED) {
            return;
        }
        started = true;
        final WebView view = webView.get();
        if (view == null) {
            reportError(new NimbusException(NimbusException.ErrorType.CONTROLLER_ERROR, "Ad view has been garbage collected", null));
            return;
        }
        view.getSettings().setOffscreenPreRaster(true);
        // Replays the stored visibility and bounds, so a view that is already visible loads or
        // resumes right away instead of waiting for the next layout or scroll.
        onVisibilityChanged(visibility, bounds);
    }

    @Override
    public void stop() {
        NimbusLog.log(Log.INFO, "AdController: called Stop");
        if (!started || state == AdState.DESTROYED) {
            return;
        }
        // Cleared before the view check, so a later start can run even when this call reports a
        // collected view.
        started = false;
        final WebView view = webView.get();
        if (view == null) {
            reportError(new NimbusException(NimbusException.ErrorType.CONTROLLER_ERROR, "Ad view has been garbage collected", null));
            return;
        }
        view.getSettings().setOffscreenPreRaster(false);

        // Only a running ad is paused. Pausing here does not change the media gesture setting.
        if (state == AdState.RESUMED) {
            fireEvent(AdEvent.PAUSED);
        }
    }
}
