// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: a
// recommendation's image.
package com.outbrain.OBSDK.Entities;

public class OBThumbnail {
    public String url;

    public String getUrl() {
        return url;
    }
}
