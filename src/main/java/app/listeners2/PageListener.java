package app.listeners2;

/**
 * Listener for paging actions.
 */
public interface PageListener {

    /**
     * Fired when need to reset state.
     */
    void onReset();

    /**
     * Fired when a page was changed.
     */
    void onPageChanged(int page);
}
