// Stands in for Google IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had: only the
// members the video renderer calls. Without the SDK no ad plays: an ads request ends in an ad error.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

public class AdDisplayContainer {
    ViewGroup adContainer;
    final Collection<CompanionAdSlot> companionSlots = new ArrayList<>();

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup container) {
        adContainer = container;
    }

    public void setCompanionSlots(Collection<CompanionAdSlot> slots) {
        companionSlots.clear();
        companionSlots.addAll(slots);
    }
}
