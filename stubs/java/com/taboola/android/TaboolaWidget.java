// Stands in for the Taboola Android SDK (com.taboola.android), which cannot be had: only the members
// the app calls. A widget without Taboola's servers: it answers fetchContent on the main thread, with
// a plain placeholder card when a publisher and placement are set (a tap on it is an item click of
// the page url), else with a failure.
package com.taboola.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TaboolaDetectAdEventsListener;
import com.taboola.android.listeners.TaboolaEventListener;

import java.util.HashMap;
import java.util.Map;

public class TaboolaWidget extends FrameLayout {
    public final Map<String, String> extraProperties = new HashMap<>();
    public String publisher, mode, placement, pageUrl, pageType, pageId, targetType;
    public boolean scrollEnabled = true;
    public TaboolaEventListener eventListener;
    public TaboolaDetectAdEventsListener adEventsListener;

    public TaboolaWidget(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (eventListener != null) eventListener.taboolaViewItemClickHandler(pageUrl, false);
        });
    }

    public void setExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
    }

    public TaboolaWidget setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public TaboolaWidget setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public TaboolaWidget setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        return this;
    }

    public void setTaboolaEventListener(TaboolaEventListener listener) {
        eventListener = listener;
    }

    public void setTaboolaDetectAdEventsListener(TaboolaDetectAdEventsListener listener) {
        adEventsListener = listener;
    }

    public void fetchContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adEventsListener == null) return;
            if (TextUtils.isEmpty(publisher) || TextUtils.isEmpty(placement)) {
                adEventsListener.onTaboolaDidFailAd(placement);
            } else {
                setBackgroundColor(Color.LTGRAY);
                adEventsListener.onTaboolaDidReceiveAd(this);
            }
        });
    }
}
