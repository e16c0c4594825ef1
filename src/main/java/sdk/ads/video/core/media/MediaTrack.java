package sdk.ads.video.core.media;

/**
 * One track (audio, video or text) of a player's media.
 */
public class MediaTrack {
}
