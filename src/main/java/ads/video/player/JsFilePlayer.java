package ads.video.player;

/**
 * A player whose creative runs from a JavaScript file; a missing file is reported as such.
 */
public abstract class JsFilePlayer implements AdPlayer {
}
