/*
 * When the processing timer finishes, cleans up the ad, then reports TIMEOUT and notifies an "Ad
 * processing timeout" error.
 */
package ads.video.player;

import sdk.ads.video.core.player.errors.ErrorReason;
import sdk.ads.video.core.player.support.AdErrorReporter;
import sdk.ads.video.core.player.support.ExpiryTimer;

public class ProcessingTimeoutListener implements ExpiryTimer.TimerListener {

	public final BaseVideoAdInternal ad;

	public ProcessingTimeoutListener(BaseVideoAdInternal videoAdInternal) {
		this.ad = videoAdInternal;
	}

	@Override
	public void onFinish() {
		// Cleanup comes before reporting here, whereas JsFileErrorListener reports first and
		// cleans up last.
		ad.cleanup();
		AdErrorReporter.report(ad.ad, ErrorReason.TIMEOUT);
		BaseVideoAdInternal.notifyError(ad, new PlayerInfo("Ad processing timeout"));
	}

}
