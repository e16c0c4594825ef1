/*
 * API callback for the partner screen. Responses and errors only hide the loading indicator.
 * Events act only while the activity has a request pending. If the activity is offline, an error
 * is shown; otherwise the presenter's title string picks which offer flow opens. The pending flag
 * is cleared afterwards in every case.
 */
package app.listeners;

import android.content.Intent;

import app.core2.ApiCallback;
import app.deeplink.DialogUtils;
import app.network.Logger;
import app.presenter.TryEarnPresenter;

import lanvora.base.activities.FyberOffersActivity;
import lanvora.base.activities.PartnerActivity;
import lanvora.sdk.protobuf.Response;

public class PartnerActivityListener implements ApiCallback {

    public final PartnerActivity activity;

    public PartnerActivityListener(PartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestID, Response response) {
        activity.hideLoading();
    }

    @Override
    public void onEvent(int eventId, Object data) {
        // This guard handles an event at most once per pending request; eventId and data play no
        // part in the decision.
        if (activity.requestPending) {
            TryEarnPresenter presenter = activity.clickHandler;
            // presenter.view must be the PartnerActivity for these casts to succeed.
            if (!((PartnerActivity) presenter.view).isOnline()) {
                ((PartnerActivity) presenter.view).showOfflineError();
            } else {
                String offer = presenter.title;
                // The titles are checked one after another, not with else-if; they are distinct
                // strings, so at most one branch runs.
                if (offer != null) {
                    // The video title asks the activity to request the offer wall.
                    if (offer.equals("fyber-video")) {
                        Logger.logDebugWithTag(TryEarnPresenter.class.getSimpleName(), "clicked on fyber video");
                        ((PartnerActivity) presenter.view).requestFyberOfferwall();
                    }
                    // The download title hides the loading indicator and opens the offers list
                    // screen.
                    if (presenter.title.equals("fyber-download")) {
                        Logger.logDebugWithTag(TryEarnPresenter.class.getSimpleName(), "clicked on fyber offerwall");
                        PartnerActivity view = (PartnerActivity) presenter.view;
                        view.hideLoading();
                        view.startActivity(new Intent(view, FyberOffersActivity.class));
                    }
                    // This title needs Play services; without them a dialog appears whose button
                    // goes through PartnerPlayServicesClickListener.
                    if (presenter.title.equals("tapjoy-download")) {
                        Logger.logDebugWithTag(TryEarnPresenter.class.getSimpleName(), "clicked on tapjoy");
                        if (((PartnerActivity) presenter.view).checkPlayServices()) {
                            ((PartnerActivity) presenter.view).showTapjoyOfferwall();
                        } else {
                            PartnerActivity view = (PartnerActivity) presenter.view;
                            DialogUtils.showPlayServicesErrorDialog(view, new PartnerPlayServicesClickListener(view));
                        }
                    }
                }
            }
            // Cleared on every path, offline included, so a later event does nothing until a new
            // request sets the flag again.
            activity.requestPending = false;
        }
    }

    @Override
    public void onError(int requestID) {
        activity.hideLoading();
    }

}
