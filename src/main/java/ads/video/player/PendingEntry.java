/*
 * Plain holder pairing a key and a tag with a PlayerConfig source.
 */
package ads.video.player;

import sdk.ads.video.core.player.config.PlayerConfig;

public class PendingEntry {
	public String key;
	public PlayerConfig source;
	public String tag;
}
