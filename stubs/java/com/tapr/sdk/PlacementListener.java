// Stand-in for the TapResearch SDK's PlacementListener (com.tapr.sdk), see TapResearch.
package com.tapr.sdk;

public interface PlacementListener {
    void onPlacementReady(TRPlacement placement);
}
