package app.presenter;

import app.ui.contract.RewardsView;

/**
 * Holds the view only; this class defines no behaviour.
 */
public class RewardsPresenter {

    public RewardsView view;

    public RewardsPresenter(RewardsView view) {
        this.view = view;
    }

}
