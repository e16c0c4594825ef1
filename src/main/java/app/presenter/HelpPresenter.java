/*
 * On construction, casts the view to HelpActivity and fills its email and phone text views from
 * AppGraph's static support values. Any other HelpView implementation makes the cast throw
 * ClassCastException.
 */
package app.presenter;

import app.deeplink.AppGraph;
import app.ui.contract.HelpView;
import lanvora.base.activities.HelpActivity;

public class HelpPresenter {

    public HelpView view;

    public HelpPresenter(HelpView view) {
        this.view = view;
        HelpActivity activity = (HelpActivity) view;
        activity.emailText.setText(AppGraph.supportEmail);
        activity.phoneText.setText(AppGraph.supportPhone);
    }
}
