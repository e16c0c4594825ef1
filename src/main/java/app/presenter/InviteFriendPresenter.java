/*
 * Keeps the InviteFriendView given at construction and has no behaviour beyond holding that
 * reference.
 */
package app.presenter;

import app.ui.contract.InviteFriendView;

public class InviteFriendPresenter {

    public InviteFriendView view;

    public InviteFriendPresenter(InviteFriendView view) {
        this.view = view;
    }

}
