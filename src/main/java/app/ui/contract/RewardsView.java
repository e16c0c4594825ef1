/*
 * Declares no members; RewardsPresenter only stores an instance of this type.
 */
package app.ui.contract;

public interface RewardsView {
}
