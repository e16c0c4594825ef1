package app.listeners2;

/**
 * Listener for content refresh actions.
 */
public interface RefreshListener {

    void showNextAd();
}
