/*
 * Error message holder whose constructor replaces null or empty text with "Unknown error".
 */
package ads.video.player;

import android.text.TextUtils;

public class PlayerInfo {
	public String msg;

	public PlayerInfo(String msg) {
		this.msg = msg != null && !TextUtils.isEmpty(msg)? msg : "Unknown error";
	}

	@Override
	public String toString() {
		return "PlayerInfo{message=\'" + this.msg + '\'' + '}';
	}
}
