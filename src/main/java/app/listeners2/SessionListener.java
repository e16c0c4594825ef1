package app.listeners2;

/**
 * Callback for session actions.
 */
public interface SessionListener {

    boolean isOnline2();

    void showOfflineError();

    void launchPartnerCheck();

    boolean[] getSwitches();
}
