/*
 * Declares no members; SignUpPresenter casts any instance it receives to SignUpActivity.
 */
package app.ui.contract;

public interface SignUpView {
}
