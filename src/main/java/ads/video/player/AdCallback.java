package ads.video.player;

/**
 * Receives a player's events.
 */
public interface AdCallback {
	void onEvent(String type, String data);
}
