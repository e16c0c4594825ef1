package app.ui.contract;

/**
 * Marker contract for the invite screen; InviteFriendPresenter holds it.
 */
public interface InviteFriendView {
}
