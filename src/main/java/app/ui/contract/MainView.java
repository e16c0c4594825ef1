/*
 * Declares no members; MainPresenter casts any instance it receives to MainActivity.
 */
package app.ui.contract;

public interface MainView {
}
