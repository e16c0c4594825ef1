package sdk.ads.video.core.player.support;

public interface Stoppable {
    void stop();
}
