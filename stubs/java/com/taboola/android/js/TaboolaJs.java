// Stands in for the Taboola Android SDK (com.taboola.android), which cannot be had: only the members
// the app calls. Taboola's JS integration: it holds the app's SDK monitor.
package com.taboola.android.js;

import android.webkit.WebView;

import app.taboola.impl.SdkMonitorManager;

public class TaboolaJs {
    static final TaboolaJs INSTANCE = new TaboolaJs();
    final SdkMonitorManager sdkMonitorManager = new SdkMonitorManager();

    public static TaboolaJs getInstance() {
        return INSTANCE;
    }

    public SdkMonitorManager getSdkMonitorManager() {
        return sdkMonitorManager;
    }

    /** Shows the page's loading indicator. */
    public void showProgressBar(WebView webView) {
        webView.evaluateJavascript("window.TRCImpl&&TRCImpl.showProgressBar&&TRCImpl.showProgressBar();", null);
    }
}
