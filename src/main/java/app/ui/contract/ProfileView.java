/*
 * Declares no members; ProfilePresenter only stores an instance of this type.
 */
package app.ui.contract;

public interface ProfileView {
}
