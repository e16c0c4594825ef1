// Stand-in for the TapResearch SDK's RewardListener (com.tapr.sdk), see TapResearch.
package com.tapr.sdk;

public interface RewardListener {
    void onDidReceiveReward(TRReward reward);
}
