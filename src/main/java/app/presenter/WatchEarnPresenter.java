/*
 * Keeps the WatchEarnView given at construction and has no behaviour beyond holding that
 * reference.
 */
package app.presenter;

import app.ui.contract.WatchEarnView;

public class WatchEarnPresenter {

    public WatchEarnView view;

    public WatchEarnPresenter(WatchEarnView view) {
        this.view = view;
    }
}
