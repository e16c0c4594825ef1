/*
 * Wraps an optional delegate WebViewClient: it serves the bundled MRAID script for requests under
 * baseUrl and forwards every other callback. The first request in a page whose URL is under
 * baseUrl and contains mraid.js gets the script text from a string resource. requestedMraid, reset
 * in onPageStarted, makes later matches and other baseUrl requests receive an empty JavaScript
 * body. Navigations under baseUrl are swallowed. Other navigations go to the delegate, or without
 * one to an external app through interceptRequest, which MraidBridge.open also calls. Error
 * callbacks are logged before they are forwarded.
 */
package app.mraid.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.R;
import app.nimbus.NimbusLog;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Locale;

public class MraidWebViewClient extends WebViewClient {
    public static final String MRAID_JS = "mraid.js";
    public static final String TEXT_JAVASCRIPT = "text/javascript";

    /**
     * Compared against a lowercased URL, so a baseUrl containing uppercase letters never matches.
     */
    public final String baseUrl;
    /**
     * When null, forwarded callbacks do nothing, and a few fall back to WebViewClient's default
     * handling.
     */
    public WebViewClient delegate;
    /**
     * Set once the script has been served in the current page, and cleared when a new page starts.
     */
    public boolean requestedMraid = false;

    public MraidWebViewClient(String url) {
        baseUrl = url;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (delegate != null) delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    public boolean interceptRequest(WebView view, Uri uri) {
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. A false result
        // means no app handles the URI, so the caller can let the WebView load it.
        final PackageManager packageManager = view.getContext().getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(packageManager) != null) {
            view.getContext().startActivity(intent);
            return true;
        }

        return false;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (delegate != null) delegate.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate != null) delegate.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (delegate != null) delegate.onPageCommitVisible(view, url);
    }

    @CallSuper
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Resetting here lets the next page's first mraid.js request receive the script again.
        requestedMraid = false;
        if (delegate != null) delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (delegate != null) delegate.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are logged even when a delegate exists, then passed on.
        NimbusLog.log(Log.WARN, description + " : " + failingUrl);
        if (delegate != null) delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        NimbusLog.log(Log.WARN, error.getDescription() + " (" + request.getMethod() + ") : " + request.getUrl().toString());
        if (delegate != null) delegate.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Without a delegate, the request gets WebViewClient's default handling.
        if (delegate != null) delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        else super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        NimbusLog.log(Log.WARN, errorResponse.getReasonPhrase() + " (" + request.getMethod() + ") : " + request.getUrl().toString());
        if (delegate != null) delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        if (delegate != null) delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (delegate != null) delegate.onReceivedSslError(view, handler, error);
        else super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        if (delegate != null) delegate.onSafeBrowsingHit(view, request, threatType, callback);
        else {
            // Without a delegate, these three threat types go back to safety and the hit is
            // reported (true). Any other type proceeds, also with reporting.
            if (threatType == WebViewClient.SAFE_BROWSING_THREAT_MALWARE
                    || threatType == WebViewClient.SAFE_BROWSING_THREAT_PHISHING
                    || threatType == WebViewClient.SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE) {
                callback.backToSafety(true);
            }
            else callback.proceed(true);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) delegate.onUnhandledKeyEvent(view, event);
        else super.onUnhandledKeyEvent(view, event);
    }

    public static boolean shouldHandleUrl(final String url, final String prefix) {
        // Only url is lowercased, using the default locale. A null url returns false, so it falls
        // through to the delegate path.
        return url != null && url.toLowerCase().startsWith(prefix);
    }

    @CallSuper
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (shouldHandleUrl(url, baseUrl)) {
            // Example: the first mraid.js under baseUrl gets the script, while a second one, or a
            // .css file under baseUrl, gets an empty body. Neither reaches the network.
            if (requestedMraid || !url.toLowerCase(Locale.US).contains(MRAID_JS)) {
                return new WebResourceResponse(TEXT_JAVASCRIPT, Charset.defaultCharset().name(),
                        new ByteArrayInputStream("".getBytes()));
            }
            requestedMraid = true;
            // The default charset is used both for getBytes and as the declared encoding, so the
            // two match.
            return new WebResourceResponse(TEXT_JAVASCRIPT, Charset.defaultCharset().name(),
                    new ByteArrayInputStream(view.getResources().getString(R.string.nimbus_mraid_js).getBytes()));
        }
        else if (delegate != null) return delegate.shouldInterceptRequest(view, url);

        return null;
    }

    @CallSuper
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This mirrors the String overload and shares requestedMraid with it, so whichever
        // overload sees the first match serves the script.
        final String url = request.getUrl().toString();
        if (shouldHandleUrl(url, baseUrl)) {
            if (requestedMraid || !url.toLowerCase(Locale.US).contains(MRAID_JS)) {
                return new WebResourceResponse(TEXT_JAVASCRIPT, Charset.defaultCharset().name(),
                        new ByteArrayInputStream("".getBytes()));
            }
            requestedMraid = true;
            return new WebResourceResponse(TEXT_JAVASCRIPT, Charset.defaultCharset().name(),
                    new ByteArrayInputStream(view.getResources().getString(R.string.nimbus_mraid_js).getBytes()));
        }
        else if (delegate != null) return delegate.shouldInterceptRequest(view, request);

        return null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // false lets the WebView handle the key itself.
        if (delegate != null) return delegate.shouldOverrideKeyEvent(view, event);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels navigation to any URL under baseUrl.
        if (shouldHandleUrl(url, baseUrl)) return true;
        if (delegate != null) return delegate.shouldOverrideUrlLoading(view, url);
        // true means an external app was started. false lets the WebView load the URL in place.
        return interceptRequest(view, Uri.parse(url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (shouldHandleUrl(request.getUrl().toString(), baseUrl)) return true;
        if (delegate != null) return delegate.shouldOverrideUrlLoading(view, request);
        // Same order as the String overload: swallow, then delegate, then external app.
        return interceptRequest(view, request.getUrl());
    }
}
