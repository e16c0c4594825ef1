/*
 * Declares no members; TryEarnPresenter only stores an instance of this type.
 */
package app.ui.contract;

public interface TryEarnView {
}
