package app.core;

import app.deeplink.FeatureSettings;

/**
 * Feature settings of the rewards flavour.
 */
public class RewardsFeatureFlags extends FeatureSettings {

    public final boolean rewardsEnabled;

    public RewardsFeatureFlags(boolean rewardsEnabled) {
        this.rewardsEnabled = rewardsEnabled;
    }

    public boolean isRewardsEnabled() {
        return rewardsEnabled;
    }
}
