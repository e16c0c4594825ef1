/*
 * Runs SMS phone verification while showing a 60-second countdown. onAttach injects the API client
 * and falls back to the host activity as RequestCallback2 when no callback was set; onCreate reads
 * the number from the "phone" argument. onViewCreated starts the countdown and sends a
 * phone-number check to the backend with this dialog as its ApiCallback. onEvent then starts SMS
 * verification with this dialog as the VerificationListener. Failures and success close the dialog
 * and report to the callback, except onError, which only closes it. The countdown closes the
 * dialog by itself after 60 seconds.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sinch.verification.ConfigBuilder;
import com.sinch.verification.InitiationResult;
import com.sinch.verification.PhoneNumberUtils;
import com.sinch.verification.SinchVerification;
import com.sinch.verification.VerificationListener;

import javax.inject.Inject;

import app.R;
import app.api.ApiRequests;
import app.api.ResponseCallback;
import app.core2.ApiCallback;
import app.core2.SdkApplication;
import app.core.AppConfig;
import app.deeplink.CoreApplication;
import app.listeners2.RequestCallback2;
import app.network.Logger;

import lanvora.sdk.protobuf.CheckPhoneNumberRequest;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.utils.Prefs;

/**
 * Shows a countdown while the phone number is verified by SMS through Sinch.
 */
public class PhoneVerificationDialog extends DialogFragment implements ApiCallback, VerificationListener {

    public static final String TAG = PhoneVerificationDialog.class.getSimpleName();

    /**
     * The number is used both for the backend check and, once formatted, for the SMS verification.
     * It is also what gets stored after a successful verification.
     */
    public String phoneNumber;
    /**
     * Bound in onViewCreated and written by CountDownTicker on each tick, so the ticker is started
     * only after this view is bound.
     */
    public TextView timerView;
    /**
     * The callback may be assigned before attach; onAttach uses the host activity only when it is
     * still null.
     */
    public RequestCallback2 callback;
    @Inject public ApiRequests api;

    @Override
    public void onResponse(int requestCode, Response response) {
        Logger.logDebugWithTag(PhoneVerificationDialog.class.getSimpleName(), "[TimerDialog] Error responce from backend (i, response)");
        // The backend response goes to the callback and the dialog closes, so no SMS verification
        // starts on this path.
        callback.onResponse(response);
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onEvent(int requestCode, Object response) {
        Logger.logDebugWithTag(PhoneVerificationDialog.class.getSimpleName(), "[TimerDialog] Successful response from backend");

        try {
            // The number is converted to E.164 with US as the region and the stored user id is
            // passed as a string. initiate() then starts the SMS flow, whose outcome arrives
            // through the VerificationListener methods below.
            ConfigBuilder builder = SinchVerification.config()
                    .applicationKey(AppConfig.SINCH_APP_KEY);
            String appSecret = AppConfig.SINCH_APP_SECRET;
            SinchVerification.createSmsVerification(builder
                            .appHash("")
                            .context(SdkApplication.instance.getApplicationContext())
                            .build(),
                    PhoneNumberUtils.formatNumberToE164(phoneNumber,
                            "US"),
                    String.valueOf(Prefs.getInstance().getID()), this).initiate();
        } catch(IllegalArgumentException e) {
            // An IllegalArgumentException while building the config or starting verification is
            // only logged. The dialog stays open until the countdown dismisses it.
            Logger.logErrorWithException(this, "Exception in onSuccess for Sinch", e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((CoreApplication) getActivity().getApplication()).appComponent.injectSearchTarget(this);
        if (callback == null)
            callback = (RequestCallback2) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("phone");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_timer, container, false);
    }

    @Override
    public void onInitiated(InitiationResult initiationResult) {
        Logger.logDebugWithTag(PhoneVerificationDialog.class.getSimpleName(), "[TimerDialog] Initiated sinch verification");
    }

    @Override
    public void onInitiationFailed(Exception e) {
        // Dismisses first, then reports the exception together with the number that failed.
        this.dismissAllowingStateLoss();
        Logger.logDebugWithTag(PhoneVerificationDialog.class.getSimpleName(), "[TimerDialog] Initiation failed with exception");
        callback.onFailure(e, phoneNumber);
    }

    @Override
    public void onVerificationFailed(Exception e) {
        // dismissAllowingStateLoss() can throw IllegalStateException once the fragment is
        // detached. The catch logs it, and the callback after it is then skipped.
        try {
            Logger.logDebugWithTag(getClass().getSimpleName(), "[TimerDialog] Verification failed with exception");
            this.dismissAllowingStateLoss();
            callback.onFailure(e, phoneNumber);
        } catch(IllegalStateException ex) {
            Logger.logErrorWithException(this, "[Error] verification error dialog: " + ex.getMessage(), ex);
        }
    }

    @Override
    public void onVerificationFallback() {
        try {
            Logger.logDebugWithTag(getClass().getSimpleName(), "[TimerDialog] Verification failed with exception FAllvbaxk");
            this.dismissAllowingStateLoss();
            // A fallback is reported as a failure with a generic exception, in the same way as a
            // failed verification.
            callback.onFailure(new Exception("Unknown error"), phoneNumber);
        } catch(IllegalStateException ex) {
            Logger.logErrorWithException(this, "[Error] verification error dialog: " + ex.getMessage(), ex);
        }
    }

    @Override
    public void onVerified() {
        try {
            // Dismissing comes first: if it throws IllegalStateException, the verified flag, the
            // stored number and onFinished are all skipped.
            this.dismissAllowingStateLoss();
            Logger.logDebugWithTag(getClass().getSimpleName(), "[TimerDialog] Phone number verified");
            Prefs.getInstance().setVerified(true);
            Prefs.getInstance().setPhoneNumber(phoneNumber);
            callback.onFinished();
        } catch(IllegalStateException e) {
            Logger.logErrorWithException(this, "Exception in onVerified callback", e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.logDebugWithTag(PhoneVerificationDialog.class.getSimpleName(), "[TimerDialog] View created");

        timerView = (TextView) view.findViewById(R.id.timer);
        // 60000 ms in 1000 ms steps gives one display update per second for a minute, after which
        // onFinish dismisses the dialog.
        CountDownTicker timer = new CountDownTicker(this, 60000, 1000);
        timer.start();

        // check the phone number with the backend before starting the verification
        api.api.checkPhoneNumber(CheckPhoneNumberRequest.newBuilder().setPhoneNumber(phoneNumber).build())
                .enqueue(new ResponseCallback<>(this, 13));
    }

    @Override
    public void onError(int requestCode) {
        // A failed backend call only closes the dialog; the callback is not told.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
