/*
 * Lets the user type or receive a promotion code, submit it as a claim request and see the
 * outcome. onCreate registers a local broadcast receiver for "update_code_state", wires the
 * invite-friends and apply views, and prefills the code from a "CLAIM_CODE" extra. A tap on apply
 * sends the upper-cased, trimmed code through the messages manager's API with request id 7. The
 * callbacks for id 7 log analytics events with the same bundle that recorded the submitted code.
 * The receiver is unregistered in onDestroy, so registration and removal are paired over the
 * activity's life.
 */
package lanvora.base.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.ResponseCallback;
import app.R;
import app.ui.contract.AnswerEarnView;
import app.deeplink.AppGraph;
import app.deeplink.DialogUtils;
import app.listeners.BaseActivity;
import app.presenter.AnswerEarnPresenter;

import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.utils.Prefs;

public class PromotionsActivity extends BaseActivity implements AnswerEarnView, View.OnClickListener {
    public EditText codeField;
    public Button applyButton;
    /**
     * Holds the last submitted code under "editTextCode"; every analytics event below sends this
     * bundle, so events report the most recent submission.
     */
    public Bundle analyticsBundle = new Bundle();

    public View inviteFriendsView;
    public AnswerEarnPresenter presenter;
    /**
     * Id of the view last passed to onClick; the branches there compare against this field rather
     * than the view argument.
     */
    public int clickedId;

    public boolean isOnline() {
        return Prefs.getInstance().isOnline();
    }

    /**
     * Loading is hidden first. A dialog is shown only when the title is present and non-empty and
     * the message is non-empty. The code field is cleared in every case.
     */
    public BroadcastReceiver codeStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();

            if (intent.getStringExtra("title") != null && !intent.getStringExtra("title").isEmpty()
                    && !intent.getStringExtra("message").isEmpty()) {
                DialogUtils.showMessage(PromotionsActivity.this, intent.getStringExtra("title"), intent.getStringExtra("message"));
            }
            codeField.setText("");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; without that call the receiver would stay
        // registered after the activity is gone.
        LocalBroadcastManager.getInstance(this).registerReceiver(codeStateReceiver, new IntentFilter("update_code_state"));
        inviteFriendsView = findViewById(R.id.promotions_invite_friends);
        // When invite friends is disabled, the row is hidden and gets no listener, so it can't be
        // tapped.
        if (AppGraph.inviteFriendsEnabled) {
            inviteFriendsView.setOnClickListener(this);
        } else {
            inviteFriendsView.setVisibility(View.GONE);
        }
        codeField = findViewById(R.id.promotions_code);
        applyButton = findViewById(R.id.promotions_apply);
        applyButton.setOnClickListener(this);
        presenter = new AnswerEarnPresenter(this);

        // Prefills only when the extra exists and is non-empty; the user still has to press apply
        // to submit it.
        if (getIntent() != null && getIntent().hasExtra("CLAIM_CODE") && !getIntent().getStringExtra("CLAIM_CODE").isEmpty()) {
            codeField.setText(getIntent().getStringExtra("CLAIM_CODE"));
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(codeStateReceiver);
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_promotions;
    }

    @Override
    public void onClick(View v) {
        clickedId = v.getId();
        PromotionsActivity activity = (PromotionsActivity) presenter.view;
        if (activity.clickedId == R.id.promotions_invite_friends) {
            activity.startActivity(new Intent(activity, InviteActivity.class));
        }
        activity = (PromotionsActivity) presenter.view;
        if (activity.clickedId == R.id.promotions_apply) {
            if (activity.isOnline()) {
                PromotionsActivity target = (PromotionsActivity) presenter.view;
                target.showLoading();
                // Example: " ab12 " becomes "AB12"; the second toUpperCase on the next call leaves
                // it unchanged.
                String code = target.codeField.getText().toString().toUpperCase().trim();
                target.analyticsBundle.putString("editTextCode", code);
                // The number 7 tags this request; onError, onResponse and onEvent check for the
                // same number before logging.
                target.messagesManager.api.claimCode(ClaimCodeRequest.newBuilder().setCode(code.toUpperCase()).build())
                        .enqueue(new ResponseCallback<>(target, 7));
            } else {
                ((PromotionsActivity) presenter.view).showOfflineError();
            }
        }
    }

    @Override
    public void onError(int requestId) {
        super.onError(requestId);

        // Only request 7 is logged here; every id still goes to the base class first.
        if (7 == requestId) {
            analytics.analytics.logEventWithParams("code_claimed_failed", analyticsBundle);
        }
    }

    @Override
    public void onResponse(int requestId, Response response) {
        super.onResponse(requestId, response);
        if (7 == requestId) {
            analytics.analytics.logEventWithParams("code_claimed_failed", analyticsBundle);
        }
    }

    @Override
    public void onEvent(int eventType, Object object) {
        super.onEvent(eventType, object);
        // An event of type 7 logs the successful claim together with the submitted code.
        if (7 == eventType) {
            analytics.analytics.logEventWithParams("code_claimed_successful", analyticsBundle);
        }
    }
}
