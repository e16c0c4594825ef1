/*
 * Receives the creative's load report, cancels the prepare timer and hands the rest of the load
 * work to an AdLoadedNotifier posted on the ad's handler.
 */
package ads.video.player;

import sdk.ads.video.core.log.Logger;

public class AdLoadedListener implements AdPlayer.Listener {
	public final BaseVideoAdInternal ad;

	public AdLoadedListener(BaseVideoAdInternal ad) {
		this.ad = ad;
	}

	public void onAdLoaded() {
		// In state 202 the report is only logged and dropped, and the prepare timer keeps running.
		if (this.ad.state == 202) {
			Logger.info("BaseVideoAdInternal", "Creative call unexpected AdLoaded");
			return;
		}
		Logger.info("BaseVideoAdInternal", "Stop prepare timer");
		if (this.ad.prepareTimer != null) {
			this.ad.prepareTimer.cancel();
			this.ad.prepareTimer = null;
		}
		AdLoadedNotifier notifier = new AdLoadedNotifier(this.ad);
		this.ad.handler.post(notifier);
	}
}
