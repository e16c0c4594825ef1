/*
 * Runnable that passes one stored PlayerInfo error to BaseVideoAdInternal.notifyError when the
 * ad's handler runs it.
 */
package ads.video.player;

public class ErrorNotifier implements Runnable {
	public final BaseVideoAdInternal ad;
	public final PlayerInfo error;

	public ErrorNotifier(BaseVideoAdInternal ad, PlayerInfo error) {
		this.ad = ad;
		this.error = error;
	}

	@Override
	public void run() {
		BaseVideoAdInternal.notifyError(this.ad, this.error);
	}
}
