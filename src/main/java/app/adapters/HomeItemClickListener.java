/*
 * Handles a tap on a home row by branching on the row's position (0 to 3) and on a switch array
 * from the host fragment. When the switch is on, position 0 opens the invite screen, positions 1
 * and 2 open the partner screen with a "do_and_earn" extra of 1 or 2, and position 3 checks Play
 * services before queuing a partner status request. When the switch is off, each of these
 * positions falls back to launchPartnerCheck. Positions 1 to 3 also require the fragment to report
 * being online, and any other position does nothing.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.api.ApiRequests;
import app.api.ResponseCallback;
import app.deeplink.DialogUtils;
import app.fragments.EarnFragment;
import app.fragments.PlayServicesErrorClickListener;
import app.listeners.BaseActivity;
import app.listeners2.SessionListener;

import lanvora.base.activities.InviteActivity;
import lanvora.base.activities.PartnerActivity;

public class HomeItemClickListener implements View.OnClickListener {

    /**
     * The holder gives access to the adapter and, through it, to the host fragment.
     */
    public final HomeAdapter.HomeViewHolder holder;

    /**
     * Adapter position captured when the row was bound.
     */
    public final int position;

    public HomeItemClickListener(HomeAdapter.HomeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SessionListener host = holder.getAdapter().host;
        int position = this.position;
        // This cast requires the adapter's host to be an EarnFragment; any other SessionListener
        // throws ClassCastException here.
        EarnFragment fragment = (EarnFragment) host;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        // Switch indices differ from row positions: position 3 reads index 8,
                        // position 2 reads index 5, position 1 reads index 2 and position 0 reads
                        // index 0.
                        if (fragment.getSwitches()[8]) {
                            if (fragment.isOnline2()) {
                                // The activity must be a BaseActivity; without Play services the
                                // user gets an error dialog whose button goes through
                                // PlayServicesErrorClickListener.
                                if (!((BaseActivity) fragment.getActivity()).checkPlayServices()) {
                                    DialogUtils.showPlayServicesErrorDialog(fragment.getActivity(),
                                            new PlayServicesErrorClickListener(fragment));
                                } else {
                                    // Marks a refresh as pending on the fragment before the
                                    // partner status request is queued; its response reaches
                                    // ResponseCallback under request ID 20.
                                    fragment.pendingRefresh = true;
                                    ApiRequests requests = fragment.presenter;
                                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                                    requests.api.getPartnerStatus("pollfish").enqueue(new ResponseCallback<>(activity, 20));
                                }
                            } else {
                                fragment.showOfflineError();
                            }
                        } else {
                            fragment.launchPartnerCheck();
                        }
                    }
                } else if (fragment.getSwitches()[5]) {
                    if (fragment.isOnline2()) {
                        Intent intent = new Intent(fragment.getActivity(), PartnerActivity.class);
                        // Extra value 2 separates this row from row 1, which sends 1 under the
                        // same key.
                        intent.putExtra("do_and_earn", 2);
                        fragment.startActivity(intent);
                    } else {
                        fragment.showOfflineError();
                    }
                } else {
                    fragment.launchPartnerCheck();
                }
            } else if (fragment.getSwitches()[2]) {
                if (fragment.isOnline2()) {
                    Intent intent = new Intent(fragment.getActivity(), PartnerActivity.class);
                    intent.putExtra("do_and_earn", 1);
                    fragment.startActivity(intent);
                } else {
                    fragment.showOfflineError();
                }
            } else {
                fragment.launchPartnerCheck();
            }
        } else if (fragment.getSwitches()[0]) {
            // Started from the activity rather than the fragment, and unlike the other rows this
            // one has no online check.
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), InviteActivity.class));
        } else {
            fragment.launchPartnerCheck();
        }
    }

}
