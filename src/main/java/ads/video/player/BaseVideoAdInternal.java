package ads.video.player;

import android.os.Handler;
import android.os.Looper;

import sdk.ads.video.core.log.Logger;
import sdk.ads.video.core.player.support.CloseableSlots;
import sdk.ads.video.core.player.support.ExpiryTimer;

/**
 * A video ad while it loads and plays. state is 200 when idle or loaded and 202 while the creative
 * is being processed.
 */
public class BaseVideoAdInternal {

	public String ad;
	public AdPlayer player;
	public AdListener listener;
	public ExpiryTimer expiryTimer;
	public ExpiryTimer prepareTimer;
	public boolean loaded;
	public int state = 200;
	public long startTime;
	public final CloseableSlots slots = new CloseableSlots();
	public final Handler handler = new Handler(Looper.getMainLooper());

	/** Nothing observes the state yet. */
	public void notifyStateChanged() {
	}

	public void handleMessage(String type, String data) {
		Logger.info("BaseVideoAdInternal", "Creative message " + type + ": " + data);
		if ("error".equals(type)) {
			notifyError(this, new PlayerInfo(data));
		}
	}

	/**
	 * Stops the timers, the slots and the player; the ad is no longer loaded.
	 */
	public void cleanup() {
		if (prepareTimer != null) {
			prepareTimer.cancel();
			prepareTimer = null;
		}
		if (expiryTimer != null) {
			expiryTimer.cancel();
			expiryTimer = null;
		}
		if (slots.primary != null) slots.primary.stop();
		if (slots.secondary != null) slots.secondary.stop();
		if (player != null) {
			player.destroy();
			player = null;
		}
		loaded = false;
		state = 200;
	}

	public static void notifyError(BaseVideoAdInternal ad, PlayerInfo error) {
		Logger.warn("BaseVideoAdInternal", "Ad error: " + error);
		ad.loaded = false;
		ad.state = 200;
		ad.notifyStateChanged();
		if (ad.listener != null) {
			ad.listener.onError(error);
		}
	}
}
