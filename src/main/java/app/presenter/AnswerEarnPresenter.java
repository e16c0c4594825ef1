/*
 * Keeps the AnswerEarnView given at construction and has no behaviour beyond holding that
 * reference.
 */
package app.presenter;

import app.ui.contract.AnswerEarnView;

public class AnswerEarnPresenter {

    public AnswerEarnView view;

    public AnswerEarnPresenter(AnswerEarnView view) {
        this.view = view;
    }

}
