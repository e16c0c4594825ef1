package app.holder;

import app.marker.Marker;

/**
 * Holds a reference to a {@link Marker} listener.
 */
public class ListenerHolder {
    public Marker listener;
    /**
     * Keeps the given listener as is. Null is accepted and stored.
     */
    public ListenerHolder (Marker listener) {
        this.listener = listener;
    }
}
