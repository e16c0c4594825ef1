/*
 * Declares one no-argument callback, onBackPressed, and BackPressPresenter stores an
 * implementation of it.
 */
package app.ui.contract;

public interface BackPressListener {

    void onBackPressed();
}
