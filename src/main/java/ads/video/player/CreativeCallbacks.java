/*
 * Passes slot callbacks to the ad: errors are posted to the ad's handler as an ErrorNotifier,
 * while messages go straight to handleMessage on the calling thread.
 */
package ads.video.player;

import sdk.ads.video.core.player.support.CloseableSlots;

public class CreativeCallbacks implements CloseableSlots.Callbacks {
	public final BaseVideoAdInternal ad;

	public CreativeCallbacks(BaseVideoAdInternal ad) {
		this.ad = ad;
	}

	@Override
	public void onError(PlayerInfo error) {
		ErrorNotifier notifier = new ErrorNotifier(this.ad, error);
		ad.handler.post(notifier);
	}

	@Override
	public void onMessage(String type, String data) {
		this.ad.handleMessage(type, data);
	}
}
