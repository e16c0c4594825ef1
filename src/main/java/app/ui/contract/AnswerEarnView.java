/*
 * Declares no members; AnswerEarnPresenter only stores an instance of this type.
 */
package app.ui.contract;

public interface AnswerEarnView {
}
