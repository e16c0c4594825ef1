package sdk.ads.video.core.player.errors;

public enum ErrorReason {
    FILE_NOT_FOUND,
    TIMEOUT
}
