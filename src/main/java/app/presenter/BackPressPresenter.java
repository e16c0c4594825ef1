/*
 * Stores the BackPressListener passed to its constructor in a public field and does nothing else
 * with it.
 */
package app.presenter;

import app.ui.contract.BackPressListener;

public class BackPressPresenter {

    public BackPressListener listener;

    public BackPressPresenter(BackPressListener listener) {
        this.listener = listener;
    }
}
