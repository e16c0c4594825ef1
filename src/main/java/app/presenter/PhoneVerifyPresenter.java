package app.presenter;

import app.ui.contract.PhoneVerifyView;

/**
 * Holds the view only; this class defines no behaviour.
 */
public class PhoneVerifyPresenter {

    public PhoneVerifyView view;

    public PhoneVerifyPresenter(PhoneVerifyView view) {
        this.view = view;
    }

}
