/*
 * Keeps PendingEntry objects by tag; take removes and returns an entry, or null if the tag is
 * absent.
 */
package ads.video.player;

import java.util.HashMap;
import java.util.Map;

public class PendingRegistry {
	public final Map<String, PendingEntry> entries = new HashMap<>();

	public PendingEntry take(String tag) {
		return this.entries.remove(tag);
	}
}
