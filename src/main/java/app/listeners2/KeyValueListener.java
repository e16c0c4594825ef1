package app.listeners2;

/**
 * Listener for key-value actions.
 */
public interface KeyValueListener {

    /**
     * Fired when a key-value pair selected.
     */
    void onKeyValue(String key, String value);
}
