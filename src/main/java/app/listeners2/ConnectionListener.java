package app.listeners2;

/**
 * Callback for connection actions.
 */
public interface ConnectionListener {
}
