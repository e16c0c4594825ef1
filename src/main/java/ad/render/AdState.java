package ad.render;

/**
 * The life of a rendered ad, as its controller's events move it.
 */
public enum AdState {
    LOADING,
    LOADED,
    RESUMED,
    PAUSED,
    DESTROYED
}
