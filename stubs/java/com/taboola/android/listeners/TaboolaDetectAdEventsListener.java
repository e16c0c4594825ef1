// Stands in for the Taboola Android SDK (com.taboola.android), which cannot be had: only the members
// the app calls.
package com.taboola.android.listeners;

import com.taboola.android.TaboolaWidget;

public interface TaboolaDetectAdEventsListener {
    void onTaboolaDidFailAd(String reason);

    void onTaboolaDidReceiveAd(TaboolaWidget widget);
}
