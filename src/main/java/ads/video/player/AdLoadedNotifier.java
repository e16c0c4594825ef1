/*
 * Runs on the ad's handler to finish a load: starts an expiry timer if none exists, logs the time
 * since startTime, marks the ad loaded in state 200, then notifies state observers and the
 * listener.
 */
package ads.video.player;

import sdk.ads.video.core.log.Logger;
import sdk.ads.video.core.player.support.ExpiryTimer;

public class AdLoadedNotifier implements Runnable {
	public final BaseVideoAdInternal ad;

	public AdLoadedNotifier(BaseVideoAdInternal ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		// A timer left from an earlier load is kept running rather than restarted, so the expiry
		// does not move.
		if (ad.expiryTimer == null) {
			ad.expiryTimer = new ExpiryTimer(1000 * 60 * 10, new AdExpiryListener(this.ad));
			ad.expiryTimer.start();
			Logger.info("BaseVideoAdInternal", "Start schedule expiration");
		}
		long deltaTime = System.currentTimeMillis() - this.ad.startTime;
		Logger.info("BaseVideoAdInternal", "Ad successfully loaded (" + deltaTime + "ms)");
		this.ad.loaded = true;
		this.ad.state = 200;
		this.ad.notifyStateChanged();
		AdListener listener = this.ad.listener;
		if (listener != null) {
			listener.onLoaded();
		} else {
			Logger.warn("BaseVideoAdInternal", "Warning: empty listener");
		}
	}
}
