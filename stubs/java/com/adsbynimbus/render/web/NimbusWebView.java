// Stands in for Nimbus's NimbusWebView (com.adsbynimbus.render.web), which cannot be had: a WebView
// with the members the renderers call. a() is the obfuscated name of evaluateScript().
package com.adsbynimbus.render.web;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NimbusWebView extends WebView {
    public boolean isInterstitial;

    public NimbusWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public NimbusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setIsInterstitial(boolean interstitial) {
        isInterstitial = interstitial;
    }

    /** Runs the script in the view's page; nothing when the view is gone. */
    public static void evaluateScript(WebView view, String script) {
        if (view != null) view.evaluateJavascript(script, null);
    }

    public static void a(WebView view, String script) {
        evaluateScript(view, script);
    }

    /** Tells the page's mraid object how much of the view is on screen. */
    public static void updateVisibility(WebView view, int percentVisible, Rect visibleRect) {
        evaluateScript(view, "if(window.mraid&&mraid.sendEvent)mraid.sendEvent('exposureChange',[" + percentVisible
                + ",{x:" + visibleRect.left + ",y:" + visibleRect.top + ",width:" + visibleRect.width()
                + ",height:" + visibleRect.height() + "}]);");
    }
}
