/*
 * Statement history screen: a pull-to-refresh list of statement items, a one-time disclaimer
 * banner and a loading or error text. On view creation it requests the latest statement when
 * online, or shows offline text and an empty list. Replies come through ResponseCallback with
 * request code 3: onEvent records the next-page token and builds or extends the adapter, while
 * onResponse and onError stop the spinner and show a server-error message. While started, a
 * "balance_update_history" broadcast rebuilds the list from the last page received.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.R;
import app.adapters.HistoryAdapter;
import app.api.ApiRequests;
import app.api.ResponseCallback;
import app.core2.ApiCallback;
import app.deeplink.ContextUtils;
import app.deeplink.CoreApplication;
import app.listeners.BaseActivity;
import app.listeners2.AdListener;
import app.network.Logger;
import app.settings.sync.AnalyticsHolder;
import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.StatementItemV2;
import lanvora.sdk.protobuf.StatementResponseV2;
import lanvora.sdk.utils.Prefs;

public class HistoryFragment extends Fragment
        implements ApiCallback, AdListener {


    /**
     * Injected fields are filled in onCreateView, so onViewCreated and the callbacks can use them.
     */
    @Inject
    public ApiRequests presenter;
    @Inject
    public CorePreferences preferences;

    @Inject
    public AnalyticsHolder analytics;
    public RecyclerView historyRecycler;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayoutManager layoutManager;
    public HistoryAdapter adapter;
    public TextView loadingText;
    /**
     * The text of the response's next link after its first '=', e.g. "page?token=abc" gives "abc";
     * with no '=' indexOf returns -1 and the whole link is kept, and it is empty when there is no
     * next link.
     */
    public String nextPageToken;
    // Flag to refresh adapter on event.
    public boolean refreshing;
    /**
     * True when nextPageToken is non-empty; copied into each adapter built by showItems.
     */
    public boolean hasMore;
    /**
     * Last page from onEvent; null until the first reply, and the broadcast receiver only rebuilds
     * the list once it is set.
     */
    public List<StatementItemV2> items;
    /**
     * The close control of the disclaimer, not the disclaimer itself; clicking it runs
     * dismissDisclaimer.
     */
    public View disclaimerView;

    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast arriving while the fragment is detached or its activity is closing is
            // ignored.
            if (getActivity() == null || getActivity().isFinishing())
                return;


            FragmentActivity activity = getActivity();

            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideLoading();
            }

            if (items != null) {
                // Replaces the adapter with a new one over the stored items and stops the refresh
                // spinner.
                adapter = new HistoryAdapter(getActivity(), items);
                historyRecycler.setAdapter(adapter);
                swipeLayout.setRefreshing(false);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CoreApplication app = (CoreApplication) getActivity().getApplication();
        app.appComponent.injectSettingsActivity(this);

        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onPause() {

        super.onPause();
        if (disclaimerView.getAnimation() != null && disclaimerView.getAnimation().hasStarted())
            disclaimerView.getAnimation().cancel();
    }

    @Override
    public void onStart() {
        // Registered before super.onStart and unregistered in onStop, so broadcasts are only
        // handled while the fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(balanceReceiver,
                new IntentFilter("balance_update_history"));

        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(balanceReceiver);
        super.onStop();
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.logDebugWithTag(HistoryFragment.class.getSimpleName(), "History: OnViewCreated ran");

        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);


        disclaimerView = view.findViewById(R.id.closeMessageCoins);
        View disclaimer = view.findViewById(R.id.messageCoins);
        historyRecycler = view.findViewById(R.id.history_recycler);
        historyRecycler.setHasFixedSize(true);
        historyRecycler.setLayoutManager(layoutManager);

        swipeLayout = view.findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                             @Override
                                             public void onRefresh() {
                                                 // Setting refreshing makes the next onEvent replace
                                                 // the adapter instead of appending to it.
                                                 refreshing = true;
                                                 presenter.
                                                         api.
                                                         getLatestStatement().enqueue(new ResponseCallback<>(HistoryFragment.this, 3));
                                                 Logger.logDebugWithTag(getClass().getSimpleName(), "swipeLayout: on refresh listener");
                                             }
                                         }
        );

        // Defaults to false, so the disclaimer shows until dismissDisclaimer stores true.
        Boolean messageDisplayed = this.preferences.get("message_displayed", false);
        if (!messageDisplayed) {
            disclaimer.setVisibility(View.VISIBLE);
            disclaimerView.setOnClickListener(view1 -> dismissDisclaimer(disclaimer, view1));
        } else
            disclaimer.setVisibility(View.GONE);

        loadingText = view.findViewById(R.id.history_loading);

        loadingText.setVisibility(View.VISIBLE);

        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (Prefs.getInstance().isOnline()) {
            presenter.api.getLatestStatement().enqueue(new ResponseCallback<>(this, 3));
        } else {
            Logger.logDebugWithTag(HistoryFragment.class.getSimpleName(), "we are offline, showing 'we can't connect' text");

            loadingText.setText(R.string.error_offline);

            swipeLayout.setVisibility(View.VISIBLE);
            swipeLayout.setRefreshing(false);

            // An empty adapter is set so the list exists; because adapter is then non-null, a
            // later onEvent without a refresh appends to it.
            showItems(new ArrayList<>());
        }
    }

    public final void showItems(List<StatementItemV2> items) {
        // A new adapter on each call, given a link back to this fragment and the current hasMore.
        adapter = new HistoryAdapter(getActivity(), items);
        adapter.fragment = this;
        adapter.hasMore = hasMore;
        historyRecycler.setAdapter(adapter);
    }


    @Override
    public void onResponse(int requestCode, Response response) {
        // A reply arriving here counts as a failure: it is logged and then handled like onError.
        Logger.logErrorWithException(this, "history fragment on error with lanvora.sdk.protobuf.response", null);

        if (getActivity() == null || getActivity().isFinishing())
            return;

        swipeLayout.setRefreshing(false);
        loadingText.setText(ContextUtils.getThemeResourceId(getActivity(), R.attr.messageServerErrorMessage));
    }

    @Override
    public void onError(int requestCode) {
        Logger.logDebugWithTag(HistoryFragment.class.getSimpleName(), "history fragment error " + requestCode);

        if (getActivity() == null || getActivity().isFinishing())
            return;

        swipeLayout.setRefreshing(false);
        loadingText.setText(ContextUtils.getThemeResourceId(getActivity(), R.attr.messageServerErrorMessage));
    }


    @Override
    public void onEvent(int requestCode, Object object) {
        if (adapter != null)
            adapter.loading = false;

        // Only a StatementResponseV2 is expected; any other object makes this cast throw
        // ClassCastException.
        StatementResponseV2 response = (StatementResponseV2) object;
        List<StatementItemV2> items = response.getItemsList();
        if (!response.getNext().isEmpty()) {
            int position = response.getNext().indexOf("=");
            nextPageToken = response.getNext().substring(position + 1);
        } else
            nextPageToken = "";

        // An empty token means no further page, and the current adapter's hasMore is updated to
        // match.
        if (nextPageToken.isEmpty()) {
            hasMore = false;
            if (adapter != null)
                adapter.hasMore = false;
        } else {
            hasMore = true;
            if (adapter != null)
                adapter.hasMore = true;
        }

        // Kept for the balance broadcast, which rebuilds the list from this page.
        this.items = items;
        // Three cases: after a pull-to-refresh the adapter is replaced and refreshing cleared; on
        // the first reply one is created; otherwise the page is appended to the current rows.
        if (refreshing) {
            refreshing = false;
            showItems(items);
        } else if (adapter == null) {
            showItems(items);
        } else {
            // Each non-null item goes under an upper-cased month-year header string, which is
            // added first only when rows does not already hold it; two items from a month not yet
            // listed add three rows, one header and two items.
            for (int i = 0; i < items.size(); i++) {
                StatementItemV2 item = items.get(i);
                if (item != null) {
                    if (adapter.rows.contains(adapter.formatMonthYear(item.getCreatedAt()).toUpperCase())) {
                        adapter.rows.add(item);
                    } else {
                        adapter.rows.add(adapter.formatMonthYear(item.getCreatedAt()).toUpperCase());
                        adapter.rows.add(item);
                    }
                    adapter.notifyItemInserted(adapter.items.indexOf(item));
                }
            }
            adapter.notifyDataSetChanged();
        }

        // After any page is handled the spinner stops, the loading text is hidden and the list is
        // shown.
        swipeLayout.setRefreshing(false);
        loadingText.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
    }


    public void dismissDisclaimer(View disclaimer, View view) {
        // Slides the disclaimer up by its own height while fading it out over 300 ms; the listener
        // sets it to GONE when the animation ends.
        disclaimer.animate().translationY(disclaimer.getHeight() * -1).alpha(0).setDuration(300).setListener(new DisclaimerAnimatorListener(this, disclaimer));
        analytics.analytics.firebaseAnalytics.a_5.zza("coin_disclaimer_dismissed", (Bundle) null);
        // Stored so the next onViewCreated hides the disclaimer at once.
        preferences.put("message_displayed", Boolean.TRUE);
    }
}
