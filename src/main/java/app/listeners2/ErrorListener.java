package app.listeners2;

/**
 * Callback for error actions.
 */
public interface ErrorListener {
}
