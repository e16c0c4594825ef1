/*
 * Home screen for a signed-in user, which first sends the user elsewhere in three cases: a handled
 * deep link, a logged-out user, or an app whose home activity is another class. Otherwise it
 * builds the balance, rating bar, Earn/History tabs, an in-app banner and a side drawer holding
 * account details, and offers email or phone verification buttons. A local "filter-balance"
 * broadcast refreshes the balance, verification buttons, rating and banner together, while
 * onResume watches a stored account JSON preference and triggers a /me fetch when that JSON cannot
 * be used. Clicks and drawer picks store their view id in lastClickedId before handing off to the
 * MainPresenter in emailVerifier. Phone verification moves from a permission check to a
 * number-entry dialog, an optional foreign-country warning, a confirmation dialog and a code
 * dialog, and the outcome returns through onFailure, onFinished or onResponse.
 */
package lanvora.base.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sinch.verification.CodeInterceptionException;
import com.sinch.verification.IncorrectCodeException;
import com.sinch.verification.InvalidInputException;
import com.sinch.verification.PhoneNumberUtils;
import com.sinch.verification.ServiceErrorException;

import app.lockscreen.LockscreenManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.R;
import app.adapters.OnboardingPagerAdapter;
import app.api.BackendApi;
import app.api.ResponseCallback;
import app.content.meta.UserAccount;
import app.core.RewardsFeatureFlags;
import app.core2.DeviceUtils;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.deeplink.AppGraph;
import app.deeplink.ContextUtils;
import app.deeplink.DeeplinkHandler;
import app.deeplink.DialogUtils;
import app.dialogs.AlertMessageDialog;
import app.dialogs.InvitedDialog;
import app.dialogs.PhoneVerificationDialog;
import app.dialogs.PhoneVerifyDialog;
import app.dialogs.WhatIsNewDialog;
import app.listeners.BaseActivity;
import app.listeners.ErrorLogger;
import app.listeners.MainActivityActionDialogListener;
import app.listeners.MainActivityActionListener;
import app.listeners.MainActivityDismissListener;
import app.listeners.VerifyEmailClickListener;
import app.listeners.VerifyPhoneClickListener;
import app.listeners2.ErrorListener;
import app.listeners2.RequestCallback2;
import app.network.LoadingDialog;
import app.network.Logger;
import app.prefs.OneSignalPrefs;
import app.presenter.MainPresenter;
import app.ui.balance.InAppBannerView;
import app.ui.contract.MainView;

import lanvora.base.views.Balance;
import lanvora.flavour.activities.CashOutActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.protobuf.InAppBanner;
import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.UpdateEmailRequest;
import lanvora.sdk.protobuf.UserRatingRequest;
import lanvora.sdk.utils.Prefs;

import static app.deeplink.ContextUtils.getThemeResourceId;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, MainView, ErrorListener, RequestCallback2 {
    private static final String TAG = "MainActivity";
    /**
     * Request code for a result that, when RESULT_OK, makes onActivityResult close this screen.
     */
    private static final int REQUEST_ECHO_DETAILS = 1001;

    /**
     * Request code for a result that, when RESULT_OK, makes onActivityResult show the "number
     * verified" message.
     */
    private static final int REQUEST_PHONE_VERIFICATION = 1006;

    /**
     * Permission request code that onRequestPermissionsResult matches before it restarts phone
     * verification.
     */
    private static final int REQUEST_READ_PHONE_STATE_PERMISSION = 102;

    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public OnboardingPagerAdapter pagerAdapter;
    public InAppBannerView bannerView;
    public RatingBar ratingBar;
    public Balance balance;
    public FrameLayout tutorialView;

    /**
     * Injected in onCreate by injectMainActivity; fetchMeObject calls its getMe to load the /me
     * answer.
     */
    @Inject
    public BackendApi appComponent;

    @Inject
    public Prefs prefs;
    /**
     * Subscription of the current /me fetch; fetchMeObject uses it to avoid overlapping requests,
     * and onDestroy disposes it.
     */
    public Disposable meFetchDisposable;

    /**
     * Subscription to the stored-account preference, replaced on every onResume and disposed in
     * onDestroy.
     */
    public Disposable meCheckDisposable;

    public TextView sideMenuName;
    public TextView sideMenuEmail;
    public TextView sideMenuOperator;
    public TextView sideMenuPhone;
    public TextView sideMenuVerifyEmail;
    public TextView sideMenuVerifyPhone;
    public TextView sideMenuEditPhone;
    public FrameLayout bannerHolder;
    public Button verifyEmailButton;
    public Button verifyPhoneButton;
    public MainPresenter emailVerifier;
    /**
     * Set when the phone-number dialog is shown; the next onResume calls the presenter once more
     * and clears it.
     */
    public boolean verificationStarted;
    public View homeButtons;

    /**
     * Id of the last clicked view or drawer item, written before each call to
     * emailVerifier.onMenuItemClicked.
     */
    public int lastClickedId;

    @Inject
    public LoadingDialog toaster;

    @Inject
    public DeeplinkHandler deepLinkHandler;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Refreshes the home screen on each "filter-balance" local broadcast; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the new balance against the stored previous one, then asks the presenter to
            // reload account details.
            updateBalance(MainActivity.this);
            emailVerifier.refreshAccountInfo();

            final MainActivity activity = MainActivity.this;

            // Both checks true shows the two-button row; exactly one shows the single button,
            // labelled and wired for the missing kind; neither hides both.
            if (activity.needsPhoneVerification() && activity.needsEmailVerification()) {
                activity.findViewById(R.id.verification_buttons).setVisibility(View.VISIBLE);
                activity.verifyEmailButton = (Button) activity.findViewById(R.id.verify_email);
                activity.verifyPhoneButton = (Button) activity.findViewById(R.id.verify_phone);

                activity.verifyEmailButton.setOnClickListener(activity);
                activity.verifyPhoneButton.setOnClickListener(activity);
            } else if (activity.needsPhoneVerification() || activity.needsEmailVerification()) {
                activity.findViewById(R.id.verification_buttons).setVisibility(View.GONE);
                activity.findViewById(R.id.verification_button).setVisibility(View.VISIBLE);

                Button button = (Button) activity.findViewById(R.id.verification_button).findViewById(R.id.verify_button);

                // Email is checked first, so when exactly one check is true this picks whichever
                // one it is.
                if (activity.needsEmailVerification()) {
                    button.setText(getThemeResourceId(activity, R.attr.messageVerifyEmail));
                    button.setOnClickListener(new VerifyEmailClickListener(activity));
                } else if (activity.needsPhoneVerification()) {
                    button.setText(getThemeResourceId(activity, R.attr.messageVerifyPhone));
                    button.setOnClickListener(new VerifyPhoneClickListener(activity));
                }

            } else {
                activity.findViewById(R.id.verification_buttons).setVisibility(View.GONE);
                activity.findViewById(R.id.verification_button).setVisibility(View.GONE);
            }

            ratingBar.setRating(Prefs.getInstance().getRating());
            // The banner is read from storage twice, once to test for null and once to use it.
            if (DeviceUtils.loadInAppBanner(MainActivity.this) != null) {
                final InAppBanner banner = DeviceUtils.loadInAppBanner(activity);
                activity.bannerView.setBanner(banner);
                // The same InAppBannerView instance is reused on every broadcast, so it is added
                // only while the holder is empty; adding a view that already has a parent throws.
                if (activity.bannerHolder.getChildCount() == 0) {
                    activity.bannerHolder.addView(activity.bannerView);
                }
                activity.bannerView.setCallback(activity);
            }
        }
    };

    /**
     * Registered only from onMeFetched while the email is unverified; each "update_email"
     * broadcast posts postEvr with callback id 14.
     */
    public BroadcastReceiver emailVerifiedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messagesManager.api.postEvr().enqueue(new ResponseCallback<>(MainActivity.this, 14));
        }
    };

    /**
     * Passes the current balance and the last stored one to the view, then saves the current one
     * as the new previous value. For a stored balance of 120 and a previous value of 100, the view
     * gets (120, 100) and the previous value becomes 120, so an unchanged next call gets (120,
     * 120). Failures are logged and do not reach the caller.
     */
    public static void updateBalance(final MainActivity activity) {
        try {
            activity.balance.setBalance(Prefs.getInstance().getUserBalance(), Prefs.getInstance().getPreviousBalace());
            Prefs.getInstance().setPreviousBalace(Prefs.getInstance().getUserBalance());
        } catch (Exception e) {
            Logger.logErrorWithException(activity, "updateBalanceAndAnimate", e);
        }
    }

    /**
     * Returns the deep-link handler's verdict, or false when the Intent has no data. The data is
     * cleared after handling so a later look at the same Intent finds none and the link is not
     * handled twice.
     */
    public boolean handleIntentData(Intent i) {
        Log.d(TAG, "onNewIntent ran");

        if (i.getData() != null) {
            Log.d(TAG, "got new intent wiht data: " + i.getDataString());
            boolean value = deepLinkHandler.handle(i.getDataString());
            i.setData(null);
            return value;
        }

        return false;
    }

    public boolean isOnline5() {
        return Prefs.getInstance().isOnline();
    }

    /**
     * Acts only on changes made by the user (b true), not on setRating calls from code; it stores
     * the value as an int and sends it with callback id 15.
     */
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        if (b) {
            try {

                Prefs.getInstance().setRating((int) v);
                messagesManager.api.submitUserRating(UserRatingRequest.newBuilder().setRating((int) v).build()).enqueue(new ResponseCallback<>(this, 15));
            } catch (Exception ex) {
                Logger.logErrorWithException(this, "ating.setOnRatingBarChangeListen ", ex);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because deepLinkHandler, used a few lines below,
        // is one of the fields it fills. The theme is set before the views are built.
        getApp().lifecycleTracker.register(this);

        setTheme(R.style.LanvoraTheme_NoActionBar);
        // BaseActivity's injector fills only the base fields; this one also fills the fields
        // declared here.
        getApp().appComponent.injectMainActivity(this);
        super.onCreate(savedInstanceState);

        // A handled link ends this screen at once, before any login check or view setup.
        if (getIntent().getData() != null && handleIntentData(getIntent())) {
            finish();
            return;
        }

        // A logged-out user is sent to StartActivity; any link data goes along with the Intent so
        // it is not lost.
        if (!Prefs.getInstance().isLoggedIn()) {
            Logger.logInfo(MainActivity.class.getSimpleName(), "currently logged out, launching start activity");

            OneSignalPrefs.getInstance(this).setTagOnce("not_signed_in");

            Intent i = new Intent(this, StartActivity.class);

            if (getIntent().getData() != null) {
                i.setData(getIntent().getData());
            }

            startActivity(i);
            finish();
            return;
        }

        // Some builds use a different home screen; this screen then passes control to that one and
        // closes.
        if (getApp().getHomeActivity() != MainActivity.class) {
            Class first = getApp().getHomeActivity();
            Intent intent = new Intent(this, first);
            startActivity(intent);
            finish();
            return;
        }

        // Marks the user as signed in for push targeting and sets the onboarding tags through
        // setTagOnce.
        OneSignalPrefs.getInstance(this).setTagFalse("not_signed_in");
        String[] tags = {"signed_in", "not_seen_invite_a_friend", "not_seen_watch_earn", "not_seen_try_earn",
                "not_seen_answer_earn"};
        OneSignalPrefs oneSignalPrefs = OneSignalPrefs.getInstance(this);
        for (String tag : tags) {
            oneSignalPrefs.setTagOnce(tag);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, new IntentFilter("filter-balance"));

        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle(getThemeResourceId(MainActivity.this, R.attr.messageMenu));
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        tutorialView = (FrameLayout) findViewById(R.id.tutorial_view);

        // Only a launch with "initial_tutorial" set adds the tutorial overlay; its texts come from
        // the stored app messages, and its done button runs onTutorialDone.
        if (getIntent().getBooleanExtra("initial_tutorial", false)) {
            View view = LayoutInflater.from(this).inflate(R.layout.fragment_tutorial_4, null);

            TextView t = (TextView) view.findViewById(R.id.balance_amount);
            t.setText(DeviceUtils.loadAppMessages(this).getTutorial4Balance());

            t = (TextView) view.findViewById(R.id.tutorial_4_message_2);
            t.setText(DeviceUtils.loadAppMessages(this).getTutorial42());

            t = (TextView) view.findViewById(R.id.tutorial_4_message_1);
            t.setText(DeviceUtils.loadAppMessages(this).getTutorial41());

            view.findViewById(R.id.done).setOnClickListener(this::onTutorialDone);
            tutorialView.addView(view);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        balance = findViewById(R.id.balance);
        try {
            balance.setLabel(getThemeResourceId(this, R.attr.messageYourBalance));

            balance.setBalance(Prefs.getInstance().getUserBalance(), 0);
        } catch (RuntimeException e){
            Logger.recordException(e);
        }

        homeButtons = findViewById(R.id.home_buttons);

        ratingBar = (RatingBar) findViewById(R.id.rating);
        ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);

        viewPager = (ViewPager) findViewById(R.id.tab_content);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Selecting a tab moves the pager to the same position, and the home buttons stay visible
        // only on tab 0 (Earn).
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 0) {
                        homeButtons.setVisibility(View.VISIBLE);
                    } else {
                        homeButtons.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // Earn is added at position 0 and selected; History is added at position 1.
            tabLayout.addTab(tabLayout.newTab().setText(getThemeResourceId(this, R.attr.messageEarn)), 0, true);
            tabLayout.addTab(tabLayout.newTab().setText(getThemeResourceId(this, R.attr.messageHistory)), 1, false);
        }

        // The news entry is wired only when rewards are enabled and is hidden otherwise.
        if (((RewardsFeatureFlags) AppGraph.rewardsFeatureFlags).isRewardsEnabled()) {
            findViewById(R.id.read_news).setOnClickListener(this);
        } else {
            findViewById(R.id.read_news).setVisibility(View.GONE);
        }

        findViewById(R.id.cash_out).setOnClickListener(this);

        // All side-menu text views come from the first drawer header.
        sideMenuName = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_name));
        sideMenuEmail = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_email));
        sideMenuOperator = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_operator));
        sideMenuPhone = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_phone));
        sideMenuVerifyEmail = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_verify_email));
        sideMenuVerifyPhone = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_verify_phone));
        sideMenuEditPhone = ((TextView) navigationView.getHeaderView(0).findViewById(R.id.side_menu_edit_phone));
        bannerHolder = (FrameLayout) findViewById(R.id.banner_holder);

        // Created once here and reused by balanceReceiver for every banner update.
        bannerView = new InAppBannerView(this);
        // The presenter is built last, once every view it may touch has been found, and loads the
        // account details right away.
        emailVerifier = new MainPresenter(this);
        emailVerifier.refreshAccountInfo();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are disposed so that no callback reaches this activity after it is
        // destroyed.
        if (meFetchDisposable != null && !meFetchDisposable.isDisposed()) {
            meFetchDisposable.dispose();
        }
        if (meCheckDisposable != null && !meCheckDisposable.isDisposed()) {
            meCheckDisposable.dispose();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(emailVerifiedReceiver);
            super.onDestroy();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentData(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant of the phone-state permission restarts verification; a denial or any other
        // request code does nothing here.
        if (requestCode == REQUEST_READ_PHONE_STATE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPhoneVerification();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // App messages are sent only while the stored online flag is set.
        if (Prefs.getInstance().isOnline()) {
            messagesManager.sendAppMessages(this);
        }

        // The previous subscription is disposed first so only one check runs per resume; each
        // stored value is mapped through hasMeObject, which may itself start a fetch.
        if (meCheckDisposable != null && !meCheckDisposable.isDisposed()) {
            meCheckDisposable.dispose();
        }
        meCheckDisposable = prefs.rxSwitchPreference.asObservable()
                .map(s -> hasMeObject(s))
                .subscribe(this::onMeCheckResult, this::onMeCheckError);
        // A fresh adapter is built on each resume.
        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tabLayout.getTabAt(0).select();
                } else {
                    tabLayout.getTabAt(1).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //switch to history tab
        if (getIntent().hasExtra("show_history")) {
            tabLayout.getTabAt(1).select();
        } else {
            tabLayout.getTabAt(0).select();
        }

        // Set by startPhoneVerification when it shows the number dialog; on the next resume the
        // presenter is called once more with the current lastClickedId, and the flag is cleared.
        if (verificationStarted) {
            emailVerifier.onMenuItemClicked();
            verificationStarted = false;
        }
    }

    /**
     * Returns true only when the JSON parses into an account that has a releaseVersion. A null
     * account is thrown into the same catch as a parse error, and that path logs, starts
     * fetchMeObject and returns false.
     */
    public Boolean hasMeObject(String s) throws Exception {
        try {
            UserAccount account = new Gson().fromJson(s, UserAccount.class);

            if (account == null) {
                throw new RuntimeException("ASDASD");
            }

            return account.releaseVersion != null;
        } catch (Exception ex) {
            Logger.logErrorWithException(this, "meCheckerDisposable Error Parsing Me from Prefs", ex);
            fetchMeObject();
            return false;
        }
    }

    /**
     * Logs the re-fetch event on every value. True ends the loading state with the "not available"
     * string; false only logs, because hasMeObject has already started the fetch.
     */
    public void onMeCheckResult(Boolean value) throws Exception {
        String noSend = getString(R.string.me_object_is_not_available);
        analytics.analytics.logEventWithParams("me_object_re_fetched", (Bundle) null);
        if (value) {
            toaster.finishRequest(noSend);
        } else {
            Logger.logDebug(MainActivity.class.getSimpleName(), "Fetching Me Object");
        }
    }

    public void onMeCheckError(Throwable throwable) throws Exception {
        Logger.logErrorWithException(this, "RewardsMainActivity@onResume@fetchingMeObject", throwable);
        analytics.analytics.logEventWithParams("error_me_object_re_fetched", (Bundle) null);
    }

    /**
     * The id is stored before the branches, so the presenter sees this click as well. Phone, email
     * and edit-phone clicks all go to the same presenter call.
     */
    @Override
    public void onClick(View v) {
        lastClickedId = v.getId();

        if (v.getId() == R.id.verify_phone || v.getId() == R.id.side_menu_verify_phone) {
            emailVerifier.onMenuItemClicked();
        } else if (v.getId() == R.id.read_news) {
            // Opens the activity configured as the lock screen, with "show" set to true.
            Class newsActivity = LockscreenManager.getInstance().lockPreferences.lockscreenActivity;
            Intent intent = new Intent(this, newsActivity);
            intent.putExtra("show", true);
            startActivity(intent);
        } else if (v.getId() == R.id.verify_email || v.getId() == R.id.side_menu_verify_email) {
            emailVerifier.onMenuItemClicked();
        } else if (v.getId() == R.id.side_menu_edit_phone) {
            emailVerifier.onMenuItemClicked();
        } else if (v.getId() == R.id.cash_out) {
            // Cash-out opens only while the stored online flag is set; otherwise the offline error
            // is shown.
            if (isOnline5()) {
                startActivity(new Intent(this, CashOutActivity.class));
            } else {
                showOfflineError();
            }
        }
    }

    /**
     * Drawer entries go through the presenter, which dispatches on the id recorded here.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        lastClickedId = item.getItemId();
        emailVerifier.onMenuItemClicked();
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public void onMeFetched(MeResponse response) throws Exception {
        // Handled as the /me answer (request 16): stored, then the home refreshed through
        // "filter-balance".
        onEvent(16, response);
        if (Prefs.getInstance().getMe().whatsNew) {
            new WhatIsNewDialog().show(getSupportFragmentManager(), WhatIsNewDialog.TAG);
        }

        // The receiver is unregistered and then registered again, so repeated fetches never leave
        // it registered twice; any failure here is ignored.
        if (!Prefs.getInstance().isEmailVerified()) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(emailVerifiedReceiver);
                LocalBroadcastManager.getInstance(this).registerReceiver(emailVerifiedReceiver, new IntentFilter("update_email"));
            } catch (Exception ex) {
                //ignore this
            }
        }

        // The rating bar is updated from the stored rating after the response has been handled.
        ratingBar.setRating(Prefs.getInstance().getRating());
    }

    /**
     * At most one fetch runs at a time per activity instance; a call once it has ended fetches again.
     */
    public final void fetchMeObject() {
        if (meFetchDisposable == null || meFetchDisposable.isDisposed()) {
            // The request runs on the io scheduler and the result comes back on the main thread,
            // so onMeFetched can touch views; errors go to ErrorLogger.instance.
            meFetchDisposable = appComponent.getMe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onMeFetched, ErrorLogger.instance);
        }
    }

    public boolean[] getSwitches() {
        return Prefs.getInstance().getSwitch();
    }

    /**
     * Hides the tutorial overlay; a non-zero stored referral then shows InvitedDialog.
     */
    public void onTutorialDone(View v) {
        tutorialView.setVisibility(View.GONE);

        if (Prefs.getInstance().getReferral() != 0) {
            new InvitedDialog().show(getSupportFragmentManager(), InvitedDialog.TAG);
        }
    }

    /**
     * Only the "lanvora" flavor warns about a foreign country before confirming. Every other flavor
     * goes straight to confirmation.
     */
    public void onVerifyPhoneClicked(final PhoneVerifyDialog dialog, final View view) {
        if (SdkPreferences.instance.getFlavor().equalsIgnoreCase("lanvora")) {
            if (dialog.isForeignCountry()) {
                showCountryDialog(dialog);
            } else {
                confirmPhoneNumber(dialog);
            }
        } else {
            confirmPhoneNumber(dialog);
        }
    }

    /**
     * On success the number is stored in E.164 form on the dialog, and a confirmation names that
     * number. An impossible number only sets an error on the input and leaves the entry dialog
     * open.
     */
    public final void confirmPhoneNumber(final PhoneVerifyDialog dialog) {
        boolean possible;
        // debug builds accept any number without the possibility check
        if (AppGraph.buildType.equals("debug")) {
            dialog.phoneInputLayout.setError(null);
            dialog.phoneNumber = PhoneNumberUtils.formatNumberToE164(dialog.getPhoneNumber(), PhoneVerifyDialog.selectedCountry.getCountryCode());
            possible = true;
        } else if (!PhoneNumberUtils.isPossibleNumber(dialog.getPhoneNumber(), PhoneVerifyDialog.selectedCountry.getCountryCode())) {
            dialog.phoneInputLayout.setError(dialog.getString(R.string.error_phone_number_length));
            possible = false;
        } else {
            dialog.phoneInputLayout.setError(null);
            dialog.phoneNumber = PhoneNumberUtils.formatNumberToE164(dialog.getPhoneNumber(), PhoneVerifyDialog.selectedCountry.getCountryCode());
            possible = true;
        }
        // The confirmation dialog is shown before the entry dialog is dismissed. Edit shows the
        // same entry dialog instance again, with its typed number kept, and Confirm opens
        // PhoneVerificationDialog with the number under "phone".
        if (possible) {
            String description = String.format(getString(getThemeResourceId(this, R.attr.messageConfirmNumberToFormat)), dialog.phoneNumber);
            int titleRes = getThemeResourceId(this, R.attr.messageConfirmNumber);
            int positiveRes = getThemeResourceId(this, R.attr.messageConfirm);
            int negativeRes = getThemeResourceId(this, R.attr.messageEdit);

            final AlertMessageDialog messageDialog = new AlertMessageDialog();
            Bundle args = new Bundle();
            args.putInt("bundle-title", titleRes);
            args.putString("bundle-message-formatted", description);
            args.putInt("bundle-positive", positiveRes);
            args.putInt("bundle-negative", negativeRes);
            messageDialog.setArguments(args);

            messageDialog.positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phoneNumber = dialog.phoneNumber;
                    PhoneVerificationDialog dial = new PhoneVerificationDialog();
                    dial.setStyle(DialogFragment.STYLE_NO_TITLE, getThemeResourceId(SdkApplication.instance, R.attr.dialogTheme));
                    Bundle phoneArgs = new Bundle();
                    phoneArgs.putString("phone", phoneNumber);
                    dial.setArguments(phoneArgs);
                    dial.show(getSupportFragmentManager(), PhoneVerificationDialog.TAG);
                    messageDialog.dismiss();
                }
            };

            messageDialog.negativeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show(getSupportFragmentManager(), PhoneVerifyDialog.TAG3);
                    messageDialog.dismiss();
                }
            };

            messageDialog.show(getSupportFragmentManager(), AlertMessageDialog.TAG);
            dialog.dismiss();
        }
    }

    /**
     * Cancel only closes the warning; Continue goes on to confirmPhoneNumber through
     * proceedWithVerification.
     */
    public final void showCountryDialog(final PhoneVerifyDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, getThemeResourceId(MainActivity.this, R.attr.dialogTheme));

        builder.setTitle(getThemeResourceId(MainActivity.this, R.attr.verificationDialogCountryTitle));
        builder.setMessage(getThemeResourceId(MainActivity.this, R.attr.verificationDialogCountryMessage));

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int id) {
                dialogInterface.dismiss();
            }
        });

        builder.setPositiveButton(getThemeResourceId(MainActivity.this, R.attr.messageContinue), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int id) {
                proceedWithVerification(MainActivity.this, dialog);
            }
        });

        builder.show();
    }

    /**
     * The "qlixar" flavor never asks for email verification; this check is case-sensitive, unlike
     * the flavor check in onVerifyPhoneClicked.
     */
    public final boolean needsEmailVerification() {
        if (SdkPreferences.instance.getFlavor().equals("qlixar")) {
            return false;
        }

        return !Prefs.getInstance().isEmailVerified();
    }

    public final boolean needsPhoneVerification() {
        return !Prefs.getInstance().isVerified();
    }

    /**
     * Shows the loading state, then sends the new address with callback id 8.
     */
    public static void updateEmail(MainActivity activity, String newEmail) {
        activity.showLoading();
        activity.messagesManager.api.updateEmail(UpdateEmailRequest.newBuilder().setNewEmail(newEmail).build()).enqueue(new ResponseCallback<>(activity, 8));
    }

    /**
     * Skipped while the activity is finishing. The message is read as HTML, and "try again" reruns
     * startPhoneVerification from the permission check.
     */
    public final void showErrorDialog(int title, String message) {
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, ContextUtils.getThemeResourceId(MainActivity.this, R.attr.dialogTheme));

        builder.setMessage(Html.fromHtml(message));
        builder.setTitle(title);

        builder.setPositiveButton(getThemeResourceId(MainActivity.this, R.attr.messageTryAgain), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startPhoneVerification();
            }
        });

        builder.show();
    }

    public static void proceedWithVerification(MainActivity activity, PhoneVerifyDialog dialog) {
        activity.confirmPhoneNumber(dialog);
    }

    /**
     * Without the phone-state permission it only asks for it, and onRequestPermissionsResult calls
     * back here after a grant. With the permission, it shows the number-entry dialog, whose
     * positive button leads to onVerifyPhoneClicked.
     */
    public void startPhoneVerification() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE_PERMISSION);
        } else {
            verificationStarted = true;
            int titleRes = getThemeResourceId(this, R.attr.messageVerifyPhoneTitle);
            int messageRes = getThemeResourceId(this, R.attr.messageVerifyPhoneMessage);
            int positiveRes = getThemeResourceId(this, R.attr.messageContinue);
            final PhoneVerifyDialog dialog = new PhoneVerifyDialog();
            Bundle args = new Bundle();
            args.putInt("bundle-title", titleRes);
            args.putInt("bundle-message", messageRes);
            args.putInt("bundle-positive", positiveRes);
            dialog.setArguments(args);
            dialog.positiveListener = view -> onVerifyPhoneClicked(dialog, view);
            dialog.show(getSupportFragmentManager(), PhoneVerifyDialog.TAG3);
        }
    }

    @Override
    public void onFailure(Exception exception, String number) {
        String message = "Failed verification for " + number + ". Reason unknown";
        Logger.logDebug(MainActivity.class.getSimpleName(), message);
        if (exception instanceof InvalidInputException) {
            Logger.logDebug(MainActivity.class.getSimpleName(), "[onVerified] invalid input number");
            showErrorDialog(getThemeResourceId(this, R.attr.messageVerificationErrorTitle), String.format(getString(getThemeResourceId(this, R.attr.messageVerificationErrorMessage)), number));
        } else if (exception instanceof CodeInterceptionException) {
            showErrorDialog(getThemeResourceId(this, R.attr.messageVerificationErrorTitle), String.format(getString(getThemeResourceId(this, R.attr.messageVerificationErrorMessage)), number));
            Logger.logDebug(MainActivity.class.getSimpleName(), "[onVerified] code interception exception ");
        } else if (exception instanceof IncorrectCodeException) {
            showErrorDialog(getThemeResourceId(this, R.attr.messageVerificationErrorTitle), String.format(getString(getThemeResourceId(this, R.attr.messageVerificationErrorMessage)), number));
            Logger.logDebug(MainActivity.class.getSimpleName(), "[onVerified] incorrect code exception");
        } else if (exception instanceof ServiceErrorException) {
            Logger.logDebug(MainActivity.class.getSimpleName(), "[onVerified] service error exception");
            int titleRes = getThemeResourceId(this, R.attr.messageServerErrorTitle);
            int messageRes = getThemeResourceId(this, R.attr.messageServerErrorMessage);

            // Dialogs are shown only while the activity is not finishing.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, ContextUtils.getThemeResourceId(MainActivity.this, R.attr.dialogTheme));

                builder.setMessage(messageRes);
                builder.setTitle(titleRes);

                builder.setPositiveButton(getThemeResourceId(MainActivity.this, R.attr.messageTryAgain), new MainActivityActionListener(MainActivity.this));
                builder.setNegativeButton(getThemeResourceId(MainActivity.this, R.attr.messageNotNow), new MainActivityDismissListener(MainActivity.this));

                builder.show();
            }
        } else {
            Logger.logDebug(MainActivity.class.getSimpleName(), "[onVerfieid] Unkonwon exception.");

            int titleRes = getThemeResourceId(this, R.attr.messageWeakSignalTitle);
            int messageRes = getThemeResourceId(this, R.attr.messageWeakSignalMessage);

            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, ContextUtils.getThemeResourceId(MainActivity.this, R.attr.dialogTheme));

                builder.setMessage(messageRes);
                builder.setTitle(titleRes);

                builder.setPositiveButton(getThemeResourceId(MainActivity.this, R.attr.messageTryAgain), new MainActivityActionDialogListener(MainActivity.this));

                builder.show();
            }
        }

        if (exception != null) {
            Logger.recordException(exception);
        }
    }

    @Override
    public void onResponse(Response response) {
        DialogUtils.showMessage(this, response.getTitle(), response.getDescription());
    }

    @Override
    public void onFinished() {
        // On "OK" the result is set to RESULT_OK and this activity closes.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, getThemeResourceId(MainActivity.this, R.attr.dialogTheme));

        builder.setTitle(getThemeResourceId(MainActivity.this, R.attr.messageNumberVerifiedTitle));
        builder.setMessage(getThemeResourceId(MainActivity.this, R.attr.messageNumberVerifiedMessage));
        builder.setPositiveButton(getThemeResourceId(MainActivity.this, R.attr.messageOK), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on: 1001 closes this screen, 1006 shows the "number verified"
        // message, and any other request code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ECHO_DETAILS) {
                finish();
            } else if (requestCode == REQUEST_PHONE_VERIFICATION) {
                DialogUtils.showMessageRes(this, ContextUtils.getThemeResourceId(this, R.attr.messageNumberVerifiedTitle), ContextUtils.getThemeResourceId(this, R.attr.messageNumberVerifiedMessage));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only a closed drawer lets the default back action
        // run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
