// Stands in for an ad viewability SDK's obfuscated type (f.g.a.a.a.d.g), which cannot be had: the
// purpose given with a view attached to a player (AdPlayer.attachToView); no member is used.
package f.g.a.a.a.d;

public enum g_2 {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
