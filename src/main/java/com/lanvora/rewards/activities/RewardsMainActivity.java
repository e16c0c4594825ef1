package com.lanvora.rewards.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import app.rewards.offers.ComponentHolder;
import app.Environment;
import app.R;
import app.callback.Callback2;
import app.di.AppComponentImpl;
import app.rx.ErrorConsumer;
import app.rewards.offers.ui.OfflineFragment;
import app.rewards.offers.ui.RewardsOffersFragment;
import app.rewards.offers.ui.SettingsFragment;
import app.sdk.user.MeResponseHandler;
import app.sdk.user.ServiceHolder;

import f.h.q;

import h.c.b0.b_2;
import h.c.e0.o;
import h.c.f0.e.f.h_2;
import h.c.w;
import h.c.x;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import app.api.ApiRequests;
import app.core2.ApiCallback;
import app.connectivity.ConnectivityObserver;
import app.content.meta.UserAccount;
import app.network.AnalyticsTracker;
import app.network.LoadingDialog;
import app.network.Logger;

import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.utils.Prefs;

/**
 * Hosts the rewards tabs in R.id.activity_main_root, where each tab replaces the previous
 * fragment. While offline, only settings can be shown; any other tab shows the offline fragment
 * instead.
 */
public class RewardsMainActivity extends AppCompatActivity implements Callback2, ApiCallback {

    @Inject
    public Environment rewardsPresenter;
    @Inject
    public Prefs prefs;
    @Inject
    public ServiceHolder balanceManager;
    @Inject
    public MeResponseHandler meResponseHandler;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public ApiRequests meLoader;
    @Inject
    public LoadingDialog notifier;
    @Inject
    public ConnectivityObserver connectivity;

    public View coinsBackground;
    public TextView balanceText;
    public BottomNavigationView bottomNav;
    public RewardsOffersFragment offersFragment;
    public Fragment cashoutFragment;
    public Fragment historyFragment;
    public SettingsFragment settingsFragment;

    public b_2 meDisposable;
    public Disposable balanceDisposable;
    public Disposable onlineDisposable;

    public boolean online = true;
    public long startTime = 0L;

    /**
     * The listener returns showTab's result, and a false result leaves the tapped item unselected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener =
            item -> showTab(item.getItemId());

    @Override
    public void call() {

    }

    @Override
    public void onError(int callid) {
        String message = "illegal state processing onError callback " + callid;
        Logger.logDebugWithTag(RewardsMainActivity.class.getSimpleName(), message);
    }

    @Override
    public void onResponse(int callid, Response response) {
        String message = "illegal state processing onError callback" + response.getDescription();
        Logger.logDebugWithTag(RewardsMainActivity.class.getSimpleName(), message);
    }

    @Override
    public void onEvent(int callid, Object object) {
        // call 16 delivers the me response
        if (callid == 16) {
            // A payload that is not a MeResponse, or a failing save, is only logged, so this
            // callback never throws.
            try {
                MeResponse userObject = (MeResponse) object;
                meResponseHandler.saveResponse(userObject);
            } catch (Exception e) {
                String message =
                        "illegal state processing onSuccess callback " + e.getMessage();
                Logger.logDebugWithTag(RewardsMainActivity.class.getSimpleName(), message);
            }
        }
    }


    @Override
    public void onBackPressed() {
        RewardsOffersFragment f = (RewardsOffersFragment)
                getSupportFragmentManager().findFragmentByTag("OffersFragment_TAG");
        // Back first hides a visible offers loading view. Default back runs only when no fragment
        // carries that tag or its loading view is not visible.
        boolean flag = f != null && f.loadingScreen.getVisibility() == View.VISIBLE;

        if (flag) {
            f.hideLoading();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rewards_main);

        startTime = System.currentTimeMillis();

        // members injection from the rewards component
        ComponentHolder holder = ComponentHolder.getInstance();
        // Fails with ClassCastException unless the holder's component is an AppComponentImpl.
        AppComponentImpl component = (AppComponentImpl) holder.component;
        {
            ApiRequests apiRequests = component.parentComponent.getSyncService();
            q.l(apiRequests, "Cannot return null from a non-@Nullable component method");
            meLoader = apiRequests;
            rewardsPresenter = component.environmentProvider.get();
            // localStore and sessionManager are only null-checked here; no field keeps them.
            q.l(component.parentComponent.getCorePreferences(), "Cannot return null from a non-@Nullable component method");
            Prefs preferences = component.parentComponent.getPrefs();
            q.l(preferences, "Cannot return null from a non-@Nullable component method");
            prefs = preferences;
            balanceManager = component.managerProvider.get();
            meResponseHandler = component.localStoreProvider.get();
            q.l(component.parentComponent.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
            AnalyticsTracker tracker = component.parentComponent.getDeviceInfo();
            q.l(tracker, "Cannot return null from a non-@Nullable component method");
            analytics = tracker;
            LoadingDialog dialog = component.parentComponent.getAnalytics();
            q.l(dialog, "Cannot return null from a non-@Nullable component method");
            notifier = dialog;
            ConnectivityObserver observer = component.parentComponent.getLocationSource();
            q.l(observer, "Cannot return null from a non-@Nullable component method");
            connectivity = observer;
        }

        coinsBackground = findViewById(R.id.coinsBackground);
        balanceText = findViewById(R.id.rewardtextView);
        bottomNav = findViewById(R.id.navigation);
        // The listener must be set before the initial tab is chosen, because setSelectedItemId
        // below goes through it and runs showTab a second time. The cached fragments make both
        // replaces use the same instance.
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        notifier.createDialog(this);

        // A missing or unknown "tab" extra (null included) falls through to offers.
        String stringExtra = getIntent().getStringExtra("tab");

        if ("settings".equals(stringExtra)) {
            showTab(R.id.navigation_settings);
            bottomNav.setSelectedItemId(R.id.navigation_settings);
        } else if ("cashout".equals(stringExtra)) {
            showTab(R.id.navigation_cash_out);
            bottomNav.setSelectedItemId(R.id.navigation_cash_out);
        } else {
            showTab(R.id.navigation_offers);
        }

        subscribeToMe();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");

        // setSelectedItemId already calls showTab through navListener, so history is built and
        // replaced twice per click.
        coinsBackground.setOnClickListener(view -> {
            bottomNav.setSelectedItemId(R.id.navigation_history);
            showTab(R.id.navigation_history);
        });

        onlineDisposable = connectivity.observeConnectivity()
                .subscribeOn(h.c.i0.a.c)
                .observeOn(h.c.a0.a.a.a())
                .subscribe(connectivityState -> {
                    // online must be set before setOfflineState, since showTab reads it.
                    online = connectivityState;
                    setOfflineState(!online);
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (meDisposable != null) {
            meDisposable.dispose();
            meDisposable = null;
        }

        if (onlineDisposable != null) {
            onlineDisposable.dispose();
        }

        // startTime holds the time of the latest onCreate or onResume.
        Bundle bundle = new Bundle();
        bundle.putLong("time_in_app", System.currentTimeMillis() - startTime);
        analytics.firebaseAnalytics.a_5.zza("rewards_closed", bundle);
    }

    @Override
    public void onPause() {
        // meDisposable is cleared here, so a later subscribeToMe call can start a new request.
        if (meDisposable != null && !meDisposable.isDisposed()) {
            meDisposable.dispose();
        }
        meDisposable = null;
        super.onPause();
        Bundle bundle = new Bundle();
        bundle.putLong("time_in_app", System.currentTimeMillis() - startTime);
        analytics.firebaseAnalytics.a_5.zza("rewards_paused", bundle);

        // Non-null here because onPause only follows onResume, which assigns it.
        balanceDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        startTime = System.currentTimeMillis();
        analytics.firebaseAnalytics.a_5.zza("rewards_comeback", (Bundle) null);

        // Reads the Prefs singleton, not the injected prefs field.
        if (Prefs.getInstance().isOnline()) {
            meLoader.sendMe(this);
        }

        // Each onResume subscribes anew and onPause disposes it, so at most one subscription is
        // live. Every emission refreshes the balance text. A true result from hasStoredMe passes
        // the "not available" string to notifier.finishRequest; false only logs.
        balanceDisposable = prefs.rxSwitchPreference.e
                .map((o<String, Boolean>) this::hasStoredMe)
                .subscribe(
                        showLoading -> {
                            String loadingMsg = getString(R.string.me_object_is_not_available);
                            if (showLoading) { notifier.finishRequest(loadingMsg); }
                            else { Logger.logDebug(this,"Fetching Me Object"); }
                            balanceText.setText(String.valueOf(prefs.getUserBalance()));
                        },
                        error -> Logger.logErrorWithException(this,"RewardsMainActivity@onResume@fetchingMeObject", error)
                );
    }

    /**
     * True only when the json parses and releaseVersion is non-null. Gson returns null for null or
     * empty input, and the resulting exception takes the catch path. There, subscribeToMe starts a
     * request only if meDisposable is null.
     */
    public Boolean hasStoredMe(String json) throws Exception {
        try {
            UserAccount userAccount = new Gson().fromJson(json, UserAccount.class);
            return userAccount.releaseVersion != null;
        } catch (Exception e) {
            Logger.logErrorWithException(this,"meCheckerDisposable Error Parsing Me from Prefs", e);
            subscribeToMe();
            return false;
        }
    }

    /**
     * Returns true when a fragment was shown. Returns false for an unknown id, or for a
     * non-settings tab while offline.
     */
    public final boolean showTab(int checkedTab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // settings stay reachable offline, the other tabs only online
        if (online) {
            if (checkedTab == R.id.navigation_offers) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Offers, cashout and settings fragments are created once and reused; history is
                // recreated on every selection.
                if (offersFragment == null) {
                    offersFragment = new RewardsOffersFragment();
                }
                // Only offers gets this tag, which onBackPressed looks up. commitAllowingStateLoss
                // lets connectivity callbacks switch tabs after state is saved, at the cost of the
                // change possibly not being restored.
                transaction.replace(R.id.activity_main_root, offersFragment, "OffersFragment_TAG").commitAllowingStateLoss();
                analytics.firebaseAnalytics.setCurrentScreen(this, null, "OffersFragment");
                return true;
            }
            if (checkedTab == R.id.navigation_cash_out) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (cashoutFragment == null) {
                    cashoutFragment = rewardsPresenter.createCashoutFragment();
                }

                transaction.replace(R.id.activity_main_root, cashoutFragment).commitAllowingStateLoss();
                analytics.firebaseAnalytics.setCurrentScreen(this, null, "CashoutFragment");
                return true;
            }
            if (checkedTab == R.id.navigation_history) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                historyFragment = rewardsPresenter.createHistoryFragment();
                transaction.replace(R.id.activity_main_root, historyFragment).commitAllowingStateLoss();
                analytics.firebaseAnalytics.setCurrentScreen(this, null, "HistoryFragment");
                return true;
            }
        }
        if (checkedTab == R.id.navigation_settings) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (settingsFragment == null) {
                settingsFragment = new SettingsFragment();
            }
            transaction.replace(R.id.activity_main_root, settingsFragment).commitAllowingStateLoss();
            analytics.firebaseAnalytics.setCurrentScreen(this, null, "SettingsFragment");
            return true;
        }

        // Offline with a non-settings tab, so the offline fragment is shown. Returning false keeps
        // the nav item unselected.
        if (!online) {
            setOfflineState(true);
            analytics.firebaseAnalytics.setCurrentScreen(this, null, "OfflineFragment");
            return false;
        }

        return false;
    }


    /**
     * Starts a request only when no meDisposable exists. The response goes to
     * meResponseHandler.saveResponse and errors to ErrorConsumer.INSTANCE.
     */
    public final void subscribeToMe() {
        if (meDisposable == null) {
            x<MeResponse> meRequest = balanceManager.client.getMe();
            w subscribeScheduler = h.c.i0.a.c;
            h.c.f0.b.b_2.b(subscribeScheduler, "scheduler is null");
            h_2<MeResponse> subscribedRequest = new h_2<>(meRequest, subscribeScheduler);
            w observeScheduler = h.c.a0.a.a.a();
            h.c.f0.b.b_2.b(observeScheduler, "scheduler is null");
            meDisposable = new h.c.f0.e.f.f_2<>(subscribedRequest, observeScheduler)
                    .g(meResponseHandler::saveResponse, ErrorConsumer.INSTANCE);
        }
    }

    public final void setOfflineState(boolean offline) {
        if (offline) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            String offlineTitle = getString(R.string.currently_offline);
            String offlineDescription = getString(R.string.offline_message_go_online);

            // A new OfflineFragment is built on every offline signal, carrying title and
            // description in its arguments.
            Fragment fragment = new OfflineFragment();
            Bundle args = new Bundle();
            args.putString("TITLE", offlineTitle);
            args.putString("DESCRIPTION", offlineDescription);
            fragment.setArguments(args);

            transaction.replace(R.id.activity_main_root, fragment, "OfflineFragment.FRAGMENT_TAG")
                    .commitAllowingStateLoss();
        } else {
            // Relies on online already being true; otherwise showTab would show the offline
            // fragment again.
            showTab(bottomNav.getSelectedItemId());
        }
    }
}
