/*
 * Stores the TryEarnView given at construction; the public title field starts null and nothing
 * here sets it.
 */
package app.presenter;

import app.ui.contract.TryEarnView;

public class TryEarnPresenter {

    public String title;
    public TryEarnView view;

    public TryEarnPresenter(TryEarnView view) {
        this.view = view;
    }
}
