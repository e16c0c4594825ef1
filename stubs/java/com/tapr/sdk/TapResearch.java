// Stand-in for the TapResearch survey SDK 2.x (com.tapr.sdk), a service that cannot be had here.
// It keeps its settings; every placement it initialises answers that no survey wall is
// available, and no reward ever arrives.
package com.tapr.sdk;

import android.content.Context;

public class TapResearch {

    public static TapResearch instance;

    public String apiToken;
    public Context context;
    public String userIdentifier;
    public int actionBarColor;
    public int actionBarTextColor;
    public RewardListener rewardListener;

    public static void configure(String apiToken, Context context) {
        TapResearch tapResearch = getInstance();
        tapResearch.apiToken = apiToken;
        tapResearch.context = context.getApplicationContext();
    }

    public static synchronized TapResearch getInstance() {
        if (instance == null) {
            instance = new TapResearch();
        }
        return instance;
    }

    public void setUniqueUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setActionBarColor(int color) {
        actionBarColor = color;
    }

    public void setActionBarTextColor(int color) {
        actionBarTextColor = color;
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    /** Answers at once: not ready before configure(), else ready with no survey wall. */
    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        int code = context == null ? TRPlacement.PLACEMENT_CODE_SDK_NOT_READY : TRPlacement.PLACEMENT_CODE_READY;
        listener.onPlacementReady(new TRPlacement(placementIdentifier, code, false, 0));
    }
}
