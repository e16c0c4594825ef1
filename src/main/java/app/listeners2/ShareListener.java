package app.listeners2;

/**
 * Listener for sharing actions.
 */
public interface ShareListener {
}
