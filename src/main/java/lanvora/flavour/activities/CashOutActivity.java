/*
 * Cash-out screen driven by a server request and local broadcasts. onCreate shows loading,
 * registers receivers for "cash_out_options" and "top_up", requests the options and sets up a
 * two-column grid and the balance. An options broadcast installs a fresh adapter; choosing an
 * option sends a top-up, and the top_up broadcast hides loading, may play a sound and opens the
 * selection dialog. Closing that dialog finishes the activity.
 */
package lanvora.flavour.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qlixar.rewards.R;

import java.util.List;

import app.listeners.ConfigurableBaseActivity;
import app.deeplink.ContextUtils;
import app.deeplink.DialogUtils;
import app.cashout.CashoutAdapter;
import app.cashout.ui.CashOutSelectionFragment;
import app.cashout.listener.CashoutListener;
import app.api.ResponseCallback;
import app.core2.DeviceUtils;
import app.network.Logger;

import lanvora.base.views.Balance;
import lanvora.flavour.QlixarApplication;
import lanvora.sdk.protobuf.CashoutOption;
import lanvora.sdk.utils.Prefs;

public class CashOutActivity extends ConfigurableBaseActivity implements CashoutListener {
    public RecyclerView recyclerView;
    public CashoutAdapter adapter;
    public Balance balance;
    /**
     * Builds a new adapter on every broadcast rather than updating the current one, so each
     * delivery replaces the whole grid.
     */
    public BroadcastReceiver optionsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter = new CashoutAdapter(CashOutActivity.this);
            recyclerView.setAdapter(adapter);
        }
    };
    public BroadcastReceiver topUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            // The sound plays only when the user setting allows it; create returns null when the
            // clip cannot be prepared, and the player releases itself once playback ends.
            if (Prefs.getInstance().getSound()) {
                MediaPlayer player = MediaPlayer.create(CashOutActivity.this, R.raw.cashout);
                if (player != null) {
                    player.setOnCompletionListener(mp -> mp.release());
                    player.start();
                }
            }
            CashOutSelectionFragment fragment = new CashOutSelectionFragment();
            // presenter is set before show so the dialog has its listener from the start.
            fragment.presenter = CashOutActivity.this;
            fragment.show(getSupportFragmentManager(), CashOutSelectionFragment.TAG);

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A selection dialog restored after a recreation has lost its presenter.
        CashOutSelectionFragment restored = (CashOutSelectionFragment) getSupportFragmentManager().findFragmentByTag(CashOutSelectionFragment.TAG);
        if (restored != null) restored.presenter = this;
        showLoading();
        // Receivers are registered here and unregistered in onDestroy, so broadcasts reach this
        // activity only during that span.
        LocalBroadcastManager.getInstance(this).registerReceiver(optionsReceiver, new IntentFilter("cash_out_options"));
        LocalBroadcastManager.getInstance(this).registerReceiver(topUpReceiver, new IntentFilter("top_up"));
        messagesManager.api.getCashoutOptions().enqueue(new ResponseCallback<>(this, 18));
        recyclerView = (findViewById(R.id.cash_out_recycler_view));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        balance = findViewById(R.id.balance);
        balance.setLabel(ContextUtils.getThemeResourceId(this, R.attr.messageYourBalance));
        // Starts from the balance stored in Prefs.
        balance.setBalance(Prefs.getInstance().getUserBalance(), 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cash_out;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(optionsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(topUpReceiver);
        super.onDestroy();
    }

    @Override
    public void onCashoutOption(CashoutOption option) {
        // Loading stays up until the top_up broadcast hides it; the request carries the option id
        // and the device's active subscriptions.
        showLoading();
        messagesManager.sendTopup(this, option.getId(), DeviceUtils.getActiveSubscriptions(this));
    }

    @Override
    public void onDialogClosed() {
        Logger.logInfoWithTag(CashOutActivity.class.getSimpleName(), "on close dialog");
        // Closing the selection dialog ends the whole screen.
        finish();
    }

    @Override
    public void showOptions(List<CashoutOption> giftCardOptionList) {
        // The list is kept in a static application field before a new selection dialog is shown.
        QlixarApplication.cashoutOptions2 = giftCardOptionList;
        CashOutSelectionFragment fragment = new CashOutSelectionFragment();
        fragment.presenter = this;
        fragment.show(getSupportFragmentManager(), CashOutSelectionFragment.TAG);
    }

    @Override
    public void showInfo(CashoutOption option) {
        // The title comes from the adapter's label for the option and the body from its gift card
        // info.
        DialogUtils.showMessage(this, CashoutAdapter.labelFor(option), option.getGiftCardInfo());
    }
}
