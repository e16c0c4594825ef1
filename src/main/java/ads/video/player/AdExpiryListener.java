/*
 * Handles expiry of loaded ad content: marks the ad unloaded in state 200, stops the primary and
 * secondary slots that are present, then tells the ad's listener, if one is set, that the ad
 * expired.
 */
package ads.video.player;

import sdk.ads.video.core.log.Logger;
import sdk.ads.video.core.player.support.CloseableSlots;
import sdk.ads.video.core.player.support.ExpiryTimer;
import sdk.ads.video.core.player.support.Stoppable;

public class AdExpiryListener implements ExpiryTimer.TimerListener {
	public final BaseVideoAdInternal ad;

	public AdExpiryListener(BaseVideoAdInternal ad) {
		this.ad = ad;
	}

	@Override
	public void onFinish() {
		BaseVideoAdInternal ad = this.ad;
		Logger.info("BaseVideoAdInternal", "Ad content is expired");
		// Nulling this lets AdLoadedNotifier schedule a new expiry timer after a later load,
		// because it only creates one when this field is null.
		ad.expiryTimer = null;
		ad.loaded = false;
		ad.state = 200;
		CloseableSlots slots = ad.slots;
		Stoppable primary = slots.primary;
		if (primary != null) {
			primary.stop();
		}
		Stoppable secondary = slots.secondary;
		if (secondary != null) {
			secondary.stop();
		}
		AdListener listener = ad.listener;
		if (listener != null) {
			listener.onExpired();
		}
	}
}
