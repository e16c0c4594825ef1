// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: a request
// for a widget's recommendations on a page.
package com.outbrain.OBSDK.FetchRecommendations;

public class OBRequest {
    public final String url;
    public final String widgetId;

    public OBRequest(String url, String widgetId) {
        this.url = url;
        this.widgetId = widgetId;
    }
}
