/*
 * Start screen that leads a new user into sign-up. onCreate pulls its collaborators from the
 * application's Dagger component, keeps the launching intent's data URI, builds the terms and
 * privacy links and leaves sign-up as the only visible entry, routing its taps to onClick. A
 * sign-up tap while online goes to requestPhonePermission, which asks for phone-state access
 * behind a rationale dialog and, once granted, either signs up with device identifiers or loads
 * the config and opens SignUpActivity. A successful result from that activity finishes this one;
 * onKeyValue runs an email sign-in.
 */
package lanvora.flavour.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.qlixar.rewards.R;

import f.h.q;

import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import app.listeners.LoginRequiredActivity;
import app.adapters.StartScreenPagerAdapter;
import app.settings.sync.AnalyticsHolder;
import app.deeplink.AppGraph;
import app.deeplink.ContextUtils;
import app.deeplink.DeeplinkHandler;
import app.di3.DaggerAppComponent;
import app.sdk.user.MeResponseHandler;
import app.holder.ListenerHolder;
import app.main.analytics.SignupAnalytics;
import app.marker.Marker;
import app.start.StartCallback;
import app.api.ApiRequests;
import app.api.ResponseCallback;
import app.core2.DeviceUtils;
import app.network.AuthInterceptor;
import app.network.ExternalNavigator;
import app.network.Logger;

import lanvora.base.activities.ResetPasswordRequestActivity;
import lanvora.base.activities.SignUpActivity;
import lanvora.flavour.QlixarApplication;
import lanvora.sdk.protobuf.Conf;
import lanvora.sdk.protobuf.Gender;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.utils.Prefs;

public class StartActivity extends LoginRequiredActivity implements Marker {
    @BindView(R.id.activity_start_view_pager)
    @Nullable
    public ViewPager viewPager;
    @Inject
    public Prefs prefs;
    @Inject
    public ExternalNavigator linkOpener;
    @Inject
    public AuthInterceptor confLoader;
    @Inject
    public SignupAnalytics analytics2;
    /**
     * Built around this activity in onCreate; onClick reads the activity back through its listener
     * and casts it, so the holder must wrap a StartActivity.
     */
    public ListenerHolder clickHandler;

    /**
     * Id of the last view passed to onClick, written before the branches read it.
     */
    public int clickedViewId;

    public Runnable resetTapCount = () -> tapCount = new AtomicInteger();

    public Handler handler = new Handler();

    public AtomicInteger tapCount = new AtomicInteger();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies are taken from the component by hand, with Dagger's non-null checks
        DaggerAppComponent appComponent = (DaggerAppComponent) ((QlixarApplication) getApp()).component;

        MeResponseHandler meResponseHandler = appComponent.coreComponent.getSettingsManager();
        q.l(meResponseHandler, "Cannot return null from a non-@Nullable component method");
        meHandler = meResponseHandler;
        DeeplinkHandler deeplinkHandler = appComponent.coreComponent.getNotificationService();
        q.l(deeplinkHandler, "Cannot return null from a non-@Nullable component method");
        actionHandler = deeplinkHandler;
        AnalyticsHolder analyticsHolder = appComponent.coreComponent.getStatsRepository();
        q.l(analyticsHolder, "Cannot return null from a non-@Nullable component method");
        analytics = analyticsHolder;
        q.l(appComponent.coreComponent.getContentRepository(), "Cannot return null from a non-@Nullable component method");
        ApiRequests apiRequests = appComponent.coreComponent.getEventLogger();
        q.l(apiRequests, "Cannot return null from a non-@Nullable component method");
        messagesManager = apiRequests;
        Prefs prefs = appComponent.coreComponent.getPreferences();
        q.l(prefs, "Cannot return null from a non-@Nullable component method");
        this.prefs = prefs;
        q.l(appComponent.coreComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        ExternalNavigator externalNavigator = appComponent.coreComponent.getCallback();
        q.l(externalNavigator, "Cannot return null from a non-@Nullable component method");
        linkOpener = externalNavigator;
        AuthInterceptor authInterceptor = appComponent.coreComponent.getSyncScheduler();
        q.l(authInterceptor, "Cannot return null from a non-@Nullable component method");
        confLoader = authInterceptor;
        // The only collaborator taken from a provider rather than from coreComponent.
        analytics2 = appComponent.analyticsTrackerProvider.get();


        // Reuses onNewIntent so the first intent's data is stored in pendingUri the same way as
        // later ones.
        onNewIntent(getIntent());

        TextView tv = findViewById(R.id.terms_conditions1);
        TextView tv2 = findViewById(R.id.terms_conditions2);

        // Both link colors come from the startLinkColor theme attribute, resolved to a color
        // resource first.
        tv.setLinkTextColor(getResources().getColorStateList(ContextUtils.getThemeResourceId(this, R.attr.startLinkColor)));
        tv2.setLinkTextColor(getResources().getColorStateList(ContextUtils.getThemeResourceId(this, R.attr.startLinkColor)));
        // The intro and the terms link share the first view; the privacy link goes in the second.
        tv.setText(Html.fromHtml("By signing up, I agree to EXAMPLEAPPs\n"));
        tv.append(Html.fromHtml("<a href=\"" + AppGraph.termsUrl + "\">Terms &#38; Conditions</a> and "));
        tv2.setText(Html.fromHtml("<a href=\"" + AppGraph.privacyUrl + "\">Privacy Policy</a> "));
        // A tap on either view opens its URL in a custom tab and logs the matching analytics
        // event.
        tv.setOnClickListener(view -> {
            linkOpener.openCustomTab(this, Uri.parse(AppGraph.termsUrl));
            analytics2.logTermsClicked();
        });
        tv2.setOnClickListener(view -> {
            linkOpener.openCustomTab(this, Uri.parse(AppGraph.privacyUrl));
            analytics2.logPrivacyPolicyClicked();
        });

        // Only sign_up gets this activity as listener here; log-in and reset password are hidden,
        // though onClick keeps branches for them.
        findViewById(R.id.sign_up).setOnClickListener(this);
        findViewById(R.id.log_in).setVisibility(View.GONE);
        findViewById(R.id.forgotten_password).setVisibility(View.GONE);


        // Binding fills viewPager and wires the pager arrows, so it must run before the pager
        // check below.
        ButterKnife.bind(this);
        clickHandler = new ListenerHolder(this);
        // The field is @Nullable: a layout without the pager leaves it null and skips the adapter.
        if (viewPager != null) {
            viewPager.setAdapter(new StartScreenPagerAdapter(this));
        }

        if (StringsKt.equals("release", "debug", false) && q.x("rewards", "rewards", true)) {
            // Three quick taps on the logo show the device id
            findViewById(R.id.imageView3).setOnClickListener(view -> {
                handler.removeCallbacks(resetTapCount);
                handler.postDelayed(resetTapCount, 300L);
                if (tapCount.incrementAndGet() == 3) {
                    String message = prefs.getDeviceID() + " 23.7.2";
                    Snackbar snackbar = Snackbar.make(viewPager, message, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Copy", view1 -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("device_id", prefs.getDeviceID());
                        clipboard.setPrimaryClip(clip);
                    });
                    snackbar.show();
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout chosen by the same q.x check used in requestPhonePermission.
        return q.x("rewards", "rewards", true) ? R.layout.activity_start_rewards : R.layout.activity_start;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces any earlier value; an intent without data sets it to null.
        this.pendingUri = intent.getData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 is the one passed by requestPhonePermission; other codes are ignored here.
        if (requestCode == 0) {
            // One permission was asked, so success is exactly one granted result; an empty array,
            // as from an interrupted request, is treated as a denial.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Running the check again now finds the permission and takes the granted branch.
                requestPhonePermission();
                analytics2.analytics.analytics.firebaseAnalytics.a_5.zza("signup_permission_granted", (Bundle) null);
            } else {
                Logger.logDebugWithTag(StartActivity.class.getSimpleName(), "permission required to continue");
                hideLoading();
                // The dialog's button only dismisses it; the user must tap sign-up again to retry.
                new AlertDialog.Builder(this)
                        .setTitle("Permission Request")
                        .setMessage("Sorry, permission required to continue")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                        })
                        .show();
                analytics2.analytics.analytics.firebaseAnalytics.a_5.zza("signup_permission_denied", (Bundle) null);
            }
        }
    }

    public boolean isOnline() {
        // Reads the Prefs singleton, not the injected prefs field.
        return Prefs.getInstance().isOnline();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public void requestPhonePermission() {
        // Loading stays shown during the rationale dialog; the No button, a denied request and
        // both config callbacks hide it.
        showLoading();
        boolean permissionGranted = ContextCompat.checkSelfPermission(this,
                "android.permission.READ_PHONE_STATE")
                == PackageManager.PERMISSION_GRANTED;
        if (!permissionGranted) {
            Logger.logInfoWithTag("StartActivity", "we do not have read phone state permission, about to request it");
            Logger.logDebugWithTag(StartActivity.class.getSimpleName(), "trying to request permission to read phone state");
            Logger.logDebugWithTag(StartActivity.class.getSimpleName(), "showing rationale dialog");
            new AlertDialog.Builder(this)
                    .setTitle("Permission request")
                    .setMessage(R.string.start_activity_permission_check)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        // Answered in onRequestPermissionsResult under code 0.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 0);
                        analytics2.logPermissionAccepted();
                    })
                    .setNegativeButton("No", (dialog, which) -> {
                        // Declining only hides loading and logs; nothing is requested.
                        hideLoading();
                        analytics2.logPermissionDismissed();
                    })
                    .show();
        } else {
            if (q.x("rewards", "rewards", true)) {
                // Sends the device identifiers read through DeviceUtils and the stored device id;
                // the remaining arguments are fixed values.
                messagesManager.signUpWithImei(
                        this,
                        DeviceUtils.getImei(this),
                        DeviceUtils.getPhoneNumber(this),
                        Prefs.getInstance().getDeviceID(),
                        "",
                        Gender.MALE,
                        Collections.emptyList(),
                        DeviceUtils.getMeid(this),
                        DeviceUtils.getActiveSubscriptions(this));
            } else {
                /*
                We do have permission to read phone state, let's go further :)
                 */
                Logger.logDebugWithTag(StartActivity.class.getSimpleName(), "we do have read phone permission");
                confLoader.requestConf(new AuthInterceptor.ConfigCallback() {
                    @Override
                    public void onConfigLoaded(Conf conf) {
                        hideLoading();
                        Intent intent = new Intent(StartActivity.this, SignUpActivity.class);
                        // Request code 1003 is matched in onActivityResult, which finishes this
                        // screen on RESULT_OK.
                        startActivityForResult(intent, 1003);
                    }

                    @Override
                    public void onConfigFailed() {
                        // A failed load just drops the spinner; the user stays on this screen.
                        hideLoading();
                    }
                });
            }
        }
    }


    @Override
    public void onKeyValue(String email, String password) {
        showLoadingMessage(R.string.start_loading_log_in);

        // Stored in an inherited field; the password only goes into the request.
        this.email = email;
        String deviceID = Prefs.getInstance().getDeviceID();
        HashMap<String, String> headers = new HashMap<>();
        // The stored auth token goes in the X-Auth header of the sign-up call. After a log-out or a
        // failed log-in none is stored, and a header map may not hold null.
        if (Prefs.getInstance().getAuth() != null) {
            headers.put("X-Auth", Prefs.getInstance().getAuth());
        }
        // The request carries email, password, device id and the phone's brand and model;
        // ResponseCallback handles the reply.
        messagesManager.api.signInWithEmail(headers,
                SignUpRequest.newBuilder().setEmail(email).setPassword(password).setDeviceId(deviceID)
                        .setPhoneBrand(Build.BRAND).setPhoneModel(Build.MODEL).build())
                .enqueue(new ResponseCallback<>(this, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the sign-up request closes the start screen; a cancelled sign-up
        // leaves it open.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Written on this activity and read through the holder's listener, which wraps the same
        // activity, so the branches below see this click's id.
        clickedViewId = view.getId();
        StartActivity listener = (StartActivity) clickHandler.listener;
        if (listener.clickedViewId == R.id.log_in) {
            // Log-in loads the config first and hands the outcome to StartCallback; offline taps
            // only show an error.
            if (listener.isOnline()) {
                listener.showLoading();
                listener.confLoader.requestConf(new StartCallback(listener));
            } else {
                listener.showOfflineError();
            }
        }
        if (listener.clickedViewId == R.id.sign_up) {
            if (listener.isOnline()) {
                // Sign-up starts the permission flow in requestPhonePermission.
                listener.requestPhonePermission();
            } else {
                listener.showOfflineError();
            }
        }

        if (listener.clickedViewId == R.id.forgotten_password) {
            listener.startActivity(new Intent(listener, ResetPasswordRequestActivity.class));
        }
        // Logged after every click, whatever branch ran.
        analytics2.analytics.analytics.firebaseAnalytics.a_5.zza("signup_get_started_clicked", (Bundle) null);
    }

}
