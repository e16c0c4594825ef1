// Stands in for Google IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had: only the
// members the video renderer calls. Without the SDK no ad plays: an ads request ends in an ad error.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsLoader {
    final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
    final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();

    AdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    /** Answers on the main thread with an ad error: no video SDK plays the ads response here. */
    public void requestAds(AdsRequest request) {
        final AdErrorEvent event = new AdErrorEvent(new AdError("Video ads cannot be played: no IMA SDK"));
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) listener.onAdError(event);
        });
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
