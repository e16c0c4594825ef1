/*
 * Screen that lists items through a HomeAdapter in a RecyclerView and acts as that adapter's
 * SessionListener, answering its calls about online state, switch settings, offline errors and
 * partner checks. Dependencies are injected in onCreateView before the view is inflated. While the
 * fragment is started it listens for the local "filter-partner-check" broadcast, which clears
 * pendingRefresh.
 */
package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import app.R;
import app.adapters.HomeAdapter;
import app.api.ApiRequests;
import app.deeplink.ContextUtils;
import app.deeplink.CoreApplication;
import app.deeplink.DialogUtils;
import app.listeners2.SessionListener;

import lanvora.sdk.utils.Prefs;

public class EarnFragment extends BaseFragment implements SessionListener {

    @Inject
    public ApiRequests presenter;

    /**
     * Registered in onStart and unregistered in onStop, so it only receives while the fragment is
     * started.
     */
    public BroadcastReceiver partnerCheckReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pendingRefresh) {
                pendingRefresh = false;
            }
        }
    };
    public boolean pendingRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CoreApplication app = (CoreApplication) getActivity().getApplication();
        // Injection fills presenter and has to run before any code that uses it.
        app.appComponent.injectFeedTarget(this);

        return inflater.inflate(R.layout.fragment_earn, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(partnerCheckReceiver,
                new IntentFilter("filter-partner-check"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(partnerCheckReceiver);

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's root must itself be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;

        final HomeAdapter adapter = new HomeAdapter(getActivity(), this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isOnline2() {
        // Reads the shared online flag from Prefs on each call instead of caching it.
        return Prefs.getInstance().isOnline();
    }

    @Override
    public void showOfflineError() {
        // Both the title and the message come from theme attributes resolved against the activity.
        DialogUtils.showMessageRes(getActivity(),
                ContextUtils.getThemeResourceId(getActivity(), R.attr.messageErrorOfflineTitle),
                ContextUtils.getThemeResourceId(getActivity(), R.attr.messageErrorOfflineMessage));
    }

    @Override
    public void launchPartnerCheck() {
        // Partner checks are not offered here; the call shows the option-not-available dialog
        // instead.
        DialogUtils.showOptionNotAvailableDialog(getActivity());
    }

    @Override
    public boolean[] getSwitches() {
        return Prefs.getInstance().getSwitch();
    }
}
