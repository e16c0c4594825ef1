/*
 * Declares no members; WatchEarnPresenter only stores an instance of this type.
 */
package app.ui.contract;

public interface WatchEarnView {
}
