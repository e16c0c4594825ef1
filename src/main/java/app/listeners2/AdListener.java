package app.listeners2;

/**
 * Callback for ad actions.
 */
public interface AdListener {
}
