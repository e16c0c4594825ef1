package sdk.ads.video.core.player.config;

/**
 * How a player is set up.
 */
public class PlayerConfig {
}
