// Stands in for the Taboola Android SDK (com.taboola.android), which cannot be had: only the members
// the app calls.
package com.taboola.android.listeners;

public interface ScrollToTopListener {
    void onTaboolaWidgetOnTop();
}
