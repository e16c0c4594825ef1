// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: the calls the app makes. Without
// Outbrain's servers there are no recommendations: fetchRecommendations answers on the main thread
// with a failure.
package com.outbrain.OBSDK;

import android.os.Handler;
import android.os.Looper;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

public class Outbrain {

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOutbrainRecommendationsFailure(
                new OutbrainException("No recommendations for widget " + request.widgetId + ": the Outbrain service is not available")));
    }

    /** The address a tap on the recommendation opens. */
    public static String getUrl(OBRecommendation recommendation) {
        return recommendation.url;
    }

    /** Ties the widget's title view to the widget and page, for viewability. */
    public static void registerOBTextView(OBTextView view, String widgetId, String url) {
        view.widgetId = widgetId;
        view.url = url;
    }
}
