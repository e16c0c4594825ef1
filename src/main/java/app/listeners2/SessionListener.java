package app.listeners2;

/**
 * Callback for session actions.
 */
public interface SessionListener {
}
