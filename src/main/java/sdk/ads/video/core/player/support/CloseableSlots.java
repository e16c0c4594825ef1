package sdk.ads.video.core.player.support;

import ads.video.player.PlayerInfo;

/**
 * The two slots a video ad's creatives play in; either may be empty.
 */
public class CloseableSlots {

    public Stoppable primary;
    public Stoppable secondary;

    /**
     * What the creatives in the slots report.
     */
    public interface Callbacks {
        void onError(PlayerInfo error);

        void onMessage(String type, String data);
    }
}
