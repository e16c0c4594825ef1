package sdk.ads.video.core.player.support;

import sdk.ads.video.core.log.Logger;
import sdk.ads.video.core.player.errors.ErrorReason;

/**
 * Records why an ad failed.
 */
public final class AdErrorReporter {

    public static void report(String adId, ErrorReason reason) {
        Logger.warn("AdErrorReporter", "Ad " + adId + " failed: " + reason);
    }
}
