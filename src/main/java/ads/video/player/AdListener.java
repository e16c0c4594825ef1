package ads.video.player;

/**
 * Hears when a video ad is ready, when it has expired, and when it failed.
 */
public interface AdListener {
	void onLoaded();

	void onExpired();

	void onError(PlayerInfo error);
}
