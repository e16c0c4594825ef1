// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: one
// recommendation.
package com.outbrain.OBSDK.Entities;

public class OBRecommendation {
    public String content, sourceName, url;
    public boolean paid;
    public OBThumbnail thumbnail;

    public String getContent() {
        return content;
    }

    public String getSourceName() {
        return sourceName;
    }

    public OBThumbnail getThumbnail() {
        return thumbnail;
    }

    public boolean isPaid() {
        return paid;
    }
}
