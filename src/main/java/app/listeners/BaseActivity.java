/*
 * Base activity that sets up a toolbar with an Up button and a modal loading dialog, and handles
 * the results of server calls for the screens that extend it. Results come back through three
 * callbacks, each keyed by an integer call id: onEvent for successes, onResponse for failures the
 * server describes in a Response, and onError for network failures. Each callback first hides the
 * loading dialog, then updates the Prefs singleton, logs analytics events, sends local broadcasts
 * to listening screens, or moves to another activity. Login and registration store the auth token
 * and user id, schedule the periodic notifications job and enable lock-screen news. Logout cancels
 * all jobs, clears the stored user and returns to StartActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tapr.sdk.TapResearch;

import f.h.q;

import app.R;
import app.lockscreen.LockscreenManager;
import app.sdk.user.MeResponseHandler;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;

import javax.inject.Inject;

import app.settings.sync.AnalyticsHolder;
import app.deeplink.AppGraph;
import app.deeplink.ButtonActionListener;
import app.deeplink.ContextUtils;
import app.deeplink.CoreApplication;
import app.deeplink.DeeplinkHandler;
import app.deeplink.DialogUtils;
import app.network.Logger;
import app.api.ApiRequests;
import app.core2.ApiCallback;
import app.core2.HelpUrls;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.core2.UserProfile;

import lanvora.base.activities.BrowserActivity;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.UpdateActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.protobuf.ActionButton;
import lanvora.sdk.protobuf.AppMessagesResponse;
import lanvora.sdk.protobuf.CashoutOptionsResponse;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.protobuf.UpdateEmailResponse;
import lanvora.sdk.protobuf.UserPreferences;
import lanvora.sdk.services.NotificationsJobService;
import lanvora.sdk.utils.Prefs;

/**
 * Abstract: a subclass supplies only its layout. Implementing ApiCallback lets the activity pass
 * itself as the callback of messagesManager requests (sendAppMessages, sendMe,
 * sendUserPreferences), so those replies come back into onResponse, onEvent or onError of the same
 * instance.
 */
abstract public class BaseActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Written to Prefs as the user's email when a login succeeds (onEvent call 2). A subclass must
     * set it before that reply arrives, or the field's default null is what gets passed.
     */
    public String email;
    public Toolbar toolbar;
    /**
     * Set as the data of the MainActivity intent after a login succeeds, then reset to null, so it
     * is used for one launch only.
     */
    public Uri pendingUri = null;
    /**
     * Created in onCreate, so it is null before then; showLoading, showLoadingMessage and
     * hideLoading test it for that reason.
     */
    public Dialog loadingDialog;
    /**
     * View inside the loading dialog's layout. showLoading clears its text and showLoadingMessage
     * replaces it.
     */
    public TextView loadingText;

    /**
     * The event names in this class are logged through its inner analytics object. Its
     * firebaseAnalytics object sets the logged_in user property on login and logout.
     */
    @Inject
    public AnalyticsHolder analytics;
    /**
     * Sends follow-up requests (app messages, me, user preferences) with this activity, or an
     * inline callback, as the receiver.
     */
    @Inject
    public ApiRequests messagesManager;
    /**
     * Given to every ButtonActionListener that showResponseDialog creates.
     */
    @Inject
    public DeeplinkHandler actionHandler;
    /**
     * Receives each MeResponse delivered as call 16 before the rest of that branch runs.
     */
    @Inject
    public MeResponseHandler meHandler;

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    abstract public int getLayoutResId();

    public BaseActivity() {
        new HashSet<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Enabled before setContentView, so vector drawables referenced from resources in the
        // layout can load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Injection runs before super.onCreate and before any other step, so the @Inject fields
        // are set before onCreate or any callback reads them.
        getApp().appComponent.injectFeedActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The layout must hold a view with R.id.toolbar; without it there is no support action
        // bar and the Up setup below is skipped.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // One dialog per activity instance, reused by every show and hide call. Because
        // setCancelable(false) is set, back presses and outside touches cannot close it, so only
        // hideLoading dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingText = loadingDialog.findViewById(R.id.loading_text);
        loadingDialog.setCancelable(false);
        // The returned boolean is ignored here. What matters is the flag it stores in Prefs.
        checkPlayServices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // super.onOptionsItemSelected still runs for every item, including Home after
        // onBackPressed. An IllegalStateException from either call is logged, and the item is
        // reported as not handled.
        try {
            // Respond to the action bar's Up/Home button
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            return super.onOptionsItemSelected(item);

        } catch (IllegalStateException e) {
            Logger.logErrorWithException("BaseActivity", "caught exception processing back button", e);
            return false;
        }
    }

    /**
     * Called when the server answers a call with a failure Response. The analytics events logged
     * in each branch show what the ids mean here: 1 is register, 2 is login and 12 is logout. Any
     * id without its own case falls to default and shows the server's dialog.
     */
    @Override
    public void onResponse(int call, Response response) {

        hideLoading();

        switch (call) {
            // When register or login fails, the session is cleared (logged out, stored user
            // removed) so no partial session stays in Prefs. Then the server's message is shown.
            case 1:
                Prefs.getInstance().setLoggedIn(false);
                Prefs.getInstance().clearUser();
                analytics.analytics.logEventWithParams("register_failed", null);
                showResponseDialog(response);
                analytics.analytics.logEventWithParams("signup_failure", null);
                break;
            case 2:
                Prefs.getInstance().setLoggedIn(false);
                Prefs.getInstance().clearUser();
                analytics.analytics.logEventWithParams("login_failed", null);
                showResponseDialog(response);
                break;
            // Even when the server rejects the logout, the full local logout runs. It cancels all
            // scheduled jobs, schedules the inactivity reminder, clears the user, records the
            // current time as last online, and returns to StartActivity. This matches onEvent's
            // case 12 except for the analytics event name.
            case 12:
                cancelJobs();
                ContextUtils.scheduleInactivityReminder(this);

                Prefs.getInstance().setLoggedIn(false);
                Prefs.getInstance().clearUser();
                Prefs.getInstance().setLastOnline(Calendar.getInstance().getTimeInMillis());
                setResult(RESULT_OK);

                analytics.analytics.logEventWithParams("logout_failed", null);

                startActivity(new Intent(BaseActivity.this, StartActivity.class));
                finish();
                break;
            // Sends the same "update_code_state" action with title and message extras that onEvent
            // uses for success in cases 6 and 7, so one receiver handles both outcomes.
            case 7:
                Intent intent5 = new Intent("update_code_state");
                intent5.putExtra("title", response.getTitle());
                intent5.putExtra("message", response.getDescription());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent5);
                break;
            // The server's message is shown, and pressing its button closes this activity.
            case 11:
                Logger.logDebugWithTag(getClass().getSimpleName(), "top up fail");
                DialogUtils.showMessageWithListener(this, response.getTitle(), response.getDescription(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                break;

            default:
                showResponseDialog(response);

                break;
        }
    }

    /**
     * A Response with neither a left nor a right button gets a plain message dialog. A response
     * whose only button is the middle one also takes this path.
     */
    public void showResponseDialog(Response response) {
        if (!response.hasLeftButton() && !response.hasRightButton()) {
            DialogUtils.showMessage(this, response.getTitle(), response.getDescription());
            return;
        }
        DeeplinkHandler handler = actionHandler;
        // Dialog theme comes from the current theme's dialogTheme attribute. Buttons map left to
        // neutral, middle to negative and right to positive. Each button is clicked through a
        // ButtonActionListener that holds the button, this activity and the deeplink handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ContextUtils.getThemeResourceId(this, R.attr.dialogTheme));
        builder.setTitle(response.getTitle());
        builder.setMessage(response.getDescription());
        if (response.hasLeftButton()) {
            ActionButton leftButton = response.getLeftButton();
            builder.setNeutralButton(leftButton.getText(), new ButtonActionListener(leftButton, this, handler));
        }
        if (response.hasMiddleButton()) {
            ActionButton middleButton = response.getMiddleButton();
            builder.setNegativeButton(middleButton.getText(), new ButtonActionListener(middleButton, this, handler));
        }
        if (response.hasRightButton()) {
            ActionButton rightButton = response.getRightButton();
            builder.setPositiveButton(rightButton.getText(), new ButtonActionListener(rightButton, this, handler));
        }
        builder.show();
    }

    /**
     * Called on success. The type of response depends on the call id and each case casts it. Only
     * IllegalStateException is caught, so a ClassCastException from a mismatched type is not
     * caught here. Ids without a case do nothing beyond hiding the loading dialog.
     */
    @Override
    public void onEvent(int call, Object response) {
        hideLoading();
        switch (call) {

            case 16:
                try {
                    // Stored through meHandler first, because the lines below read balance and
                    // release fields from Prefs.getInstance().getMe() rather than from me.
                    MeResponse me = (MeResponse) response;
                    meHandler.saveResponse(me);

                    String receivedCountry = me.getCountry();
                    String currentCountry = SdkPreferences.instance.getCountry();

                    String logMessage = "current country is " + currentCountry
                            + ", received country is " + receivedCountry;

                    Logger.logDebugWithTag(getClass().getSimpleName(), logMessage);

                    long updatedAtMessages = me.getAppMessagesUpdatedAt();
                    long savedAtMessages = Prefs.getInstance().getUpdatedAt();

                    // The app messages are requested again only when the server's timestamp is
                    // newer than the one saveAppMessages last stored. With 100 saved and 150
                    // received, they are refreshed. With both at 150, nothing is sent.
                    if (savedAtMessages < updatedAtMessages) {
                        Logger.logDebugWithTag(getClass().getSimpleName(), "CoreApplication messages expired, refreshing");
                        messagesManager.sendAppMessages(this);
                    }

                    // The balance is copied into the static AppGraph.balance, and the
                    // "filter-balance" broadcast then tells listeners to read it again.
                    AppGraph.balance = Prefs.getInstance().getMe().balance;
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("filter-balance"));
                    Bundle params2 = new Bundle();

                    params2.putString("user_id", me.getPublicUserId());
                    analytics.analytics.logEventWithParams("user_id", params2);

                    // The update screen can open only when the server asks for the prompt and
                    // CoreApplication.initialized is true.
                    if (Prefs.getInstance().getMe().promptForUpdate && CoreApplication.initialized) {

                        logMessage = "showing prompt for update. new version is: " + Prefs.getInstance().getMe().releaseVersion
                                + ", code: " + Prefs.getInstance().getMe().releaseVersionCode;
                        Logger.logDebugWithTag(getClass().getSimpleName(), logMessage);

                        logMessage = "current version is: " + SdkPreferences.instance.getAppVersionCode();
                        Logger.logDebugWithTag(getClass().getSimpleName(), logMessage);

                        if (Prefs.getInstance().getMe().releaseVersionCode > SdkPreferences.instance.getAppVersionCode()) {
                            Logger.logDebugWithTag(getClass().getSimpleName(), "new version available");

                        } else {
                            Logger.logDebugWithTag(getClass().getSimpleName(), "version is old");
                        }
                        Intent intent = new Intent(this, UpdateActivity.class);
                        // The release version is passed as the intent's data URI. Concatenating
                        // with "" turns whatever type releaseVersion has into the string that
                        // Uri.parse needs.
                        intent.setData(Uri.parse("" + Prefs.getInstance().getMe().releaseVersion));
                        startActivity(intent);
                    }
                    // If the earning options are already marked as saved, the server's wifi-only
                    // value overwrites the local one. Otherwise the local preferences are sent to
                    // the backend, and case 23 below sets the saved flag.
                    if (me.hasUserPreferences()) {

                        Logger.logDebugWithTag(getClass().getSimpleName(), " we got prefs!");
                        boolean isEarningOptsSaved = Prefs.getInstance().isEarningOptsSaved();

                        if (isEarningOptsSaved) {
                            UserPreferences prefs = me.getUserPreferences();
                            if (prefs.hasWifiOnly()) {
                                Prefs.getInstance().setEarningOptsWifiOnly(prefs.getWifiOnly());
                            }
                        } else {
                            //if this info is not saved to backend
                            Logger.logDebugWithTag(getClass().getSimpleName(), "triggering preferenses save");
                            messagesManager.sendUserPreferences(this);
                        }
                    }
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;

            // The server's message is shown, and pressing its button closes the activity.
            case 10:
                try {
                    DialogUtils.showMessageWithListener(this, ((Response) response).getTitle(), ((Response) response).getDescription(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;

            // Login succeeded. This stores the auth token, the user id (also given to TapResearch
            // as its user identifier), interests, home screen and email, and marks the tutorial as
            // done, so login skips the tutorial that registration shows. It then opens
            // MainActivity with any pending deep-link URI and schedules the notifications job.
            case 2:

                try {
                    SignUpResponse signUpResponse2 = (SignUpResponse) response;
                    Prefs.getInstance().setLoggedIn(true);
                    Prefs.getInstance().setAuth(signUpResponse2.getAuthToken());
                    Prefs.getInstance().setID(String.valueOf(signUpResponse2.getId()));
                    TapResearch.getInstance().setUniqueUserIdentifier(String.valueOf(signUpResponse2.getId()));
                    Prefs.getInstance().setInitialTutorialCompleted(true);
                    Prefs.getInstance().setInterests(signUpResponse2.getInterestsList());
                    Prefs.getInstance().setMainScreen(signUpResponse2.getDefaultHomeActivity());
                    Prefs.getInstance().setEmail(email);
                    Prefs.getInstance().setRegistered(true);
                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                    intent.setData(pendingUri);
                    startActivity(intent);
                    pendingUri = null;
                    enableLockScreenNews();
                    scheduleNotificationsJob(this);
                    // The sound plays only when the sound preference is on. MediaPlayer.create
                    // returns null when the resource cannot be prepared, so the null check skips
                    // playback. The completion listener releases the player once it has played.
                    if (Prefs.getInstance().getSound()) {
                        MediaPlayer login = MediaPlayer.create(BaseActivity.this, R.raw.login);
                        if (login != null) {
                            login.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            login.start();
                        }
                    }
                    analytics.analytics.logEventWithParams("log_in_successful", null);
                    Bundle params4 = new Bundle();
                    params4.putBoolean("logged_in", true);
                    analytics.analytics.logEventWithParams("logged_in", params4);

                    analytics.analytics.firebaseAnalytics.setUserProperty("logged_in", "true");
                    CoreApplication.setTestMode(true);

                    // Both paths end with break inside the block, so control never falls through
                    // into case 12.
                    finish();
                    break;
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                    break;
                }

            // Logout succeeded. The local cleanup is the same as in onResponse. finish() does not
            // stop this method, so the logged_in analytics lines after it still run.
            case 12:
                try {
                    cancelJobs();
                    ContextUtils.scheduleInactivityReminder(this);

                    Prefs.getInstance().setLoggedIn(false);
                    Prefs.getInstance().clearUser();
                    Prefs.getInstance().setLastOnline(Calendar.getInstance().getTimeInMillis());
                    setResult(RESULT_OK);

                    analytics.analytics.logEventWithParams("logout_successful", null);

                    startActivity(new Intent(BaseActivity.this, StartActivity.class));
                    finish();

                    Bundle params3 = new Bundle();
                    params3.putBoolean("logged_in", false);
                    analytics.analytics.logEventWithParams("logged_in", params3);
                    analytics.analytics.firebaseAnalytics.setUserProperty("logged_in", "false");
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            // Reply to sendUserPreferences from case 16. Marking the options as saved means later
            // me responses copy the server's wifi-only value instead of sending preferences again.
            case 23:
                try {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "User Preferences (earning options) successfuly saved to the backend");
                    Prefs.getInstance().setIsEarningOptsSaved(true);
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;

            // Nothing happens here beyond a log line.
            case 21:
                try {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "RECIEVED CONFIG RESPONSE! YAY");
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;

            // The rating is already stored in Prefs. A stored rating below 4 (for example 3) opens
            // a help-request page in BrowserActivity. A rating of 4 or more opens the store.
            // hideLoading below repeats the call made at the top of onEvent.
            case 15:
                try {
                    hideLoading();

                    if (Prefs.getInstance().getRating() < 4) {
                        DialogUtils.showConfirmDialog(BaseActivity.this, ContextUtils.getThemeResourceId(
                                this, R.attr.messageRateNegativeTitle), ContextUtils.getThemeResourceId(this, R.attr.messageRateNegativeMessage),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(BaseActivity.this, BrowserActivity.class);
                                        intent.putExtra("url", HelpUrls.newRequestUrl);
                                        startActivity(intent);
                                    }
                                });
                    } else {
                        DialogUtils.showConfirmDialog(BaseActivity.this, ContextUtils.getThemeResourceId(
                                this, R.attr.messageRatePositiveTitle), ContextUtils.getThemeResourceId(this, R.attr.messageRatePositiveMessage),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // The market URL is tried first. If no app can open
                                            // it, the web store URL is opened instead. If that
                                            // launch also fails, its ActivityNotFoundException is
                                            // not caught.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppGraph.storeMarketUrl)));
                                        } catch (ActivityNotFoundException anf) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                    AppGraph.storeWebUrl)));
                                        }
                                    }
                                });
                    }

                    analytics.analytics.logEventWithParams("rating_successful", null);
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;

            // Registration succeeded. onRegisterSuccess stores the session, the notifications job
            // is scheduled, and the loading dialog stays up while app messages are fetched.
            case 1:
                try {
                    Logger.logInfoWithTag("BaseActivity", "recieved registration response");

                    final SignUpResponse signUpResponse = (SignUpResponse) response;

                    onRegisterSuccess(signUpResponse);

                    Logger.logInfoWithTag("BaseActivity", "starting schedulers and services");
                    scheduleNotificationsJob(this);

                    getApp().analytics.logEventWithParams("signup_complete", null);

                    showLoading();

                    Logger.logInfoWithTag("BaseActivity", "starting app messages request");

                    // An inline callback is used instead of this, so the reply reaches these three
                    // methods and not this activity's onEvent or onError. Success saves the
                    // messages and opens MainActivity with the tutorial. Either failure opens the
                    // home activity without it.
                    messagesManager.sendAppMessages(new ApiCallback() {

                        @Override
                        public void onResponse(int call, Response response) {
                            hideLoading();
                            Logger.logErrorWithTag("BaseActivity", "app messages failed in register callback2");
                            launchMainWithoutTutorial(getApplicationContext());
                        }

                        @Override
                        public void onEvent(int call, Object response) {
                            hideLoading();
                            Logger.logInfoWithTag("BaseActivity", "recieved successful app messages response inside register callback");

                            saveAppMessages((AppMessagesResponse) response);
                            launchMainWithTutorial(getApplicationContext());
                            // finish is called only on success. launchMainWithoutTutorial finishes
                            // the activity itself.
                            finish();
                        }

                        @Override
                        public void onError(int call) {
                            hideLoading();
                            Logger.logErrorWithTag("BaseActivity", "app messages failed in register callback1");
                            launchMainWithoutTutorial(getApplicationContext());
                        }
                    });

                    // Logged as soon as the request is sent, before its reply arrives.
                    analytics.analytics.logEventWithParams("register_successful", null);

                    break;
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                    break;
                }

            case 20:
                try {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "recieved 200 on PARTNER CHECK");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("filter-partner-check"));
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            // Top-up result is sent to listeners as a "top_up" broadcast with the server's title
            // and message.
            case 11:
                try {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "top up success");

                    Intent intent3 = new Intent("top_up");
                    intent3.putExtra("message", ((Response) response).getDescription());
                    intent3.putExtra("title", ((Response) response).getTitle());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent3);

                    analytics.analytics.logEventWithParams("top_up_successful", null);
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            case 18:
                try {
                    // The options are kept in the static SdkApplication.cashoutOptions, and
                    // receivers of "cash_out_options" read them from there.
                    SdkApplication.cashoutOptions = ((CashoutOptionsResponse) response).getOptionsList();
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cash_out_options"));
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            // Sends the same "update_code_state" broadcast as case 7, but without the profile
            // refresh.
            case 6:
                try {
                    Intent intent5 = new Intent("update_code_state");
                    intent5.putExtra("title", ((Response) response).getTitle());
                    intent5.putExtra("message", ((Response) response).getDescription());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent5);

                    analytics.analytics.logEventWithParams("update_code", null);
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;

            case 5:
                try {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "Update interests call successful. saving interests");

                    // Logs each interest currently held in Prefs.
                    for (Interest i : Prefs.getInstance().getUserInterests()) {
                        String logMessage = "about to save " + i.toString();
                        Logger.logDebugWithTag(getClass().getSimpleName(), logMessage);
                    }
                    //But this is always the current ones rather than the new ones.
                    Prefs.getInstance().setInterests(Prefs.getInstance().getUserInterests());

                    Response interestsResponse = (Response) response;

                    Intent intent2 = new Intent("update_interests");
                    intent2.putExtra("title", interestsResponse.getTitle());
                    intent2.putExtra("message", interestsResponse.getDescription());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

                    analytics.analytics.logEventWithParams("update_interest_successful", null);

                } catch (IllegalStateException e) {

                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            // The server's message is shown. Pressing its button returns to StartActivity and
            // closes this one.
            case 9:
                try {
                    DialogUtils.showMessageWithListener(this, ((Response) response).getTitle(), ((Response) response).getDescription(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(BaseActivity.this, StartActivity.class));
                            finish();
                        }
                    });
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            case 8:
                try {
                    // Changing the email returns a new auth token, so both are stored before the
                    // broadcast. sendMe then fetches the profile again.
                    UpdateEmailResponse ue = (UpdateEmailResponse) response;
                    Prefs.getInstance().setEmail(ue.getEmail());
                    Prefs.getInstance().setAuth(ue.getAuthToken());

                    LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(new Intent("update_email"));
                    analytics.analytics.logEventWithParams("update_email_successful", null);
                    messagesManager.sendMe(this);
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }

                break;

            // Only the "check_phone" broadcast is sent, with no extras.
            case 13:
                try {

                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("check_phone"));
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;
            case 14:
                try {
                    DialogUtils.showMessage(this, ((Response) response).getTitle(), ((Response) response).getDescription());
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;
            // A claimed code is reported through the same broadcast as case 6. sendMe also fetches
            // the profile again.
            case 7:
                try {
                    Intent intent4 = new Intent("update_code_state");
                    intent4.putExtra("title", ((Response) response).getTitle());
                    intent4.putExtra("message", ((Response) response).getDescription());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent4);
                    messagesManager.sendMe(this);
                    analytics.analytics.logEventWithParams("claim_code_successful", null);
                } catch (IllegalStateException e) {

                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;
            // App messages from a separate request are written to file and their timestamp is
            // stored.
            case 22:
                try {
                    saveAppMessages((AppMessagesResponse) response);
                } catch (IllegalStateException e) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "illegal state processing onSuccess callback");
                    Logger.recordException(e);
                    finish();
                }
                break;
        }

    }

    /**
     * Network failure. Login, register and logout run the same local cleanup as in onResponse, but
     * without the server's dialog. After the switch, every call id, listed or not, ends with the
     * generic server error dialog.
     */
    @Override
    public void onError(int call) {

        String logMessage = "recieved error for call " + call;
        Logger.logDebugWithTag(getClass().getSimpleName(), logMessage);
        hideLoading();
        switch (call) {
            case 2:
                Prefs.getInstance().setLoggedIn(false);
                Prefs.getInstance().clearUser();
                analytics.analytics.logEventWithParams("login_failed", null);
                break;
            case 12:
                cancelJobs();

                ContextUtils.scheduleInactivityReminder(this);
                Prefs.getInstance().setLoggedIn(false);
                Prefs.getInstance().clearUser();
                Prefs.getInstance().setLastOnline(Calendar.getInstance().getTimeInMillis());
                setResult(RESULT_OK);
                analytics.analytics.logEventWithParams("logout_failed", null);
                startActivity(new Intent(BaseActivity.this, StartActivity.class));
                finish();
                break;
            case 1:
                Prefs.getInstance().setLoggedIn(false);
                Prefs.getInstance().clearUser();
                analytics.analytics.logEventWithParams("register_failed", null);
                analytics.analytics.logEventWithParams("signup_failure", null);
                break;
        }

        logMessage = "Recieved network error callback with int call " + call;
        Logger.logDebugWithTag(getClass().getSimpleName(), logMessage);
        DialogUtils.showServerErrorDialog(this);

    }

    /**
     * Clears any earlier message and shows the dialog, unless the activity is finishing. Any
     * exception from showing it is swallowed, so a failed show has no effect on the caller.
     */
    @Deprecated
    public void showLoading() {
        try {
            if (!isFinishing() && loadingDialog != null) {
                loadingText.setText("");
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * resId is a string resource. setText(int) looks it up before the dialog is shown.
     */
    @Deprecated
    public void showLoadingMessage(int resId) {

        try {
            if (!isFinishing() && loadingDialog != null) {
                loadingText.setText(resId);
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public void showOfflineError() {
        // Title and message come from theme attributes, so each theme can supply its own offline
        // text.
        DialogUtils.showMessageRes(this, ContextUtils.getThemeResourceId(this, R.attr.messageErrorOfflineTitle),
                ContextUtils.getThemeResourceId(this, R.attr.messageErrorOfflineMessage));
    }

    // Schedules the hourly notifications job
    public void scheduleNotificationsJob(Context context) {
        // Runs only when q.x("rewards", "rewards", true) returns true. Job id 1 is fixed, so
        // calling this again replaces the job with the same id instead of adding a new one. The
        // period is 3600000 ms, which is 60 × 60 × 1000, or one hour.
        if (q.x("rewards", "rewards", true)) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1,
                    new ComponentName(context.getPackageName(), NotificationsJobService.class.getName()));
            builder.setPeriodic(3600000L);
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * Dismisses only a dialog that is currently showing. Errors are swallowed just as in
     * showLoading.
     */
    @Deprecated
    public void hideLoading() {
        try {
            if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Any result other than SUCCESS, such as Play services missing, out of date or disabled, is
     * stored as unavailable.
     */
    public boolean checkPlayServices() {
        // Check that Google Play services is available
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // If Google Play services is available
        if (resultCode == ConnectionResult.SUCCESS) {
            Prefs.getInstance().setHasPlayServices(true);
            return true;

        } else {
            Prefs.getInstance().setHasPlayServices(false);
            return false;
        }
    }

    public void enableLockScreenNews() {
        // Runs only when the rewards feature flag is on. It saves the "lock-screen-news"
        // preference (apply() writes asynchronously) and turns on the lockscreen manager for the
        // user.
        if (AppGraph.rewardsFeatureFlags.isRewardsEnabled()) {
            SdkPreferences.instance.prefs.edit().putBoolean("lock-screen-news", true).apply();
            LockscreenManager.getInstance().setUserEnabled(true);
        }
    }

    /**
     * Cancels every job this app has scheduled, including the id-1 notifications job. If the job
     * service lookup returns null, the NullPointerException is swallowed and nothing is cancelled.
     */
    public final void cancelJobs() {
        try {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancelAll();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Stores the registered session in Prefs: user id (also given to TapResearch), logged-in flag,
     * auth token, interests and home screen, plus the phone number when the response has one. It
     * marks the user as registered and enables lock-screen news.
     */
    public void onRegisterSuccess(SignUpResponse signUpResponse) {

        Prefs.getInstance().setID(String.valueOf(signUpResponse.getId()));
        Logger.logDebugWithTag(getClass().getSimpleName(), "registerSuccess run!");
        Prefs.getInstance().setLoggedIn(true);
        Prefs.getInstance().setAuth(signUpResponse.getAuthToken());

        TapResearch.getInstance().setUniqueUserIdentifier(String.valueOf(signUpResponse.getId()));

        Prefs.getInstance().setInterests(signUpResponse.getInterestsList());
        Prefs.getInstance().setMainScreen(signUpResponse.getDefaultHomeActivity());
        Prefs.getInstance().setEmail(SdkApplication.userProfile.firstName);

        if (signUpResponse.hasPhoneNumber()) {
            Prefs.getInstance().setPhoneNumber(signUpResponse.getPhoneNumber());
        }

        Prefs.getInstance().setEmail(SdkApplication.userProfile.firstName);
        // After this line SdkApplication.userProfile is a new UserProfile, so every read of the
        // sign-up profile must happen above it.
        SdkApplication.userProfile = new UserProfile();
        Prefs.getInstance().setRegistered(true);
        enableLockScreenNews();
    }

    /**
     * Opens the activity that getApp().getHomeActivity() returns. NEW_TASK together with
     * CLEAR_TASK removes every activity already in the task, so back does not return to sign-up.
     * This activity also finishes itself.
     */
    public void launchMainWithoutTutorial(Context context) {
        Logger.logInfoWithTag(getClass().getSimpleName(), "launching main activity without tutorial");
        Intent intent = new Intent(context, getApp().getHomeActivity());
        intent.putExtra("initial_tutorial", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Sets the tutorial index to 1 and opens MainActivity with the tutorial flag. No clearing
     * flags are used, so the caller must finish this activity; the success callback in case 1 does
     * so.
     */
    private void launchMainWithTutorial(Context context) {
        Logger.logInfoWithTag(getClass().getSimpleName(), "launching main activity with tutorial");
        Prefs.getInstance().setInitialTutorialIndex(1);
        Intent intentToMain = new Intent(context, MainActivity.class);

        intentToMain.putExtra("initial_tutorial", true);
        startActivity(intentToMain);
        setResult(RESULT_OK);
    }

    /**
     * Writes the messages as bytes to the private file "in-app-messages", replacing its contents.
     * An empty payload skips the write and leaves the old file in place. The timestamp is stored
     * afterwards in every case, even when the write fails, so the case-16 check fetches again only
     * when the server's timestamp is newer.
     */
    public final void saveAppMessages(AppMessagesResponse appMessage) {
        //START MESSAGE WRITE

        Logger.logDebugWithTag(getClass().getSimpleName(), "Received success on app messages");

        // The application context is used, so the file write does not depend on this activity's
        // state.
        Context context = SdkApplication.instance;
        byte[] data = appMessage.getMessages().toByteArray();

        try {
            Logger.logDebugWithTag("Utils@writeInAppMessages", "writing In CoreApplication messages to file. content length is " + data.length);

            if (data.length != 0) {

                // The finally block closes the stream even if write or flush throws. That
                // exception then reaches the IOException catch below.
                FileOutputStream fos = context.openFileOutput("in-app-messages", Context.MODE_PRIVATE);
                try {
                    fos.write(data);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }

        } catch (FileNotFoundException e) {
            Logger.logDebugWithTag("Utils@writeInAppMessages", "Failed writing in-app-messages to file. File not found");
        } catch (IOException e) {
            Logger.logDebugWithTag("Utils@writeInAppMessages", "Failed writing in-app-messages to file. IOException: " + e);
        }

        //END MESSAGE WRITE

        Prefs.getInstance().setUpdatedAt(appMessage.getTimestamp());
    }

    /**
     * The cast assumes the application object is a CoreApplication. Any other application class
     * makes this throw ClassCastException.
     */
    public CoreApplication getApp() {
        return (CoreApplication) super.getApplication();
    }
}
