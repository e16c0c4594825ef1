package app.presenter;

import app.ui.contract.ProfileView;

/**
 * Holds the view only; this class defines no behaviour.
 */
public class ProfilePresenter {

    public ProfileView view;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
    }

}
