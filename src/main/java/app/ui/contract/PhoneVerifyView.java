/*
 * Declares no members; PhoneVerifyPresenter only stores an instance of this type.
 */
package app.ui.contract;

public interface PhoneVerifyView {
}
