/*
 * Runs when the prepare timer finishes: if the ad's player is a JsFilePlayer, it reports
 * FILE_NOT_FOUND and notifies a js file error; in either case it then cleans up the ad.
 */
package ads.video.player;

import sdk.ads.video.core.player.errors.ErrorReason;
import sdk.ads.video.core.player.support.AdErrorReporter;
import sdk.ads.video.core.player.support.ExpiryTimer;

public class JsFileErrorListener implements ExpiryTimer.TimerListener {
	public final BaseVideoAdInternal ad;

	public JsFileErrorListener(BaseVideoAdInternal ad) {
		this.ad = ad;
	}

	@Override
	public void onFinish() {
		this.ad.prepareTimer = null;
		AdPlayer player = this.ad.player;
		if (player != null && player instanceof JsFilePlayer) {
			AdErrorReporter.report(this.ad.ad, ErrorReason.FILE_NOT_FOUND);
			BaseVideoAdInternal.notifyError(this.ad,
					new PlayerInfo("Problem with js file"));
		}
		this.ad.cleanup();
	}
}
