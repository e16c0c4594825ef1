package sdk.ads.video.core.media;

/**
 * The media a player holds.
 */
public class MediaInfo {
}
