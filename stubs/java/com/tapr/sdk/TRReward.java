// Stand-in for the TapResearch SDK's reward (com.tapr.sdk.TRReward), see TapResearch.
package com.tapr.sdk;

public class TRReward {

    public final int rewardAmount;
    public final String currencyName;
    public final String placementIdentifier;

    public TRReward(int rewardAmount, String currencyName, String placementIdentifier) {
        this.rewardAmount = rewardAmount;
        this.currencyName = currencyName;
        this.placementIdentifier = placementIdentifier;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getPlacementIdentifier() {
        return placementIdentifier;
    }
}
