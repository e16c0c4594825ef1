package ad.render;

/**
 * What a rendered ad reports to its listeners.
 */
public enum AdEvent {
    LOADED,
    IMPRESSION,
    CLICKED,
    PAUSED,
    RESUMED,
    COMPLETED,
    DESTROYED;

    public interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
