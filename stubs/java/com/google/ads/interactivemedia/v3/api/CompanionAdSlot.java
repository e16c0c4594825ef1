// Stands in for Google IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had: only the
// members the video renderer calls. Without the SDK no ad plays: an ads request ends in an ad error.
package com.google.ads.interactivemedia.v3.api;

public class CompanionAdSlot {
    int width;
    int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
